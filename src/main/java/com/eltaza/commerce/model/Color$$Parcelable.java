/*
 * Writes and reads a Color as an identity int followed by its id and name, set directly into
 * private fields through InjectionUtil. Repeated instances in one parcel become a single identity
 * reference, and read must follow the same field order as write.
 */
package com.eltaza.commerce.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Color$$Parcelable
    implements Parcelable, ParcelWrapper<com.eltaza.commerce.model.Color>
{

    /**
     * The wrapped Color; getParcel hands back this same reference.
     */
    private com.eltaza.commerce.model.Color color$$0;
    /**
     * Each parcel read gets its own identity map.
     */
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<Color$$Parcelable> CREATOR = new Parcelable.Creator<Color$$Parcelable>() {


        public Color$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new Color$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        public Color$$Parcelable[] newArray(int size) {
            return new Color$$Parcelable[size] ;
        }

    }
    ;

    public Color$$Parcelable(com.eltaza.commerce.model.Color color$$1) {
        color$$0 = color$$1;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(color$$0, parcel$$1, flags, new IdentityCollection());
    }

    /**
     * A getKey result of -1 means this color is new to the pass; otherwise only its identity is
     * written.
     */
    public static void write(com.eltaza.commerce.model.Color color$$2, Parcel parcel$$3, int flags$$2, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(color$$2);
        if (identity$$0 != -1) {
            parcel$$3 .writeInt(identity$$0);
        } else {
            // The identity must come before id and name so read can tell a full record from a
            // back-reference.
            parcel$$3 .writeInt(identityMap$$0 .put(color$$2));
            parcel$$3 .writeInt(InjectionUtil.getField(int.class, Color.class, color$$2, "id"));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, Color.class, color$$2, "name"));
        }
    }

    public com.eltaza.commerce.model.Color getParcel() {
        return color$$0;
    }

    public static com.eltaza.commerce.model.Color read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$4 .readInt();
        // A reserved but unfilled identity has no object to return, so reading throws instead.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.eltaza.commerce.model.Color) identityMap$$1 .get(identity$$1));
        } else {
            com.eltaza.commerce.model.Color color$$3;
            // The instance is reserved and stored before its fields are read, then stored again
            // under its written identity.
            int reservation$$0 = identityMap$$1 .reserve();
            color$$3 = new com.eltaza.commerce.model.Color();
            identityMap$$1 .put(reservation$$0, color$$3);
            // id then name, matching the write order exactly.
            InjectionUtil.setField(Color.class, color$$3, "id", parcel$$4 .readInt());
            InjectionUtil.setField(Color.class, color$$3, "name", parcel$$4 .readString());
            identityMap$$1 .put(identity$$1, color$$3);
            return color$$3;
        }
    }

}
