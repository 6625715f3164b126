/*
 * Lets a Merchant travel between Android components as a Parcelable, using Parceler's
 * ParcelWrapper and reading and writing all 23 private fields by reflection through InjectionUtil.
 * The static write and read methods share one IdentityCollection per pass. The first time a
 * merchant is seen, its full record is written; after that, only its identity int is written, and
 * read returns the instance it already built. Parcel data is positional, so the field order in
 * write and in read must match one for one.
 */
package com.eltaza.commerce.model;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Merchant$$Parcelable implements Parcelable, ParcelWrapper<Merchant> {

    /**
     * The wrapped merchant, stored as given, serialized by writeToParcel and returned by
     * getParcel.
     */
    private Merchant merchant$$0;

    /**
     * Used both to wrap a merchant before parceling it and by CREATOR to wrap the instance rebuilt
     * by read.
     */
    public Merchant$$Parcelable(Merchant merchant) {
        merchant$$0 = merchant;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // A fresh IdentityCollection per top-level write restarts identity keys in every parcel,
        // matching the fresh map CREATOR passes to read.
        write(merchant$$0, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * Writes an identity int, then stops if getKey already knows this merchant, so a merchant
     * reached twice in one pass costs one int the second time. Otherwise it writes every field in
     * the fixed order below. Callers that pass their own identityMap share these identities with
     * the rest of their parcel.
     */
    public static void write(Merchant merchant, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap.getKey(merchant);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns a new key and returns it, and the key goes ahead of the fields so the
            // reader sees the identity first.
            parcel.writeInt(identityMap.put(merchant));
            parcel.writeString((String) org.parceler.InjectionUtil.getField(java.lang.String.class, Merchant.class, merchant, "address"));
            parcel.writeString((String) org.parceler.InjectionUtil.getField(java.lang.String.class, Merchant.class, merchant, "lastActive"));
            parcel.writeString((String) org.parceler.InjectionUtil.getField(java.lang.String.class, Merchant.class, merchant, "companyName"));
            parcel.writeString((String) org.parceler.InjectionUtil.getField(java.lang.String.class, Merchant.class, merchant, "idCardNo"));
            parcel.writeString((String) org.parceler.InjectionUtil.getField(java.lang.String.class, Merchant.class, merchant, "description"));
            parcel.writeString((String) org.parceler.InjectionUtil.getField(java.lang.String.class, Merchant.class, merchant, "official"));
            parcel.writeString((String) org.parceler.InjectionUtil.getField(java.lang.String.class, Merchant.class, merchant, "profileImage"));
            parcel.writeString((String) org.parceler.InjectionUtil.getField(java.lang.String.class, Merchant.class, merchant, "otherEcommerceLink"));
            parcel.writeString((String) org.parceler.InjectionUtil.getField(java.lang.String.class, Merchant.class, merchant, "openSince"));
            parcel.writeString((String) org.parceler.InjectionUtil.getField(java.lang.String.class, Merchant.class, merchant, "offlineFrom"));
            parcel.writeString((String) org.parceler.InjectionUtil.getField(java.lang.String.class, Merchant.class, merchant, "bannerImage"));
            parcel.writeString((String) org.parceler.InjectionUtil.getField(java.lang.String.class, Merchant.class, merchant, "offline"));
            parcel.writeString((String) org.parceler.InjectionUtil.getField(java.lang.String.class, Merchant.class, merchant, "quote"));
            parcel.writeString((String) org.parceler.InjectionUtil.getField(java.lang.String.class, Merchant.class, merchant, "ownerName"));
            parcel.writeString((String) org.parceler.InjectionUtil.getField(java.lang.String.class, Merchant.class, merchant, "phone"));
            parcel.writeString((String) org.parceler.InjectionUtil.getField(java.lang.String.class, Merchant.class, merchant, "idCardFile"));
            // averageRating is the only float and is unboxed from the Float that getField returns;
            // it pairs with readFloat in read.
            parcel.writeFloat(((Float) org.parceler.InjectionUtil.getField(float.class, Merchant.class, merchant, "averageRating")).floatValue());
            parcel.writeString((String) org.parceler.InjectionUtil.getField(java.lang.String.class, Merchant.class, merchant, "name"));
            parcel.writeString((String) org.parceler.InjectionUtil.getField(java.lang.String.class, Merchant.class, merchant, "offlineTo"));
            parcel.writeString((String) org.parceler.InjectionUtil.getField(java.lang.String.class, Merchant.class, merchant, "logo"));
            // id is the only int field, written between the logo and email strings, and read must
            // take it at that same point.
            parcel.writeInt(((Integer) org.parceler.InjectionUtil.getField(int.class, Merchant.class, merchant, "id")).intValue());
            parcel.writeString((String) org.parceler.InjectionUtil.getField(java.lang.String.class, Merchant.class, merchant, "email"));
            parcel.writeString((String) org.parceler.InjectionUtil.getField(java.lang.String.class, Merchant.class, merchant, "status"));
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public Merchant getParcel() {
        // Returns the instance passed to the constructor or the one rebuilt by read.
        return merchant$$0;
    }

    /**
     * Android locates a Parcelable's factory through a public static field named CREATOR, so its
     * name and modifiers must stay as they are.
     */
    public static final Creator<Merchant$$Parcelable> CREATOR = new Creator<Merchant$$Parcelable>() {
        @Override
        public Merchant$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new Merchant$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public Merchant$$Parcelable[] newArray(int size) {
            // Only allocates the array; its slots stay null.
            return new Merchant$$Parcelable[size];
        }
    };

    /**
     * Reads the identity int first. A known identity returns the existing instance, so shared
     * references stay shared. A reserved identity means the merchant is still being built, and
     * read throws. Otherwise it builds a new Merchant from the fields that follow.
     */
    public static Merchant read(android.os.Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Merchant) identityMap.get(identity);
        } else {
            // The empty merchant is registered under a reserved key before its fields are read,
            // with the no-arg constructor supplying the instance.
            int key = identityMap.reserve();
            Merchant merchant = new Merchant();
            identityMap.put(key, merchant);
            // These calls mirror the write order exactly: strings with readString, averageRating
            // with readFloat and id with readInt. A single swap shifts every later value and can
            // turn reads into the wrong types.
            org.parceler.InjectionUtil.setField(Merchant.class, merchant, "address", parcel.readString());
            org.parceler.InjectionUtil.setField(Merchant.class, merchant, "lastActive", parcel.readString());
            org.parceler.InjectionUtil.setField(Merchant.class, merchant, "companyName", parcel.readString());
            org.parceler.InjectionUtil.setField(Merchant.class, merchant, "idCardNo", parcel.readString());
            org.parceler.InjectionUtil.setField(Merchant.class, merchant, "description", parcel.readString());
            org.parceler.InjectionUtil.setField(Merchant.class, merchant, "official", parcel.readString());
            org.parceler.InjectionUtil.setField(Merchant.class, merchant, "profileImage", parcel.readString());
            org.parceler.InjectionUtil.setField(Merchant.class, merchant, "otherEcommerceLink", parcel.readString());
            org.parceler.InjectionUtil.setField(Merchant.class, merchant, "openSince", parcel.readString());
            org.parceler.InjectionUtil.setField(Merchant.class, merchant, "offlineFrom", parcel.readString());
            org.parceler.InjectionUtil.setField(Merchant.class, merchant, "bannerImage", parcel.readString());
            org.parceler.InjectionUtil.setField(Merchant.class, merchant, "offline", parcel.readString());
            org.parceler.InjectionUtil.setField(Merchant.class, merchant, "quote", parcel.readString());
            org.parceler.InjectionUtil.setField(Merchant.class, merchant, "ownerName", parcel.readString());
            org.parceler.InjectionUtil.setField(Merchant.class, merchant, "phone", parcel.readString());
            org.parceler.InjectionUtil.setField(Merchant.class, merchant, "idCardFile", parcel.readString());
            org.parceler.InjectionUtil.setField(Merchant.class, merchant, "averageRating", Float.valueOf(parcel.readFloat()));
            org.parceler.InjectionUtil.setField(Merchant.class, merchant, "name", parcel.readString());
            org.parceler.InjectionUtil.setField(Merchant.class, merchant, "offlineTo", parcel.readString());
            org.parceler.InjectionUtil.setField(Merchant.class, merchant, "logo", parcel.readString());
            org.parceler.InjectionUtil.setField(Merchant.class, merchant, "id", Integer.valueOf(parcel.readInt()));
            org.parceler.InjectionUtil.setField(Merchant.class, merchant, "email", parcel.readString());
            org.parceler.InjectionUtil.setField(Merchant.class, merchant, "status", parcel.readString());
            // Stores the merchant under the identity read from the parcel, so later records
            // carrying that identity return this same instance.
            identityMap.put(identity, merchant);
            return merchant;
        }
    }

}
