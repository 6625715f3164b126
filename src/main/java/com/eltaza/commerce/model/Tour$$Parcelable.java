/*
 * Lets a Tour travel inside an Android Parcel as an identity number followed by its id and name. A
 * new Tour is rebuilt from those values on the way back. writeToParcel and the CREATOR start one
 * IdentityCollection per parcel. Within that parcel, a Tour written twice is emitted in full once
 * and then only as its identity.
 */
package com.eltaza.commerce.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Tour$$Parcelable
    implements Parcelable, ParcelWrapper<com.eltaza.commerce.model.Tour>
{

    /**
     * The wrapped Tour, either given for writing or rebuilt by the CREATOR.
     */
    private com.eltaza.commerce.model.Tour tour$$0;
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<Tour$$Parcelable> CREATOR = new Parcelable.Creator<Tour$$Parcelable>() {


        public Tour$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new Tour$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        public Tour$$Parcelable[] newArray(int size) {
            return new Tour$$Parcelable[size] ;
        }

    }
    ;

    public Tour$$Parcelable(com.eltaza.commerce.model.Tour tour$$1) {
        tour$$0 = tour$$1;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(tour$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(com.eltaza.commerce.model.Tour tour$$2, Parcel parcel$$3, int flags$$2, IdentityCollection identityMap$$0) {
        // -1 means this Tour is new to the collection. Any other number is written alone as a
        // back-reference.
        int identity$$0 = identityMap$$0 .getKey(tour$$2);
        if (identity$$0 != -1) {
            parcel$$3 .writeInt(identity$$0);
        } else {
            // The identity returned by put comes first, then the int id and the name string,
            // matching the reads below.
            parcel$$3 .writeInt(identityMap$$0 .put(tour$$2));
            parcel$$3 .writeInt(InjectionUtil.getField(int.class, Tour.class, tour$$2, "id"));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, Tour.class, tour$$2, "name"));
        }
    }

    public com.eltaza.commerce.model.Tour getParcel() {
        return tour$$0;
    }

    public static com.eltaza.commerce.model.Tour read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$4 .readInt();
        // An identity that is still reserved points at a Tour whose read has not finished, so
        // reading stops with an exception. Otherwise the earlier instance is reused.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.eltaza.commerce.model.Tour) identityMap$$1 .get(identity$$1));
        } else {
            com.eltaza.commerce.model.Tour tour$$3;
            // The Tour is stored under a reserved slot before its fields are set. It is stored
            // under the parcel's identity once id and name are read.
            int reservation$$0 = identityMap$$1 .reserve();
            tour$$3 = new com.eltaza.commerce.model.Tour();
            identityMap$$1 .put(reservation$$0, tour$$3);
            InjectionUtil.setField(Tour.class, tour$$3, "id", parcel$$4 .readInt());
            InjectionUtil.setField(Tour.class, tour$$3, "name", parcel$$4 .readString());
            identityMap$$1 .put(identity$$1, tour$$3);
            return tour$$3;
        }
    }

}
