/*
 * Writes the nested Referral.ReferralDetails into an Android Parcel and rebuilds it. It is used
 * directly through its own CREATOR, or inline by Referral$$Parcelable with a shared
 * IdentityCollection. Each instance is written as a key followed by its one string field. A repeat
 * within the same write produces only the key, which read resolves back to the earlier object.
 */
package com.eltaza.commerce.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Referral$ReferralDetails$$Parcelable
    implements Parcelable, ParcelWrapper<com.eltaza.commerce.model.Referral.ReferralDetails>
{

    private com.eltaza.commerce.model.Referral.ReferralDetails referralDetails$$0;

    public Referral$ReferralDetails$$Parcelable(com.eltaza.commerce.model.Referral.ReferralDetails referralDetails$$2) {
        referralDetails$$0 = referralDetails$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(referralDetails$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.eltaza.commerce.model.Referral.ReferralDetails referraldetails, Parcel parcel, int flags, IdentityCollection identitycollection) {
        // getKey gives -1 for details not yet written in this pass. Any other value is reused
        // as-is.
        int identity = identitycollection.getKey(referraldetails);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns and returns a new key. The key is written first, and bonusAmount follows
            // it.
            parcel.writeInt(identitycollection.put(referraldetails));
            // bonusAmount is written with writeString, so read must use readString at this
            // position.
            parcel.writeString(((String) InjectionUtil.getField(java.lang.String.class, com.eltaza.commerce.model.Referral.ReferralDetails.class, referraldetails, "bonusAmount")));
        }
    }

    @Override
    public com.eltaza.commerce.model.Referral.ReferralDetails getParcel() {
        return referralDetails$$0;
    }

    public static final Parcelable.Creator<Referral$ReferralDetails$$Parcelable> CREATOR = new Parcelable.Creator<Referral$ReferralDetails$$Parcelable>() {


        @Override
        public Referral$ReferralDetails$$Parcelable createFromParcel(Parcel parcel) {
            // Each rebuild starts its own IdentityCollection. Keys therefore only have meaning
            // within the parcel being read.
            return new Referral$ReferralDetails$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Referral$ReferralDetails$$Parcelable[] newArray(int size) {
            return new Referral$ReferralDetails$$Parcelable[size];
        }
    };

    /**
     * Reads the key first. A known key returns the stored instance, and a key still marked
     * reserved makes read throw because that object is not complete.
     */
    public static com.eltaza.commerce.model.Referral.ReferralDetails read(Parcel parcel, IdentityCollection identitycollection) {
        int identity = parcel.readInt();
        if (identitycollection.containsKey(identity)) {
            if (identitycollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.eltaza.commerce.model.Referral.ReferralDetails) identitycollection.get(identity);
        }
        // The empty details object is registered under a reserved key before bonusAmount is set by
        // field name.
        int reservedKey = identitycollection.reserve();
        com.eltaza.commerce.model.Referral.ReferralDetails referralDetails = new com.eltaza.commerce.model.Referral.ReferralDetails();
        identitycollection.put(reservedKey, referralDetails);
        InjectionUtil.setField(com.eltaza.commerce.model.Referral.ReferralDetails.class, referralDetails, "bonusAmount", parcel.readString());
        // Stores the finished object under the key from the stream, so later references to that
        // key in the same parcel share it.
        identitycollection.put(identity, referralDetails);
        return referralDetails;
    }

}
