/*
 * Lets a Subdistrict travel inside an Android Parcel, writing its id, its name and then its City.
 * The City is written by City$$Parcelable using the same IdentityCollection. writeToParcel and the
 * CREATOR each start a fresh collection for one parcel. Inside that parcel, the collection turns
 * any object met a second time into a bare integer identity. read mirrors write step for step, so
 * the two must stay in the same order.
 */
package com.eltaza.commerce.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Subdistrict$$Parcelable
    implements Parcelable, ParcelWrapper<com.eltaza.commerce.model.Subdistrict>
{

    /**
     * The wrapped Subdistrict: the one handed in for writing, or the one rebuilt by the CREATOR.
     */
    private com.eltaza.commerce.model.Subdistrict subdistrict$$0;
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<Subdistrict$$Parcelable> CREATOR = new Parcelable.Creator<Subdistrict$$Parcelable>() {


        public Subdistrict$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new Subdistrict$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        public Subdistrict$$Parcelable[] newArray(int size) {
            return new Subdistrict$$Parcelable[size] ;
        }

    }
    ;

    public Subdistrict$$Parcelable(com.eltaza.commerce.model.Subdistrict subdistrict$$1) {
        subdistrict$$0 = subdistrict$$1;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(subdistrict$$0, parcel$$1, flags, new IdentityCollection());
    }

    /**
     * When getKey gives anything but -1, this Subdistrict was already written with this
     * collection, and only its identity is emitted.
     */
    public static void write(com.eltaza.commerce.model.Subdistrict subdistrict$$2, Parcel parcel$$3, int flags$$2, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(subdistrict$$2);
        if (identity$$0 != -1) {
            parcel$$3 .writeInt(identity$$0);
        } else {
            // The order of the new identity, the int id, the name string and then the nested City
            // is the exact order read expects.
            parcel$$3 .writeInt(identityMap$$0 .put(subdistrict$$2));
            parcel$$3 .writeInt(InjectionUtil.getField(int.class, Subdistrict.class, subdistrict$$2, "id"));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, Subdistrict.class, subdistrict$$2, "name"));
            // The shared collection is passed down, so a City already written earlier in the same
            // parcel adds only its identity int after the name.
            com.eltaza.commerce.model.City$$Parcelable.write(InjectionUtil.getField(com.eltaza.commerce.model.City.class, Subdistrict.class, subdistrict$$2, "city"), parcel$$3, flags$$2, identityMap$$0);
        }
    }

    public com.eltaza.commerce.model.Subdistrict getParcel() {
        return subdistrict$$0;
    }

    public static com.eltaza.commerce.model.Subdistrict read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$4 .readInt();
        // A reserved identity means that object's read is still in progress, so a reference back
        // to it ends reading with an exception. An identity that is complete returns the existing
        // instance.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.eltaza.commerce.model.Subdistrict) identityMap$$1 .get(identity$$1));
        } else {
            com.eltaza.commerce.model.Subdistrict subdistrict$$3;
            // The new object is held under a reserved slot while its fields, including the nested
            // City read, are filled. It is stored under its own identity once all fields are
            // filled.
            int reservation$$0 = identityMap$$1 .reserve();
            subdistrict$$3 = new com.eltaza.commerce.model.Subdistrict();
            identityMap$$1 .put(reservation$$0, subdistrict$$3);
            InjectionUtil.setField(Subdistrict.class, subdistrict$$3, "id", parcel$$4 .readInt());
            InjectionUtil.setField(Subdistrict.class, subdistrict$$3, "name", parcel$$4 .readString());
            InjectionUtil.setField(Subdistrict.class, subdistrict$$3, "city", com.eltaza.commerce.model.City$$Parcelable.read(parcel$$4, identityMap$$1));
            identityMap$$1 .put(identity$$1, subdistrict$$3);
            return subdistrict$$3;
        }
    }

}
