/*
 * Turns an Address into Parcel data and back for Parceler, reaching its private fields by name
 * through InjectionUtil. write and read share one record layout and one IdentityCollection per
 * top-level parcel, so an object met twice is stored once and later referenced by its key. The
 * nested Subdistrict goes through Subdistrict$$Parcelable with the same collection, so the field
 * order in write and read must stay identical.
 */
package com.eltaza.commerce.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Address$$Parcelable
    implements Parcelable, ParcelWrapper<com.eltaza.commerce.model.Address>
{

    /**
     * The wrapped Address, set by the constructor and returned by getParcel.
     */
    private com.eltaza.commerce.model.Address address$$0;
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<Address$$Parcelable> CREATOR = new Parcelable.Creator<Address$$Parcelable>() {


        public Address$$Parcelable createFromParcel(Parcel parcel$$0) {
            // Each top-level parcel starts a fresh identity collection, so keys are shared only
            // among objects inside it.
            return new Address$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        public Address$$Parcelable[] newArray(int size) {
            return new Address$$Parcelable[size] ;
        }

    }
    ;

    public Address$$Parcelable(com.eltaza.commerce.model.Address address$$1) {
        address$$0 = address$$1;
    }

    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(address$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(com.eltaza.commerce.model.Address address$$2, Parcel parcel$$3, int flags$$2, IdentityCollection identityMap$$0) {
        // getKey returns -1 for an Address not yet written through this collection.
        int identity$$0 = identityMap$$0 .getKey(address$$2);
        if (identity$$0 != -1) {
            // A repeat is written as its key alone, which read resolves to the instance it already
            // built.
            parcel$$3 .writeInt(identity$$0);
        } else {
            // A new Address writes its fresh key and then ten fields in a fixed order that read
            // mirrors.
            parcel$$3 .writeInt(identityMap$$0 .put(address$$2));
            // Field names are strings, so renaming a field in Address must be matched here and in
            // read.
            parcel$$3 .writeInt(InjectionUtil.getField(int.class, Address.class, address$$2, "id"));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, Address.class, address$$2, "name"));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, Address.class, address$$2, "email"));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, Address.class, address$$2, "address"));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, Address.class, address$$2, "phone"));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, Address.class, address$$2, "postcode"));
            parcel$$3 .writeInt(InjectionUtil.getField(int.class, Address.class, address$$2, "subdistrictId"));
            // The subdistrict is written inline with the same collection, so a shared Subdistrict
            // is stored once.
            com.eltaza.commerce.model.Subdistrict$$Parcelable.write(InjectionUtil.getField(com.eltaza.commerce.model.Subdistrict.class, Address.class, address$$2, "subdistrict"), parcel$$3, flags$$2, identityMap$$0);
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, Address.class, address$$2, "defaultShipping"));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, Address.class, address$$2, "defaultBilling"));
        }
    }

    public com.eltaza.commerce.model.Address getParcel() {
        return address$$0;
    }

    public static com.eltaza.commerce.model.Address read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$4 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A key that is known but only reserved means its object is still being built, and
            // reading stops with an exception.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.eltaza.commerce.model.Address) identityMap$$1 .get(identity$$1));
        } else {
            com.eltaza.commerce.model.Address address$$3;
            // The Address is put in the map under a reserved key before its fields are read, so
            // nested reads using the same collection can find it.
            int reservation$$0 = identityMap$$1 .reserve();
            address$$3 = new com.eltaza.commerce.model.Address();
            identityMap$$1 .put(reservation$$0, address$$3);
            InjectionUtil.setField(Address.class, address$$3, "id", parcel$$4 .readInt());
            InjectionUtil.setField(Address.class, address$$3, "name", parcel$$4 .readString());
            InjectionUtil.setField(Address.class, address$$3, "email", parcel$$4 .readString());
            InjectionUtil.setField(Address.class, address$$3, "address", parcel$$4 .readString());
            InjectionUtil.setField(Address.class, address$$3, "phone", parcel$$4 .readString());
            InjectionUtil.setField(Address.class, address$$3, "postcode", parcel$$4 .readString());
            InjectionUtil.setField(Address.class, address$$3, "subdistrictId", parcel$$4 .readInt());
            InjectionUtil.setField(Address.class, address$$3, "subdistrict", com.eltaza.commerce.model.Subdistrict$$Parcelable.read(parcel$$4, identityMap$$1));
            InjectionUtil.setField(Address.class, address$$3, "defaultShipping", parcel$$4 .readString());
            InjectionUtil.setField(Address.class, address$$3, "defaultBilling", parcel$$4 .readString());
            // The finished Address is also stored under the key read from the parcel, where later
            // back-references look it up.
            identityMap$$1 .put(identity$$1, address$$3);
            return address$$3;
        }
    }

}
