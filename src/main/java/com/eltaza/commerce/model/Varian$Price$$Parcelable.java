/*
 * Moves one Varian.Price through an Android Parcel as its price string followed by its quantityTo
 * and quantityFrom ints. It uses the same identity-key scheme as the Varian wrapper, so a Price
 * shared within one parcel is written once and read back as one object. Varian's wrapper calls
 * write and read here directly with its own collection for each element of the prices list.
 */
package com.eltaza.commerce.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Varian$Price$$Parcelable
    implements Parcelable, ParcelWrapper<com.eltaza.commerce.model.Varian.Price>
{

    /**
     * The wrapped Price, fixed at construction and returned by getParcel.
     */
    private com.eltaza.commerce.model.Varian.Price price;
    public static final Parcelable.Creator<Varian$Price$$Parcelable> CREATOR = new Creator<Varian$Price$$Parcelable>() {


        public Varian$Price$$Parcelable createFromParcel(Parcel parcel) {
            // A standalone Price parcel gets its own empty IdentityCollection.
            return new Varian$Price$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Varian$Price$$Parcelable[] newArray(int size) {
            return new Varian$Price$$Parcelable[size] ;
        }

    }
    ;

    public Varian$Price$$Parcelable(com.eltaza.commerce.model.Varian.Price price) {
        this.price = price;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(price, parcel, flags, new IdentityCollection());
    }

    public static void write(com.eltaza.commerce.model.Varian.Price price, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // An already-written Price is replaced by its key alone; -1 means first sight.
        int id = identityCollection .getKey(price);
        if (id != (-1)) {
            parcel .writeInt(id);
        } else {
            // The key is written before the fields so read can register the object under it.
            parcel .writeInt(identityCollection .put(price));
            // Fields are fetched by name, so these strings must match Price's field names, and
            // this order must match read's.
            parcel .writeString(((String) InjectionUtil.getField(String.class, com.eltaza.commerce.model.Varian.Price.class, price, "price")));
            parcel .writeInt(((Integer) InjectionUtil.getField(int.class, com.eltaza.commerce.model.Varian.Price.class, price, "quantityTo")).intValue());
            parcel .writeInt(((Integer) InjectionUtil.getField(int.class, com.eltaza.commerce.model.Varian.Price.class, price, "quantityFrom")).intValue());
        }
    }

    public int describeContents() {
        return  0;
    }

    public com.eltaza.commerce.model.Varian.Price getParcel() {
        return price;
    }

    /**
     * Reads the key, returns an existing instance for a back reference, and otherwise builds a new
     * Price from three values.
     */
    public static com.eltaza.commerce.model.Varian.Price read(Parcel parcel, IdentityCollection identityCollection) {
        int id = parcel .readInt();
        if (identityCollection .containsKey(id)) {
            // A reserved key means the object is still under construction, so returning it would
            // hand out an unfinished instance.
            if (identityCollection .isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.eltaza.commerce.model.Varian.Price) identityCollection .get(id));
        }
        // Reserving and filling the slot before the fields follows the same pattern as Varian's
        // reader.
        int reservation = identityCollection .reserve();
        com.eltaza.commerce.model.Varian.Price price = new com.eltaza.commerce.model.Varian.Price ();
        identityCollection .put(reservation, price);
        // Order must mirror write: price string, then quantityTo, then quantityFrom.
        InjectionUtil.setField(com.eltaza.commerce.model.Varian.Price.class, price, "price", parcel .readString());
        InjectionUtil.setField(com.eltaza.commerce.model.Varian.Price.class, price, "quantityTo", Integer.valueOf(parcel .readInt()));
        InjectionUtil.setField(com.eltaza.commerce.model.Varian.Price.class, price, "quantityFrom", Integer.valueOf(parcel .readInt()));
        // Stored under the key from the parcel so later references with that key return this
        // object.
        identityCollection .put(id, price);
        return price;
    }

}
