/*
 * Wraps one Varian so it can travel through an Android Parcel and be rebuilt on the other side.
 * The write method flattens the model's private fields into the parcel in a fixed order, and read
 * restores them in that same order. Nested Product, Color, Size and Price objects go through their
 * own wrappers' static write and read methods, sharing one IdentityCollection. Because of that
 * sharing, an instance reached twice is written in full once and afterwards only by its identity
 * key, and on reading both references resolve to the same object. Each top-level write or read
 * starts a new collection, so keys have meaning only within one parcel.
 */
package com.eltaza.commerce.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Varian$$Parcelable
    implements Parcelable, ParcelWrapper<com.eltaza.commerce.model.Varian>
{

    /**
     * The instance that writeToParcel flattens and getParcel returns; it is set only by the
     * constructor.
     */
    private com.eltaza.commerce.model.Varian varian;
    /**
     * Android finds this static CREATOR when it unparcels; each createFromParcel starts an empty
     * IdentityCollection, so keys from one parcel never mix with another.
     */
    public static final Parcelable.Creator<Varian$$Parcelable> CREATOR = new Creator<Varian$$Parcelable>() {


        public Varian$$Parcelable createFromParcel(Parcel parcel) {
            return new Varian$$Parcelable(read(parcel, new IdentityCollection()));
        }

        // Android uses this to size arrays of the wrapper; the slots start out null.
        public Varian$$Parcelable[] newArray(int size) {
            return new Varian$$Parcelable[size] ;
        }

    }
    ;

    public Varian$$Parcelable(com.eltaza.commerce.model.Varian varian) {
        this.varian = varian;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection per call means repeated instances are shared only within this
        // one write.
        write(varian, parcel, flags, new IdentityCollection());
    }

    public static void write(com.eltaza.commerce.model.Varian varian, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey gives -1 for an instance not yet written in this collection; otherwise only its
        // earlier key is written, e.g. the same Color reached from two places costs one int the
        // second time.
        int id = identityCollection .getKey(varian);
        if (id != (-1)) {
            parcel .writeInt(id);
        } else {
            // The new key goes out before the fields so that read can register the object under
            // it.
            parcel .writeInt(identityCollection .put(varian));
            // Private fields are read by name through InjectionUtil, so each string must match a
            // field name in Varian, and this order must match read field for field or every value
            // after a mismatch lands in the wrong field.
            parcel .writeInt(((Integer) InjectionUtil.getField(int.class, com.eltaza.commerce.model.Varian.class, varian, "sizeId")).intValue());
            // The nested wrapper gets the same identityCollection, so an object shared with other
            // parts of this parcel is written only once.
            com.eltaza.commerce.model.Product$$Parcelable.write(((com.eltaza.commerce.model.Product) InjectionUtil.getField(com.eltaza.commerce.model.Product.class, com.eltaza.commerce.model.Varian.class, varian, "product")), parcel, flags, identityCollection);
            parcel .writeInt(((Integer) InjectionUtil.getField(int.class, com.eltaza.commerce.model.Varian.class, varian, "quantity")).intValue());
            parcel .writeString(((String) InjectionUtil.getField(String.class, com.eltaza.commerce.model.Varian.class, varian, "skuSeller")));
            com.eltaza.commerce.model.Color$$Parcelable.write(((com.eltaza.commerce.model.Color) InjectionUtil.getField(com.eltaza.commerce.model.Color.class, com.eltaza.commerce.model.Varian.class, varian, "color")), parcel, flags, identityCollection);
            parcel .writeInt(((Integer) InjectionUtil.getField(int.class, com.eltaza.commerce.model.Varian.class, varian, "colorId")).intValue());
            parcel .writeDouble(((Double) InjectionUtil.getField(double.class, com.eltaza.commerce.model.Varian.class, varian, "weight")).doubleValue());
            parcel .writeString(((String) InjectionUtil.getField(String.class, com.eltaza.commerce.model.Varian.class, varian, "hasWholesalePrice")));
            parcel .writeInt(((Integer) InjectionUtil.getField(int.class, com.eltaza.commerce.model.Varian.class, varian, "discountedPrice")).intValue());
            com.eltaza.commerce.model.Size$$Parcelable.write(((com.eltaza.commerce.model.Size) InjectionUtil.getField(com.eltaza.commerce.model.Size.class, com.eltaza.commerce.model.Varian.class, varian, "size")), parcel, flags, identityCollection);
            parcel .writeString(((String) InjectionUtil.getField(String.class, com.eltaza.commerce.model.Varian.class, varian, "featuredImage")));
            parcel .writeInt(((Integer) InjectionUtil.getField(int.class, com.eltaza.commerce.model.Varian.class, varian, "price")).intValue());
            parcel .writeString(((String) InjectionUtil.getField(String.class, com.eltaza.commerce.model.Varian.class, varian, "skuSystem")));
            // This is the model's own id field, which is separate from the identity key written at
            // the start of the record.
            parcel .writeInt(((Integer) InjectionUtil.getField(int.class, com.eltaza.commerce.model.Varian.class, varian, "id")).intValue());
            // a count of -1 marks a null list
            if ((InjectionUtil.getField(new InjectionUtil.GenericType (), com.eltaza.commerce.model.Varian.class, varian, "prices") == null)) {
                parcel .writeInt(-1);
            } else {
                // A count is followed by one Price record per element; two prices give the count 2
                // and then two records, which can each be a bare key if already written.
                parcel .writeInt(((List) InjectionUtil.getField(new InjectionUtil.GenericType (), com.eltaza.commerce.model.Varian.class, varian, "prices")).size());
                for (com.eltaza.commerce.model.Varian.Price price : ((List<com.eltaza.commerce.model.Varian.Price> ) InjectionUtil.getField(new InjectionUtil.GenericType (), com.eltaza.commerce.model.Varian.class, varian, "prices"))) {
                    com.eltaza.commerce.model.Varian$Price$$Parcelable.write(price, parcel, flags, identityCollection);
                }
            }
            if ((InjectionUtil.getField(new InjectionUtil.GenericType (), com.eltaza.commerce.model.Varian.class, varian, "gallery") == null)) {
                parcel .writeInt(-1);
            } else {
                // Gallery entries are plain strings, so the count is followed by that many
                // writeString calls with no identity keys.
                parcel .writeInt(((List) InjectionUtil.getField(new InjectionUtil.GenericType (), com.eltaza.commerce.model.Varian.class, varian, "gallery")).size());
                for (String image : ((List<String> ) InjectionUtil.getField(new InjectionUtil.GenericType (), com.eltaza.commerce.model.Varian.class, varian, "gallery"))) {
                    parcel .writeString(image);
                }
            }
        }
    }

    public int describeContents() {
        // Zero tells Android the parcel carries no file descriptors.
        return  0;
    }

    public com.eltaza.commerce.model.Varian getParcel() {
        return varian;
    }

    /**
     * Rebuilds a Varian from the current parcel position, consuming exactly what write produced
     * for it.
     */
    public static com.eltaza.commerce.model.Varian read(Parcel parcel, IdentityCollection identityCollection) {
        List<com.eltaza.commerce.model.Varian.Price> prices;
        ArrayList<String> gallery;
        // The first int is the identity key; a key already in the collection means this record is
        // only a back reference.
        int id = parcel .readInt();
        if (identityCollection .containsKey(id)) {
            // A reserved key belongs to an object whose fields are still being read further up,
            // and it cannot be handed back half built, so reading stops with an exception.
            if (identityCollection .isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.eltaza.commerce.model.Varian) identityCollection .get(id));
        }
        // The slot is reserved and filled with the empty instance before any field is read, so
        // nested reads see this object as present.
        int reservation = identityCollection .reserve();
        // The no-argument constructor runs first; every field it set is then overwritten from the
        // parcel.
        com.eltaza.commerce.model.Varian varian = new com.eltaza.commerce.model.Varian ();
        identityCollection .put(reservation, varian);
        // Same order as write: sizeId, product, quantity, skuSeller, color, colorId, weight,
        // hasWholesalePrice, discountedPrice, size, featuredImage, price, skuSystem, id, prices,
        // gallery.
        InjectionUtil.setField(com.eltaza.commerce.model.Varian.class, varian, "sizeId", Integer.valueOf(parcel .readInt()));
        InjectionUtil.setField(com.eltaza.commerce.model.Varian.class, varian, "product", com.eltaza.commerce.model.Product$$Parcelable.read(parcel, identityCollection));
        InjectionUtil.setField(com.eltaza.commerce.model.Varian.class, varian, "quantity", Integer.valueOf(parcel .readInt()));
        InjectionUtil.setField(com.eltaza.commerce.model.Varian.class, varian, "skuSeller", parcel .readString());
        InjectionUtil.setField(com.eltaza.commerce.model.Varian.class, varian, "color", com.eltaza.commerce.model.Color$$Parcelable.read(parcel, identityCollection));
        InjectionUtil.setField(com.eltaza.commerce.model.Varian.class, varian, "colorId", Integer.valueOf(parcel .readInt()));
        InjectionUtil.setField(com.eltaza.commerce.model.Varian.class, varian, "weight", Double.valueOf(parcel .readDouble()));
        InjectionUtil.setField(com.eltaza.commerce.model.Varian.class, varian, "hasWholesalePrice", parcel .readString());
        InjectionUtil.setField(com.eltaza.commerce.model.Varian.class, varian, "discountedPrice", Integer.valueOf(parcel .readInt()));
        InjectionUtil.setField(com.eltaza.commerce.model.Varian.class, varian, "size", com.eltaza.commerce.model.Size$$Parcelable.read(parcel, identityCollection));
        InjectionUtil.setField(com.eltaza.commerce.model.Varian.class, varian, "featuredImage", parcel .readString());
        InjectionUtil.setField(com.eltaza.commerce.model.Varian.class, varian, "price", Integer.valueOf(parcel .readInt()));
        InjectionUtil.setField(com.eltaza.commerce.model.Varian.class, varian, "skuSystem", parcel .readString());
        InjectionUtil.setField(com.eltaza.commerce.model.Varian.class, varian, "id", Integer.valueOf(parcel .readInt()));
        // A negative count sets prices to null in place of the constructor's empty list; a count
        // of 0 gives an empty ArrayList.
        int priceCount = parcel .readInt();
        if (priceCount < 0) {
            prices = null;
        } else {
            prices = new ArrayList<com.eltaza.commerce.model.Varian.Price> (priceCount);
            for (int i = 0; (i < priceCount); i ++) {
                prices .add(com.eltaza.commerce.model.Varian$Price$$Parcelable.read(parcel, identityCollection));
            }
        }
        InjectionUtil.setField(com.eltaza.commerce.model.Varian.class, varian, "prices", prices);
        // Gallery follows the same rule: -1 becomes null, 3 reads three strings in order.
        int galleryCount = parcel .readInt();
        if (galleryCount < 0) {
            gallery = null;
        } else {
            gallery = new ArrayList<String> (galleryCount);
            for (int i = 0; (i < galleryCount); i ++) {
                gallery .add(parcel .readString());
            }
        }
        InjectionUtil.setField(com.eltaza.commerce.model.Varian.class, varian, "gallery", gallery);
        // Registering under the key read from the parcel lets any later record carrying that key
        // resolve to this same instance.
        identityCollection .put(id, varian);
        return varian;
    }

}
