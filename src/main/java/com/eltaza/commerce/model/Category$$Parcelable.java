/*
 * Turns a Category tree into Parcel data and back for Parceler, using InjectionUtil to reach its
 * private fields by name. Each record begins with an identity key from a shared
 * IdentityCollection, so a category or product met twice is written once and restored as one
 * instance. Subcategories recurse through this class's own write and read, products go through
 * Product$$Parcelable, and each list is prefixed with a count where -1 stands for null.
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

public class Category$$Parcelable
    implements Parcelable, ParcelWrapper<com.eltaza.commerce.model.Category>
{

    /**
     * The wrapped Category given to the constructor and returned by getParcel.
     */
    private com.eltaza.commerce.model.Category category$$0;
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<Category$$Parcelable> CREATOR = new Parcelable.Creator<Category$$Parcelable>() {


        public Category$$Parcelable createFromParcel(Parcel parcel$$0) {
            // A fresh identity collection per top-level parcel scopes keys to this one tree.
            return new Category$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        public Category$$Parcelable[] newArray(int size) {
            return new Category$$Parcelable[size] ;
        }

    }
    ;

    public Category$$Parcelable(com.eltaza.commerce.model.Category category$$1) {
        category$$0 = category$$1;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(category$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(com.eltaza.commerce.model.Category category$$2, Parcel parcel$$3, int flags$$2, IdentityCollection identityMap$$0) {
        // -1 means this Category has not yet been written through this collection.
        int identity$$0 = identityMap$$0 .getKey(category$$2);
        if (identity$$0 != -1) {
            // A category seen before, such as one listed under two parents, is written as its key
            // only.
            parcel$$3 .writeInt(identity$$0);
        } else {
            parcel$$3 .writeInt(identityMap$$0 .put(category$$2));
            // Scalar fields come first, in the order read uses: id, name, banner, mobileIcon.
            parcel$$3 .writeInt(InjectionUtil.getField(int.class, Category.class, category$$2, "id"));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, Category.class, category$$2, "name"));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, Category.class, category$$2, "banner"));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, Category.class, category$$2, "mobileIcon"));
            // A null list writes -1 while an empty list writes 0, so read can tell them apart.
            if (InjectionUtil.getField(new InjectionUtil.GenericType<List<com.eltaza.commerce.model.Category>>(), Category.class, category$$2, "subcategories") == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<com.eltaza.commerce.model.Category>>(), Category.class, category$$2, "subcategories").size());
                // Each subcategory is written by this same method with the same collection, so the
                // whole tree shares one key space.
                for (com.eltaza.commerce.model.Category category$$0 : InjectionUtil.getField(new InjectionUtil.GenericType<List<com.eltaza.commerce.model.Category>>(), Category.class, category$$2, "subcategories")) {
                    write(category$$0, parcel$$3, flags$$2, identityMap$$0);
                }
            }
            if (InjectionUtil.getField(new InjectionUtil.GenericType<List<com.eltaza.commerce.model.Product>>(), Category.class, category$$2, "products") == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<com.eltaza.commerce.model.Product>>(), Category.class, category$$2, "products").size());
                for (com.eltaza.commerce.model.Product product$$1 : InjectionUtil.getField(new InjectionUtil.GenericType<List<com.eltaza.commerce.model.Product>>(), Category.class, category$$2, "products")) {
                    com.eltaza.commerce.model.Product$$Parcelable.write(product$$1, parcel$$3, flags$$2, identityMap$$0);
                }
            }
            // Booleans are stored as ints, 1 for true and 0 for false.
            parcel$$3 .writeInt((InjectionUtil.getField(boolean.class, Category.class, category$$2, "travel")? 1 : 0));
            parcel$$3 .writeInt((InjectionUtil.getField(boolean.class, Category.class, category$$2, "gift")? 1 : 0));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, Category.class, category$$2, "travelType"));
        }
    }

    public com.eltaza.commerce.model.Category getParcel() {
        return category$$0;
    }

    public static com.eltaza.commerce.model.Category read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$4 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                // A reserved key whose object is still under construction stops the read with an
                // exception.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.eltaza.commerce.model.Category) identityMap$$1 .get(identity$$1));
        } else {
            com.eltaza.commerce.model.Category category$$3;
            // The empty Category is registered before its lists are read, so nested reads sharing
            // the collection can refer to it.
            int reservation$$0 = identityMap$$1 .reserve();
            category$$3 = new com.eltaza.commerce.model.Category();
            identityMap$$1 .put(reservation$$0, category$$3);
            InjectionUtil.setField(Category.class, category$$3, "id", parcel$$4 .readInt());
            InjectionUtil.setField(Category.class, category$$3, "name", parcel$$4 .readString());
            InjectionUtil.setField(Category.class, category$$3, "banner", parcel$$4 .readString());
            InjectionUtil.setField(Category.class, category$$3, "mobileIcon", parcel$$4 .readString());
            List<com.eltaza.commerce.model.Category> list$$0;
            int count$$0 = parcel$$4 .readInt();
            // A negative count restores null and 0 gives an empty ArrayList; a count of 2 reads
            // two nested records.
            if (count$$0 < 0) {
                list$$0 = null;
            } else {
                list$$0 = new ArrayList<com.eltaza.commerce.model.Category>(count$$0);
                {
                    int i$$0 = count$$0;
                    // Counts down from the stored size, so exactly that many records are consumed
                    // in their written order.
                    while (i$$0 > 0) {
                        list$$0 .add(read(parcel$$4, identityMap$$1));
                        i$$0--;
                    }
                }
            }
            InjectionUtil.setField(Category.class, category$$3, "subcategories", list$$0);
            List<com.eltaza.commerce.model.Product> list$$1;
            int count$$1 = parcel$$4 .readInt();
            if (count$$1 < 0) {
                list$$1 = null;
            } else {
                list$$1 = new ArrayList<com.eltaza.commerce.model.Product>(count$$1);
                {
                    int i$$1 = count$$1;
                    while (i$$1 > 0) {
                        // Products are read by Product$$Parcelable against the same collection, so
                        // a shared product stays a single instance.
                        list$$1 .add(com.eltaza.commerce.model.Product$$Parcelable.read(parcel$$4, identityMap$$1));
                        i$$1--;
                    }
                }
            }
            InjectionUtil.setField(Category.class, category$$3, "products", list$$1);
            // Only 1 reads as true, matching the 1 or 0 that write stores.
            InjectionUtil.setField(Category.class, category$$3, "travel", (parcel$$4 .readInt() == 1));
            InjectionUtil.setField(Category.class, category$$3, "gift", (parcel$$4 .readInt() == 1));
            InjectionUtil.setField(Category.class, category$$3, "travelType", parcel$$4 .readString());
            // Also stored under the parcel's key so later back-references to this category resolve
            // to it.
            identityMap$$1 .put(identity$$1, category$$3);
            return category$$3;
        }
    }

}
