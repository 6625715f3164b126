/*
 * Parcels a Travel.DefaultPrice and rebuilds it, using the identity-id scheme of Travel's wrapper.
 * That wrapper calls the static write() and read() with its shared IdentityCollection while
 * parcelling a Travel's default price. The five int fields and the type string travel in one fixed
 * order and are reached by field name through InjectionUtil, so a renamed field in DefaultPrice
 * must be renamed in these strings as well.
 */
package com.eltaza.commerce.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Travel$DefaultPrice$$Parcelable
    implements Parcelable, ParcelWrapper<com.eltaza.commerce.model.Travel.DefaultPrice>
{

    /**
     * DefaultPrice wrapped by this instance, returned as is by getParcel().
     */
    private com.eltaza.commerce.model.Travel.DefaultPrice defaultPrice$$0;
    /**
     * Rebuilds with a fresh identity map, so ids from any other parcel never apply.
     */
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<Travel$DefaultPrice$$Parcelable> CREATOR = new Parcelable.Creator<Travel$DefaultPrice$$Parcelable>() {


        public Travel$DefaultPrice$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new Travel$DefaultPrice$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        public Travel$DefaultPrice$$Parcelable[] newArray(int size) {
            return new Travel$DefaultPrice$$Parcelable[size] ;
        }

    }
    ;

    public Travel$DefaultPrice$$Parcelable(com.eltaza.commerce.model.Travel.DefaultPrice defaultPrice$$1) {
        defaultPrice$$0 = defaultPrice$$1;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(defaultPrice$$0, parcel$$1, flags, new IdentityCollection());
    }

    /**
     * A DefaultPrice already in the map is written as its id only, so one price object shared by
     * several travels in a graph is stored once. Otherwise the id is assigned before the fields go
     * out in the order travelId, price, quantityTo, id, quantityFrom, type. That order differs
     * from the declaration order in DefaultPrice, and read() follows this order, not the class.
     */
    public static void write(com.eltaza.commerce.model.Travel.DefaultPrice defaultPrice$$2, Parcel parcel$$3, int flags$$2, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(defaultPrice$$2);
        if (identity$$0 != -1) {
            parcel$$3 .writeInt(identity$$0);
        } else {
            parcel$$3 .writeInt(identityMap$$0 .put(defaultPrice$$2));
            parcel$$3 .writeInt(InjectionUtil.getField(int.class, Travel.DefaultPrice.class, defaultPrice$$2, "travelId"));
            parcel$$3 .writeInt(InjectionUtil.getField(int.class, Travel.DefaultPrice.class, defaultPrice$$2, "price"));
            parcel$$3 .writeInt(InjectionUtil.getField(int.class, Travel.DefaultPrice.class, defaultPrice$$2, "quantityTo"));
            parcel$$3 .writeInt(InjectionUtil.getField(int.class, Travel.DefaultPrice.class, defaultPrice$$2, "id"));
            parcel$$3 .writeInt(InjectionUtil.getField(int.class, Travel.DefaultPrice.class, defaultPrice$$2, "quantityFrom"));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, Travel.DefaultPrice.class, defaultPrice$$2, "type"));
        }
    }

    public com.eltaza.commerce.model.Travel.DefaultPrice getParcel() {
        return defaultPrice$$0;
    }

    /**
     * Mirrors write(): a known id returns the earlier instance without reading any fields, and an
     * id that is still only reserved raises an exception. A new instance is put into a reserved
     * slot before its fields are read, then stored under the stream id at the end.
     */
    public static com.eltaza.commerce.model.Travel.DefaultPrice read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$4 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.eltaza.commerce.model.Travel.DefaultPrice) identityMap$$1 .get(identity$$1));
        } else {
            com.eltaza.commerce.model.Travel.DefaultPrice defaultPrice$$3;
            int reservation$$0 = identityMap$$1 .reserve();
            defaultPrice$$3 = new com.eltaza.commerce.model.Travel.DefaultPrice();
            identityMap$$1 .put(reservation$$0, defaultPrice$$3);
            // Each readInt takes the next int in the stream, so swapping two of these lines
            // silently exchanges values, such as price and quantityTo, with no error raised.
            InjectionUtil.setField(Travel.DefaultPrice.class, defaultPrice$$3, "travelId", parcel$$4 .readInt());
            InjectionUtil.setField(Travel.DefaultPrice.class, defaultPrice$$3, "price", parcel$$4 .readInt());
            InjectionUtil.setField(Travel.DefaultPrice.class, defaultPrice$$3, "quantityTo", parcel$$4 .readInt());
            InjectionUtil.setField(Travel.DefaultPrice.class, defaultPrice$$3, "id", parcel$$4 .readInt());
            InjectionUtil.setField(Travel.DefaultPrice.class, defaultPrice$$3, "quantityFrom", parcel$$4 .readInt());
            InjectionUtil.setField(Travel.DefaultPrice.class, defaultPrice$$3, "type", parcel$$4 .readString());
            identityMap$$1 .put(identity$$1, defaultPrice$$3);
            return defaultPrice$$3;
        }
    }

}
