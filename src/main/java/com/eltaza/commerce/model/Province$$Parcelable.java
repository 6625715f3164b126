/*
 * Writes and reads a Province as its name followed by a length-prefixed list of City records,
 * handing each city to the City wrapper with the same IdentityCollection. A City writes its
 * province in turn, so the two refer to each other; the identity map turns each repeat into a
 * single int. Each writeToParcel or createFromParcel starts a new map, and read must follow
 * write's order.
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

public class Province$$Parcelable
    implements Parcelable, ParcelWrapper<com.eltaza.commerce.model.Province>
{

    /**
     * The wrapped Province; getParcel hands back this same reference.
     */
    private com.eltaza.commerce.model.Province province$$0;
    /**
     * Each parcel read gets its own identity map.
     */
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<Province$$Parcelable> CREATOR = new Parcelable.Creator<Province$$Parcelable>() {


        public Province$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new Province$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        public Province$$Parcelable[] newArray(int size) {
            return new Province$$Parcelable[size] ;
        }

    }
    ;

    public Province$$Parcelable(com.eltaza.commerce.model.Province province$$1) {
        province$$0 = province$$1;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(province$$0, parcel$$1, flags, new IdentityCollection());
    }

    /**
     * The province is registered before its cities are written, so when a City writes its province
     * field and meets this province again, only the identity is emitted.
     */
    public static void write(com.eltaza.commerce.model.Province province$$2, Parcel parcel$$3, int flags$$2, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(province$$2);
        if (identity$$0 != -1) {
            parcel$$3 .writeInt(identity$$0);
        } else {
            parcel$$3 .writeInt(identityMap$$0 .put(province$$2));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, Province.class, province$$2, "name"));
            // -1 marks a null list; otherwise the size comes first. Example: two cities give
            // identity, name, 2, then two City entries.
            if (InjectionUtil.getField(new InjectionUtil.GenericType<List<com.eltaza.commerce.model.City>>(), Province.class, province$$2, "cities") == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<com.eltaza.commerce.model.City>>(), Province.class, province$$2, "cities").size());
                for (com.eltaza.commerce.model.City city$$0 : InjectionUtil.getField(new InjectionUtil.GenericType<List<com.eltaza.commerce.model.City>>(), Province.class, province$$2, "cities")) {
                    com.eltaza.commerce.model.City$$Parcelable.write(city$$0, parcel$$3, flags$$2, identityMap$$0);
                }
            }
        }
    }

    public com.eltaza.commerce.model.Province getParcel() {
        return province$$0;
    }

    public static com.eltaza.commerce.model.Province read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$4 .readInt();
        // A known identity returns the existing Province; this is how a city's back-reference to
        // its province resolves during a nested read.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.eltaza.commerce.model.Province) identityMap$$1 .get(identity$$1));
        } else {
            com.eltaza.commerce.model.Province province$$3;
            // Reserving and storing the empty province first lets the City reads below reach it
            // while its cities list is still being filled.
            int reservation$$0 = identityMap$$1 .reserve();
            province$$3 = new com.eltaza.commerce.model.Province();
            identityMap$$1 .put(reservation$$0, province$$3);
            InjectionUtil.setField(Province.class, province$$3, "name", parcel$$4 .readString());
            List<com.eltaza.commerce.model.City> list$$0;
            int count$$0 = parcel$$4 .readInt();
            // Negative count restores null; zero gives an empty list.
            if (count$$0 < 0) {
                list$$0 = null;
            } else {
                list$$0 = new ArrayList<com.eltaza.commerce.model.City>(count$$0);
                {
                    int i$$0 = count$$0;
                    while (i$$0 > 0) {
                        // Each City read here shares the map, so a city whose province field
                        // points back here gets this same instance.
                        list$$0 .add(com.eltaza.commerce.model.City$$Parcelable.read(parcel$$4, identityMap$$1));
                        i$$0--;
                    }
                }
            }
            InjectionUtil.setField(Province.class, province$$3, "cities", list$$0);
            // Stored again under the written identity once the list is set.
            identityMap$$1 .put(identity$$1, province$$3);
            return province$$3;
        }
    }

}
