/*
 * Parcels a Travel.Airline and rebuilds it with the same scheme as the other wrappers: a leading
 * identity id, then the fields in a fixed order. A shared IdentityCollection lets a repeated
 * instance be written once and restored as the same object. Travel's wrapper calls the static
 * write() and read() directly with its own map, while writeToParcel and CREATOR start a fresh map
 * for an Airline parcelled alone.
 */
package com.eltaza.commerce.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Travel$Airline$$Parcelable
    implements Parcelable, ParcelWrapper<com.eltaza.commerce.model.Travel.Airline>
{

    private com.eltaza.commerce.model.Travel.Airline airline$$0;
    /**
     * Each call rebuilds from an empty identity map, so ids written into any other parcel do not
     * carry over.
     */
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<Travel$Airline$$Parcelable> CREATOR = new Parcelable.Creator<Travel$Airline$$Parcelable>() {


        public Travel$Airline$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new Travel$Airline$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        public Travel$Airline$$Parcelable[] newArray(int size) {
            return new Travel$Airline$$Parcelable[size] ;
        }

    }
    ;

    public Travel$Airline$$Parcelable(com.eltaza.commerce.model.Travel.Airline airline$$1) {
        airline$$0 = airline$$1;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(airline$$0, parcel$$1, flags, new IdentityCollection());
    }

    /**
     * Writes only the known id when this instance was already written in the same pass. Otherwise
     * it assigns an id and writes name, logo, description and then id. read() consumes them in
     * that order, so both must change together.
     */
    public static void write(com.eltaza.commerce.model.Travel.Airline airline$$2, Parcel parcel$$3, int flags$$2, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(airline$$2);
        if (identity$$0 != -1) {
            parcel$$3 .writeInt(identity$$0);
        } else {
            parcel$$3 .writeInt(identityMap$$0 .put(airline$$2));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, Travel.Airline.class, airline$$2, "name"));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, Travel.Airline.class, airline$$2, "logo"));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, Travel.Airline.class, airline$$2, "description"));
            parcel$$3 .writeInt(InjectionUtil.getField(int.class, Travel.Airline.class, airline$$2, "id"));
        }
    }

    public com.eltaza.commerce.model.Travel.Airline getParcel() {
        return airline$$0;
    }

    /**
     * Returns the existing instance for a known id and throws when the id only has a reserved
     * slot. A new Airline is placed in its reserved slot and filled field by field. It is then
     * recorded under the stream id, so later references in the same parcel resolve to it.
     */
    public static com.eltaza.commerce.model.Travel.Airline read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$4 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.eltaza.commerce.model.Travel.Airline) identityMap$$1 .get(identity$$1));
        } else {
            com.eltaza.commerce.model.Travel.Airline airline$$3;
            int reservation$$0 = identityMap$$1 .reserve();
            airline$$3 = new com.eltaza.commerce.model.Travel.Airline();
            identityMap$$1 .put(reservation$$0, airline$$3);
            InjectionUtil.setField(Travel.Airline.class, airline$$3, "name", parcel$$4 .readString());
            InjectionUtil.setField(Travel.Airline.class, airline$$3, "logo", parcel$$4 .readString());
            InjectionUtil.setField(Travel.Airline.class, airline$$3, "description", parcel$$4 .readString());
            InjectionUtil.setField(Travel.Airline.class, airline$$3, "id", parcel$$4 .readInt());
            identityMap$$1 .put(identity$$1, airline$$3);
            return airline$$3;
        }
    }

}
