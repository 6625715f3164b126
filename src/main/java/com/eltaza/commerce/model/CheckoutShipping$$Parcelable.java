/*
 * Copies a CheckoutShipping into and out of an Android Parcel by reading and setting its private
 * name, label and value fields through InjectionUtil. writeToParcel and the CREATOR each start a
 * fresh IdentityCollection and pass it to the static write and read methods, which other wrappers
 * can call with a collection they share. Each object in the stream begins with an integer
 * identity, so an instance met twice in one pass is written once and read back as one object. read
 * must consume exactly what write produced, in the same order.
 */
package com.eltaza.commerce.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CheckoutShipping$$Parcelable
    implements Parcelable, ParcelWrapper<com.eltaza.commerce.model.CheckoutShipping>
{

    private com.eltaza.commerce.model.CheckoutShipping checkoutShipping$$0;
    /**
     * Android finds this static field by name to rebuild the wrapper; each createFromParcel uses
     * its own identity map, so identities never carry across parcels.
     */
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<CheckoutShipping$$Parcelable> CREATOR = new Parcelable.Creator<CheckoutShipping$$Parcelable>() {


        public CheckoutShipping$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new CheckoutShipping$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        public CheckoutShipping$$Parcelable[] newArray(int size) {
            return new CheckoutShipping$$Parcelable[size] ;
        }

    }
    ;

    /**
     * Keeps the reference, not a copy, so field changes made before writeToParcel are what get
     * written.
     */
    public CheckoutShipping$$Parcelable(com.eltaza.commerce.model.CheckoutShipping checkoutShipping$$1) {
        checkoutShipping$$0 = checkoutShipping$$1;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(checkoutShipping$$0, parcel$$1, flags, new IdentityCollection());
    }

    /**
     * getKey gives -1 for an object not yet written in this pass; a repeat writes only its
     * identity, so a second occurrence costs one int.
     */
    public static void write(com.eltaza.commerce.model.CheckoutShipping checkoutShipping$$2, Parcel parcel$$3, int flags$$2, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(checkoutShipping$$2);
        if (identity$$0 != -1) {
            parcel$$3 .writeInt(identity$$0);
        } else {
            // put registers the object and returns its new identity, which must precede the fields
            // so read can tell a full record from a back-reference.
            parcel$$3 .writeInt(identityMap$$0 .put(checkoutShipping$$2));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, CheckoutShipping.class, checkoutShipping$$2, "name"));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, CheckoutShipping.class, checkoutShipping$$2, "label"));
            parcel$$3 .writeDouble(InjectionUtil.getField(double.class, CheckoutShipping.class, checkoutShipping$$2, "value"));
        }
    }

    public com.eltaza.commerce.model.CheckoutShipping getParcel() {
        return checkoutShipping$$0;
    }

    public static com.eltaza.commerce.model.CheckoutShipping read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$4 .readInt();
        // A known identity is a back-reference; if its slot is still only reserved there is no
        // object to return, so reading stops with an exception.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.eltaza.commerce.model.CheckoutShipping) identityMap$$1 .get(identity$$1));
        } else {
            com.eltaza.commerce.model.CheckoutShipping checkoutShipping$$3;
            // The empty instance is stored under a reservation before any field is read, then
            // stored again under the written identity once complete.
            int reservation$$0 = identityMap$$1 .reserve();
            checkoutShipping$$3 = new com.eltaza.commerce.model.CheckoutShipping();
            identityMap$$1 .put(reservation$$0, checkoutShipping$$3);
            // Read order is name, label, value, matching write; swapping two lines would put each
            // string in the other's field.
            InjectionUtil.setField(CheckoutShipping.class, checkoutShipping$$3, "name", parcel$$4 .readString());
            InjectionUtil.setField(CheckoutShipping.class, checkoutShipping$$3, "label", parcel$$4 .readString());
            InjectionUtil.setField(CheckoutShipping.class, checkoutShipping$$3, "value", parcel$$4 .readDouble());
            identityMap$$1 .put(identity$$1, checkoutShipping$$3);
            return checkoutShipping$$3;
        }
    }

}
