/*
 * Writes and reads a Size as an identity int followed by its id and name, set straight into
 * private fields through InjectionUtil. A repeat of the same instance in one parcel becomes a
 * single identity reference, and read must keep write's field order.
 */
package com.eltaza.commerce.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Size$$Parcelable
    implements Parcelable, ParcelWrapper<com.eltaza.commerce.model.Size>
{

    /**
     * The wrapped Size; getParcel hands back this same reference.
     */
    private com.eltaza.commerce.model.Size size$$0;
    /**
     * Each parcel read gets its own identity map.
     */
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<Size$$Parcelable> CREATOR = new Parcelable.Creator<Size$$Parcelable>() {


        public Size$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new Size$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        public Size$$Parcelable[] newArray(int size) {
            return new Size$$Parcelable[size] ;
        }

    }
    ;

    public Size$$Parcelable(com.eltaza.commerce.model.Size size$$1) {
        size$$0 = size$$1;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(size$$0, parcel$$1, flags, new IdentityCollection());
    }

    /**
     * A getKey result of -1 means the size is new to this pass; otherwise only its identity is
     * written.
     */
    public static void write(com.eltaza.commerce.model.Size size$$2, Parcel parcel$$3, int flags$$2, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(size$$2);
        if (identity$$0 != -1) {
            parcel$$3 .writeInt(identity$$0);
        } else {
            // The identity goes first so read can tell a full record from a back-reference.
            parcel$$3 .writeInt(identityMap$$0 .put(size$$2));
            parcel$$3 .writeInt(InjectionUtil.getField(int.class, Size.class, size$$2, "id"));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, Size.class, size$$2, "name"));
        }
    }

    public com.eltaza.commerce.model.Size getParcel() {
        return size$$0;
    }

    public static com.eltaza.commerce.model.Size read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$4 .readInt();
        // A reserved slot with no object yet cannot be returned, so reading throws.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.eltaza.commerce.model.Size) identityMap$$1 .get(identity$$1));
        } else {
            com.eltaza.commerce.model.Size size$$3;
            // Stored under a reservation before its fields are read, then under its written
            // identity.
            int reservation$$0 = identityMap$$1 .reserve();
            size$$3 = new com.eltaza.commerce.model.Size();
            identityMap$$1 .put(reservation$$0, size$$3);
            // id then name, matching write.
            InjectionUtil.setField(Size.class, size$$3, "id", parcel$$4 .readInt());
            InjectionUtil.setField(Size.class, size$$3, "name", parcel$$4 .readString());
            identityMap$$1 .put(identity$$1, size$$3);
            return size$$3;
        }
    }

}
