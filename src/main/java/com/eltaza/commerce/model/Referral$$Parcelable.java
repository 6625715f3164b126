/*
 * Writes a Referral into an Android Parcel and rebuilds it. First comes the referral's name, then
 * its nested ReferralDetails, which is written inline through
 * Referral$ReferralDetails$$Parcelable. Both levels share one IdentityCollection per top-level
 * write or read, so an object met twice is written once and afterwards only by its key. read must
 * consume values in exactly the order write produces them.
 */
package com.eltaza.commerce.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Referral$$Parcelable
    implements Parcelable, ParcelWrapper<com.eltaza.commerce.model.Referral>
{

    private com.eltaza.commerce.model.Referral referral$$0;

    public Referral$$Parcelable(com.eltaza.commerce.model.Referral referral$$2) {
        referral$$0 = referral$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(referral$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.eltaza.commerce.model.Referral referral, Parcel parcel, int flags, IdentityCollection identitycollection) {
        // A result of -1 marks a referral not yet written in this pass. Otherwise only its
        // existing key is emitted.
        int identity = identitycollection.getKey(referral);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The key is written before the fields. The name always precedes the details, and read
            // relies on that order.
            parcel.writeInt(identitycollection.put(referral));
            parcel.writeString(((String) InjectionUtil.getField(java.lang.String.class, com.eltaza.commerce.model.Referral.class, referral, "name")));
            // The nested details are serialised inline with the same identity collection, so
            // shared instances keep their identity on both levels.
            Referral$ReferralDetails$$Parcelable.write(((com.eltaza.commerce.model.Referral.ReferralDetails) InjectionUtil.getField(com.eltaza.commerce.model.Referral.ReferralDetails.class, com.eltaza.commerce.model.Referral.class, referral, "referralDetails")), parcel, flags, identitycollection);
        }
    }

    @Override
    public com.eltaza.commerce.model.Referral getParcel() {
        return referral$$0;
    }

    /**
     * Android uses this creator to rebuild the wrapper. Each createFromParcel starts a fresh
     * IdentityCollection to match writeToParcel.
     */
    public static final Parcelable.Creator<Referral$$Parcelable> CREATOR = new Parcelable.Creator<Referral$$Parcelable>() {


        @Override
        public Referral$$Parcelable createFromParcel(Parcel parcel) {
            return new Referral$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Referral$$Parcelable[] newArray(int size) {
            return new Referral$$Parcelable[size];
        }
    };

    /**
     * A key already in the collection returns the earlier instance. If that key is still reserved,
     * the object is unfinished and read throws instead.
     */
    public static com.eltaza.commerce.model.Referral read(Parcel parcel, IdentityCollection identitycollection) {
        int identity = parcel.readInt();
        if (identitycollection.containsKey(identity)) {
            if (identitycollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.eltaza.commerce.model.Referral) identitycollection.get(identity);
        }
        // The empty referral is created with its no-argument constructor and registered under a
        // reserved key before its fields are filled by name.
        int reservedKey = identitycollection.reserve();
        com.eltaza.commerce.model.Referral referral = new com.eltaza.commerce.model.Referral();
        identitycollection.put(reservedKey, referral);
        InjectionUtil.setField(com.eltaza.commerce.model.Referral.class, referral, "name", parcel.readString());
        InjectionUtil.setField(com.eltaza.commerce.model.Referral.class, referral, "referralDetails", Referral$ReferralDetails$$Parcelable.read(parcel, identitycollection));
        // The finished referral is stored under the stream's key, so a repeat of that key in this
        // parcel returns the same object.
        identitycollection.put(identity, referral);
        return referral;
    }

}
