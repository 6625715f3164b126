/*
 * Flattens a Travel object graph into an Android Parcel and rebuilds it, through the Parcelable
 * interface and Parceler's ParcelWrapper. The static write() and read() walk the same fields in
 * one fixed order, reaching private fields of Travel by name through InjectionUtil. They hand
 * nested Airline, Tour and DefaultPrice values to those types' own wrappers' static write() and
 * read(). One IdentityCollection is passed through every nested call of a single pass, so an
 * object met twice is written once and later referred to only by its integer id. writeToParcel and
 * CREATOR each start that pass with a fresh map.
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

public class Travel$$Parcelable
    implements Parcelable, ParcelWrapper<com.eltaza.commerce.model.Travel>
{

    /**
     * Travel held by this wrapper; set only by the constructor and handed back unchanged by
     * getParcel().
     */
    private com.eltaza.commerce.model.Travel travel$$0;
    /**
     * Entry point Android uses to rebuild the wrapper; each createFromParcel call begins with an
     * empty identity map, so ids only have meaning within one parcelled graph.
     */
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<Travel$$Parcelable> CREATOR = new Parcelable.Creator<Travel$$Parcelable>() {


        public Travel$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new Travel$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        public Travel$$Parcelable[] newArray(int size) {
            return new Travel$$Parcelable[size] ;
        }

    }
    ;

    public Travel$$Parcelable(com.eltaza.commerce.model.Travel travel$$1) {
        travel$$0 = travel$$1;
    }

    /**
     * Returns 0 because no special objects, such as file descriptors, are flagged in the written
     * contents.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Starts a new identity map on every call, so the same Travel parcelled twice is written in
     * full both times.
     */
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(travel$$0, parcel$$1, flags, new IdentityCollection());
    }

    /**
     * Writes an int id first: if the map already holds this instance (getKey is not -1), that id
     * alone is written and nothing else. Otherwise put() assigns a new id, which is written,
     * followed by every field. The parcel carries no field names, so the order here must match
     * read() exactly; inserting or moving a field on one side only shifts every later value onto
     * the wrong field. Field names are plain strings, so renaming a Travel field must be mirrored
     * here and in read().
     */
    public static void write(com.eltaza.commerce.model.Travel travel$$2, Parcel parcel$$3, int flags$$2, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(travel$$2);
        if (identity$$0 != -1) {
            parcel$$3 .writeInt(identity$$0);
        } else {
            parcel$$3 .writeInt(identityMap$$0 .put(travel$$2));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, Travel.class, travel$$2, "departureTime"));
            // Lists are written as a count and then their items, and a null list is written as
            // count -1 so read() can restore null rather than an empty list; for example ["X","Y"]
            // writes 2, "X", "Y", while an empty list writes just 0.
            if (InjectionUtil.getField(new InjectionUtil.GenericType<List<java.lang.String>>(), Travel.class, travel$$2, "destination") == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<java.lang.String>>(), Travel.class, travel$$2, "destination").size());
                for (java.lang.String string$$0 : InjectionUtil.getField(new InjectionUtil.GenericType<List<java.lang.String>>(), Travel.class, travel$$2, "destination")) {
                    parcel$$3 .writeString(string$$0);
                }
            }

            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, Travel.class, travel$$2, "type"));
            // Each nested Travel goes through this same method with the same identity map. Because
            // put() ran before any field was written, a travel that lists itself, or one listed
            // twice, is written in full once and then only as its bare id, so the recursion cannot
            // loop forever.
            if (InjectionUtil.getField(new InjectionUtil.GenericType<List<com.eltaza.commerce.model.Travel>>(), Travel.class, travel$$2, "otherTravels") == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<com.eltaza.commerce.model.Travel>>(), Travel.class, travel$$2, "otherTravels").size());
                for (com.eltaza.commerce.model.Travel travel$$3 : InjectionUtil.getField(new InjectionUtil.GenericType<List<com.eltaza.commerce.model.Travel>>(), Travel.class, travel$$2, "otherTravels")) {
                    write(travel$$3, parcel$$3, flags$$2, identityMap$$0);
                }
            }

            parcel$$3 .writeInt(InjectionUtil.getField(int.class, Travel.class, travel$$2, "maxPurchase"));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, Travel.class, travel$$2, "paymentType"));
            parcel$$3 .writeInt(InjectionUtil.getField(int.class, Travel.class, travel$$2, "duration"));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, Travel.class, travel$$2, "itineraryDescription"));
            parcel$$3 .writeFloat(InjectionUtil.getField(float.class, Travel.class, travel$$2, "averageRating"));
            if (InjectionUtil.getField(new InjectionUtil.GenericType<List<com.eltaza.commerce.model.Travel.Airline>>(), Travel.class, travel$$2, "airlines") == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<com.eltaza.commerce.model.Travel.Airline>>(), Travel.class, travel$$2, "airlines").size());
                for (com.eltaza.commerce.model.Travel.Airline airline$$0 : InjectionUtil.getField(new InjectionUtil.GenericType<List<com.eltaza.commerce.model.Travel.Airline>>(), Travel.class, travel$$2, "airlines")) {
                    // Airlines share the identity map too, so one Airline instance referenced from
                    // several travels in the graph is written in full once.
                    com.eltaza.commerce.model.Travel$Airline$$Parcelable.write(airline$$0, parcel$$3, flags$$2, identityMap$$0);
                }
            }

            parcel$$3 .writeInt(InjectionUtil.getField(int.class, Travel.class, travel$$2, "id"));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, Travel.class, travel$$2, "departureDate"));
            parcel$$3 .writeInt(InjectionUtil.getField(int.class, Travel.class, travel$$2, "minimalParticipants"));
            parcel$$3 .writeInt(InjectionUtil.getField(int.class, Travel.class, travel$$2, "stock"));
            if (InjectionUtil.getField(new InjectionUtil.GenericType<List<java.lang.String>>(), Travel.class, travel$$2, "gallery") == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<java.lang.String>>(), Travel.class, travel$$2, "gallery").size());
                for (java.lang.String string$$1 : InjectionUtil.getField(new InjectionUtil.GenericType<List<java.lang.String>>(), Travel.class, travel$$2, "gallery")) {
                    parcel$$3 .writeString(string$$1);
                }
            }

            // Tour and DefaultPrice values are written inline by their wrappers, with the same
            // flags and identity map, at this fixed point in the sequence.
            com.eltaza.commerce.model.Tour$$Parcelable.write(InjectionUtil.getField(com.eltaza.commerce.model.Tour.class, Travel.class, travel$$2, "tourCompany"), parcel$$3, flags$$2, identityMap$$0);
            com.eltaza.commerce.model.Travel$DefaultPrice$$Parcelable.write(InjectionUtil.getField(com.eltaza.commerce.model.Travel.DefaultPrice.class, Travel.class, travel$$2, "defaultPrice"), parcel$$3, flags$$2, identityMap$$0);
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, Travel.class, travel$$2, "priceNotIncluded"));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, Travel.class, travel$$2, "departureCity"));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, Travel.class, travel$$2, "featureDescription"));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, Travel.class, travel$$2, "hasWholesalePrice"));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, Travel.class, travel$$2, "termAndCondition"));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, Travel.class, travel$$2, "featuredImage"));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, Travel.class, travel$$2, "name"));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, Travel.class, travel$$2, "priceIncluded"));
            parcel$$3 .writeString(InjectionUtil.getField(java.lang.String.class, Travel.class, travel$$2, "status"));
        }
    }

    public com.eltaza.commerce.model.Travel getParcel() {
        return travel$$0;
    }

    /**
     * Reads the leading id. If the map already knows that id, the stored instance is returned and
     * no fields are read, which mirrors the short form written by write(). An id whose slot is
     * still only reserved, with no instance placed in it, cannot be resolved, so an exception is
     * thrown.
     */
    public static com.eltaza.commerce.model.Travel read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$4 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.eltaza.commerce.model.Travel) identityMap$$1 .get(identity$$1));
        } else {
            // For an unseen id, a slot is reserved and the empty Travel is placed in it before any
            // field is read, so nested entries read below can already reach this instance. Fields
            // are then read in exactly write()'s order.
            com.eltaza.commerce.model.Travel travel$$5;
            int reservation$$0 = identityMap$$1 .reserve();
            // Needs an accessible no-argument constructor on Travel; list fields it initialises,
            // such as gallery, are then overwritten by whatever the stream holds, including null.
            travel$$5 = new com.eltaza.commerce.model.Travel();
            identityMap$$1 .put(reservation$$0, travel$$5);
            InjectionUtil.setField(Travel.class, travel$$5, "departureTime", parcel$$4 .readString());
            List<java.lang.String> list$$0;
            // A negative count means the list was null when written; otherwise exactly count items
            // follow. The ArrayList is sized up front, and a count of 0 yields an empty list, not
            // null.
            int count$$0 = parcel$$4 .readInt();
            if (count$$0 < 0) {
                list$$0 = null;
            } else {
                list$$0 = new ArrayList<java.lang.String>(count$$0);
                {
                    int i$$0 = count$$0;
                    while (i$$0 > 0) {
                        list$$0 .add(parcel$$4 .readString());
                        i$$0--;
                    }
                }
            }
            InjectionUtil.setField(Travel.class, travel$$5, "destination", list$$0);
            InjectionUtil.setField(Travel.class, travel$$5, "type", parcel$$4 .readString());
            List<com.eltaza.commerce.model.Travel> list$$1;
            int count$$1 = parcel$$4 .readInt();
            if (count$$1 < 0) {
                list$$1 = null;
            } else {
                list$$1 = new ArrayList<com.eltaza.commerce.model.Travel>(count$$1);
                {
                    int i$$1 = count$$1;
                    while (i$$1 > 0) {
                        // Recurses with the shared map, so back-references among nested travels
                        // resolve to the instances already rebuilt.
                        list$$1 .add(read(parcel$$4, identityMap$$1));
                        i$$1--;
                    }
                }
            }
            InjectionUtil.setField(Travel.class, travel$$5, "otherTravels", list$$1);
            InjectionUtil.setField(Travel.class, travel$$5, "maxPurchase", parcel$$4 .readInt());
            InjectionUtil.setField(Travel.class, travel$$5, "paymentType", parcel$$4 .readString());
            InjectionUtil.setField(Travel.class, travel$$5, "duration", parcel$$4 .readInt());
            InjectionUtil.setField(Travel.class, travel$$5, "itineraryDescription", parcel$$4 .readString());
            InjectionUtil.setField(Travel.class, travel$$5, "averageRating", parcel$$4 .readFloat());
            List<com.eltaza.commerce.model.Travel.Airline> list$$2;
            int count$$2 = parcel$$4 .readInt();
            if (count$$2 < 0) {
                list$$2 = null;
            } else {
                list$$2 = new ArrayList<com.eltaza.commerce.model.Travel.Airline>(count$$2);
                {
                    int i$$2 = count$$2;
                    while (i$$2 > 0) {
                        list$$2 .add(com.eltaza.commerce.model.Travel$Airline$$Parcelable.read(parcel$$4, identityMap$$1));
                        i$$2--;
                    }
                }
            }
            InjectionUtil.setField(Travel.class, travel$$5, "airlines", list$$2);
            InjectionUtil.setField(Travel.class, travel$$5, "id", parcel$$4 .readInt());
            InjectionUtil.setField(Travel.class, travel$$5, "departureDate", parcel$$4 .readString());
            InjectionUtil.setField(Travel.class, travel$$5, "minimalParticipants", parcel$$4 .readInt());
            InjectionUtil.setField(Travel.class, travel$$5, "stock", parcel$$4 .readInt());
            List<java.lang.String> list$$3;
            int count$$3 = parcel$$4 .readInt();
            if (count$$3 < 0) {
                list$$3 = null;
            } else {
                list$$3 = new ArrayList<java.lang.String>(count$$3);
                {
                    int i$$3 = count$$3;
                    while (i$$3 > 0) {
                        list$$3 .add(parcel$$4 .readString());
                        i$$3--;
                    }
                }
            }
            InjectionUtil.setField(Travel.class, travel$$5, "gallery", list$$3);
            // Tour and DefaultPrice must be read at the same position where write() put them,
            // since their wrappers consume their own part of the stream.
            InjectionUtil.setField(Travel.class, travel$$5, "tourCompany", com.eltaza.commerce.model.Tour$$Parcelable.read(parcel$$4, identityMap$$1));
            InjectionUtil.setField(Travel.class, travel$$5, "defaultPrice", com.eltaza.commerce.model.Travel$DefaultPrice$$Parcelable.read(parcel$$4, identityMap$$1));
            InjectionUtil.setField(Travel.class, travel$$5, "priceNotIncluded", parcel$$4 .readString());
            InjectionUtil.setField(Travel.class, travel$$5, "departureCity", parcel$$4 .readString());
            InjectionUtil.setField(Travel.class, travel$$5, "featureDescription", parcel$$4 .readString());
            InjectionUtil.setField(Travel.class, travel$$5, "hasWholesalePrice", parcel$$4 .readString());
            InjectionUtil.setField(Travel.class, travel$$5, "termAndCondition", parcel$$4 .readString());
            InjectionUtil.setField(Travel.class, travel$$5, "featuredImage", parcel$$4 .readString());
            InjectionUtil.setField(Travel.class, travel$$5, "name", parcel$$4 .readString());
            InjectionUtil.setField(Travel.class, travel$$5, "priceIncluded", parcel$$4 .readString());
            InjectionUtil.setField(Travel.class, travel$$5, "status", parcel$$4 .readString());
            // Records the finished instance under the id read from the stream, so later
            // occurrences of that id in this parcel return it.
            identityMap$$1 .put(identity$$1, travel$$5);
            return travel$$5;
        }
    }

}
