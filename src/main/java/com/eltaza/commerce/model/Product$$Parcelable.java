/*
 * Writes a Product into an Android Parcel and rebuilds it, so the object can travel between
 * components such as activities. writeToParcel and the CREATOR each start a new IdentityCollection
 * and pass it into the static write and read methods. Those methods hand the same collection on to
 * the Shipping, Merchant, Color, Size, Review and Varian writers and readers. Fields are reached
 * by name through InjectionUtil rather than through getters. Each read must consume exactly what
 * the matching write produced, in the same order and with the same types. A shift anywhere
 * misreads every value after it.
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

public class Product$$Parcelable
    implements Parcelable, ParcelWrapper<com.eltaza.commerce.model.Product>
{

    /**
     * The wrapped product. The constructor stores it, writeToParcel serialises it, and getParcel
     * hands it back after a rebuild.
     */
    private com.eltaza.commerce.model.Product product$$0;

    public Product$$Parcelable(com.eltaza.commerce.model.Product product$$2) {
        product$$0 = product$$2;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh IdentityCollection per top-level write means repeated-instance tracking covers
        // only objects reached from this one product during this call.
        write(product$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.eltaza.commerce.model.Product product, Parcel parcel, int flags, IdentityCollection identitycollection) {
        // getKey returns -1 for an object not yet written in this pass. Any other value is the key
        // the object was given earlier.
        int identity = identitycollection.getKey(product);
        if (identity != -1) {
            // Only the key is written for an object already seen. The matching read then returns
            // the instance it built the first time instead of a copy.
            parcel.writeInt(identity);
        } else {
            // The new key goes out before any field. A nested write that reaches this same product
            // later therefore finds it in the collection and emits just the key.
            parcel.writeInt(identitycollection.put(product));
            parcel.writeString(((String) InjectionUtil.getField(java.lang.String.class, com.eltaza.commerce.model.Product.class, product, "rangePreorder")));
            parcel.writeInt(((int) InjectionUtil.getField(Integer.TYPE, com.eltaza.commerce.model.Product.class, product, "quantity")));
            // Lists are encoded as -1 for null, or as a size followed by each element's own
            // encoding. For example, null becomes [-1], an empty list becomes [0], and two
            // shippings become [2, s1, s2]. This lets read tell null apart from empty.
            if (InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<com.eltaza.commerce.model.Shipping>>(), com.eltaza.commerce.model.Product.class, product, "shippings") == null) {
                parcel.writeInt(((int) -1));
            } else {
                parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<com.eltaza.commerce.model.Shipping>>(), com.eltaza.commerce.model.Product.class, product, "shippings").size());
                for (com.eltaza.commerce.model.Shipping shipping : (List<com.eltaza.commerce.model.Shipping>) InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<com.eltaza.commerce.model.Shipping>>(), com.eltaza.commerce.model.Product.class, product, "shippings")) {
                    Shipping$$Parcelable.write(shipping, parcel, flags, identitycollection);
                }
            }
            parcel.writeString(((String) InjectionUtil.getField(java.lang.String.class, com.eltaza.commerce.model.Product.class, product, "wishlist")));
            parcel.writeString(((String) InjectionUtil.getField(java.lang.String.class, com.eltaza.commerce.model.Product.class, product, "destination")));
            // The merchant is written inline at this position through Merchant$$Parcelable,
            // sharing the identity collection with the rest of the product.
            Merchant$$Parcelable.write(((com.eltaza.commerce.model.Merchant) InjectionUtil.getField(com.eltaza.commerce.model.Merchant.class, com.eltaza.commerce.model.Product.class, product, "merchant")), parcel, flags, identitycollection);
            parcel.writeString(((String) InjectionUtil.getField(java.lang.String.class, com.eltaza.commerce.model.Product.class, product, "description")));
            parcel.writeString(((String) InjectionUtil.getField(java.lang.String.class, com.eltaza.commerce.model.Product.class, product, "featuredDescription")));
            if (InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<com.eltaza.commerce.model.Color>>(), com.eltaza.commerce.model.Product.class, product, "colors") == null) {
                parcel.writeInt(((int) -1));
            } else {
                parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<com.eltaza.commerce.model.Color>>(), com.eltaza.commerce.model.Product.class, product, "colors").size());
                for (com.eltaza.commerce.model.Color color : (List<com.eltaza.commerce.model.Color>) InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<com.eltaza.commerce.model.Color>>(), com.eltaza.commerce.model.Product.class, product, "colors")) {
                    Color$$Parcelable.write(color, parcel, flags, identitycollection);
                }
            }
            parcel.writeString(((String) InjectionUtil.getField(java.lang.String.class, com.eltaza.commerce.model.Product.class, product, "guideDescription")));
            // Primitive double and float fields are written with their matching Parcel methods.
            // read must use readDouble or readFloat at the same positions.
            parcel.writeDouble(((double) InjectionUtil.getField(Double.TYPE, com.eltaza.commerce.model.Product.class, product, "discountedPrice")));
            if (InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<com.eltaza.commerce.model.Size>>(), com.eltaza.commerce.model.Product.class, product, "sizes") == null) {
                parcel.writeInt(((int) -1));
            } else {
                parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<com.eltaza.commerce.model.Size>>(), com.eltaza.commerce.model.Product.class, product, "sizes").size());
                for (com.eltaza.commerce.model.Size size : (List<com.eltaza.commerce.model.Size>) InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<com.eltaza.commerce.model.Size>>(), com.eltaza.commerce.model.Product.class, product, "sizes")) {
                    Size$$Parcelable.write(size, parcel, flags, identitycollection);
                }
            }
            if (InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<com.eltaza.commerce.model.Review>>(), com.eltaza.commerce.model.Product.class, product, "reviews") == null) {
                parcel.writeInt(((int) -1));
            } else {
                parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<com.eltaza.commerce.model.Review>>(), com.eltaza.commerce.model.Product.class, product, "reviews").size());
                for (com.eltaza.commerce.model.Review review : (List<com.eltaza.commerce.model.Review>) InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<com.eltaza.commerce.model.Review>>(), com.eltaza.commerce.model.Product.class, product, "reviews")) {
                    Review$$Parcelable.write(review, parcel, flags, identitycollection);
                }
            }
            parcel.writeString(((String) InjectionUtil.getField(java.lang.String.class, com.eltaza.commerce.model.Product.class, product, "featuredImage")));
            parcel.writeDouble(((double) InjectionUtil.getField(Double.TYPE, com.eltaza.commerce.model.Product.class, product, "price")));
            parcel.writeFloat(((float) InjectionUtil.getField(Float.TYPE, com.eltaza.commerce.model.Product.class, product, "averageRating")));
            parcel.writeString(((String) InjectionUtil.getField(java.lang.String.class, com.eltaza.commerce.model.Product.class, product, "name")));
            parcel.writeString(((String) InjectionUtil.getField(java.lang.String.class, com.eltaza.commerce.model.Product.class, product, "merchantname")));
            if (InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<com.eltaza.commerce.model.Varian>>(), com.eltaza.commerce.model.Product.class, product, "varians") == null) {
                parcel.writeInt(((int) -1));
            } else {
                parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<com.eltaza.commerce.model.Varian>>(), com.eltaza.commerce.model.Product.class, product, "varians").size());
                for (com.eltaza.commerce.model.Varian varian : (List<com.eltaza.commerce.model.Varian>) InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<com.eltaza.commerce.model.Varian>>(), com.eltaza.commerce.model.Product.class, product, "varians")) {
                    Varian$$Parcelable.write(varian, parcel, flags, identitycollection);
                }
            }
            parcel.writeInt(((int) InjectionUtil.getField(Integer.TYPE, com.eltaza.commerce.model.Product.class, product, "id")));
            // The boolean is stored as an int, 1 for true and 0 for false, because only an int is
            // written for it here.
            parcel.writeInt((InjectionUtil.getField(Boolean.TYPE, com.eltaza.commerce.model.Product.class, product, "travel").booleanValue() ? 1 : 0));
            parcel.writeString(((String) InjectionUtil.getField(java.lang.String.class, com.eltaza.commerce.model.Product.class, product, "allowPreorder")));
            parcel.writeString(((String) InjectionUtil.getField(java.lang.String.class, com.eltaza.commerce.model.Product.class, product, "allowCod")));
        }
    }

    @Override
    public com.eltaza.commerce.model.Product getParcel() {
        return product$$0;
    }

    /**
     * Android calls createFromParcel to rebuild the wrapper. Like writeToParcel, each call starts
     * its own IdentityCollection so keys match the ones written.
     */
    public static final Parcelable.Creator<Product$$Parcelable> CREATOR = new Parcelable.Creator<Product$$Parcelable>() {


        @Override
        public Product$$Parcelable createFromParcel(Parcel parcel) {
            return new Product$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Product$$Parcelable[] newArray(int size) {
            // Returns an array of the requested length with every slot null.
            return new Product$$Parcelable[size];
        }
    };

    /**
     * Mirrors write step by step. The first int is either a key already seen in this parcel or the
     * key of a new object whose fields follow.
     */
    public static com.eltaza.commerce.model.Product read(Parcel parcel, IdentityCollection identitycollection) {
        int identity = parcel.readInt();
        // A known key means the object appeared earlier in this same parcel. Its fields are not
        // repeated in the stream.
        if (identitycollection.containsKey(identity)) {
            if (identitycollection.isReserved(identity)) {
                // A key still marked reserved refers to an object that is not finished yet, so
                // read throws rather than return it.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.eltaza.commerce.model.Product) identitycollection.get(identity);
        }
        // The product is created empty with its no-argument constructor and registered under a
        // reserved key before any field is read. Its fields are then filled by name in write
        // order.
        int reservedKey = identitycollection.reserve();
        com.eltaza.commerce.model.Product product = new com.eltaza.commerce.model.Product();
        identitycollection.put(reservedKey, product);
        InjectionUtil.setField(com.eltaza.commerce.model.Product.class, product, "rangePreorder", parcel.readString());
        InjectionUtil.setField(com.eltaza.commerce.model.Product.class, product, "quantity", parcel.readInt());
        int shippingsSize = parcel.readInt();
        Object shippings;
        // A negative size restores null, matching the -1 written for a null list. Zero yields an
        // empty ArrayList.
        if (shippingsSize < 0) {
            shippings = null;
        } else {
            // The list is sized up front to the count read, then filled by the element reader,
            // which may return a shared instance for a repeated key.
            shippings = new ArrayList(shippingsSize);
            for (int i = 0;  i < shippingsSize; i++) { 
                ((List) shippings).add((com.eltaza.commerce.model.Shipping) Shipping$$Parcelable.read(parcel, identitycollection));
            }
        } 
        InjectionUtil.setField(com.eltaza.commerce.model.Product.class, product, "shippings", shippings);
        InjectionUtil.setField(com.eltaza.commerce.model.Product.class, product, "wishlist", parcel.readString());
        InjectionUtil.setField(com.eltaza.commerce.model.Product.class, product, "destination", parcel.readString());
        // The merchant is read at the same position it was written, between destination and
        // description.
        InjectionUtil.setField(com.eltaza.commerce.model.Product.class, product, "merchant", (com.eltaza.commerce.model.Merchant) Merchant$$Parcelable.read(parcel, identitycollection));
        InjectionUtil.setField(com.eltaza.commerce.model.Product.class, product, "description", parcel.readString());
        InjectionUtil.setField(com.eltaza.commerce.model.Product.class, product, "featuredDescription", parcel.readString());
        int colorsSize = parcel.readInt();
        Object colors;
        if (colorsSize < 0) {
            colors = null;
        } else {
            colors = new ArrayList(colorsSize);
            for (int i = 0;  i < colorsSize; i++) { 
                ((List) colors).add((com.eltaza.commerce.model.Color) Color$$Parcelable.read(parcel, identitycollection));
            }
        } 
        InjectionUtil.setField(com.eltaza.commerce.model.Product.class, product, "colors", colors);
        InjectionUtil.setField(com.eltaza.commerce.model.Product.class, product, "guideDescription", parcel.readString());
        InjectionUtil.setField(com.eltaza.commerce.model.Product.class, product, "discountedPrice", parcel.readDouble());
        int sizesSize = parcel.readInt();
        Object sizes;
        if (sizesSize < 0) {
            sizes = null;
        } else {
            sizes = new ArrayList(sizesSize);
            for (int i = 0;  i < sizesSize; i++) { 
                ((List) sizes).add((com.eltaza.commerce.model.Size) Size$$Parcelable.read(parcel, identitycollection));
            }
        } 
        InjectionUtil.setField(com.eltaza.commerce.model.Product.class, product, "sizes", sizes);
        int reviewsSize = parcel.readInt();
        Object reviews;
        if (reviewsSize < 0) {
            reviews = null;
        } else {
            reviews = new ArrayList(reviewsSize);
            for (int i = 0;  i < reviewsSize; i++) { 
                ((List) reviews).add((com.eltaza.commerce.model.Review) Review$$Parcelable.read(parcel, identitycollection));
            }
        } 
        InjectionUtil.setField(com.eltaza.commerce.model.Product.class, product, "reviews", reviews);
        InjectionUtil.setField(com.eltaza.commerce.model.Product.class, product, "featuredImage", parcel.readString());
        InjectionUtil.setField(com.eltaza.commerce.model.Product.class, product, "price", parcel.readDouble());
        InjectionUtil.setField(com.eltaza.commerce.model.Product.class, product, "averageRating", parcel.readFloat());
        InjectionUtil.setField(com.eltaza.commerce.model.Product.class, product, "name", parcel.readString());
        InjectionUtil.setField(com.eltaza.commerce.model.Product.class, product, "merchantname", parcel.readString());
        int variansSize = parcel.readInt();
        Object varians;
        if (variansSize < 0) {
            varians = null;
        } else {
            varians = new ArrayList(variansSize);
            for (int i = 0;  i < variansSize; i++) { 
                ((List) varians).add((com.eltaza.commerce.model.Varian) Varian$$Parcelable.read(parcel, identitycollection));
            }
        } 
        InjectionUtil.setField(com.eltaza.commerce.model.Product.class, product, "varians", varians);
        InjectionUtil.setField(com.eltaza.commerce.model.Product.class, product, "id", parcel.readInt());
        // Only the value 1 restores true; any other int reads as false.
        InjectionUtil.setField(com.eltaza.commerce.model.Product.class, product, "travel", (parcel.readInt() == 1));
        InjectionUtil.setField(com.eltaza.commerce.model.Product.class, product, "allowPreorder", parcel.readString());
        InjectionUtil.setField(com.eltaza.commerce.model.Product.class, product, "allowCod", parcel.readString());
        // Registers the finished product under the key read from the stream. A later occurrence of
        // that key in the same parcel then resolves to this instance.
        identitycollection.put(identity, product);
        return product;
    }

}
