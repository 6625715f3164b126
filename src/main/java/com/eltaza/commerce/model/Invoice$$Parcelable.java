/*
 * Lets an Invoice travel between Android components as a Parcelable, using Parceler's
 * ParcelWrapper and reading and writing each private field by reflection through InjectionUtil.
 * The static write and read methods share one IdentityCollection per pass. The first time an
 * invoice is seen, its full record is written; after that, only its identity int is written, and
 * read hands back the instance it already built. Nested orders go through Order$$Parcelable with
 * the same map. Parcel data is positional, so the field order in write and in read must match
 * exactly.
 */
package com.eltaza.commerce.model;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Invoice$$Parcelable implements Parcelable, ParcelWrapper<Invoice> {

    /**
     * The wrapped invoice, stored as given, serialized by writeToParcel and returned by getParcel.
     */
    private Invoice invoice$$0;

    /**
     * Callers use this to wrap an invoice before putting it in a Parcel, and CREATOR uses it to
     * wrap the instance rebuilt by read.
     */
    public Invoice$$Parcelable(Invoice invoice) {
        invoice$$0 = invoice;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // A fresh IdentityCollection for each top-level write means identity keys start over in
        // every parcel, matching the fresh map CREATOR gives to read.
        write(invoice$$0, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * Record layout: an identity int first, then either nothing more, when this invoice was
     * already written in this pass and getKey returns a key, or every field in fixed order. For
     * example, an invoice reached twice in one pass is written in full the first time and as just
     * its key the second time.
     */
    public static void write(Invoice invoice, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap.getKey(invoice);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the new key and returns it, and the key is written ahead of the fields
            // so the reader always meets the identity first.
            parcel.writeInt(identityMap.put(invoice));
            // getField boxes primitive fields, so they are unboxed here; eWalletPayment is the
            // only double and pairs with readDouble in read.
            parcel.writeDouble(((Double) org.parceler.InjectionUtil.getField(double.class, Invoice.class, invoice, "eWalletPayment")).doubleValue());
            parcel.writeString((String) org.parceler.InjectionUtil.getField(java.lang.String.class, Invoice.class, invoice, "updatedBy"));
            parcel.writeString((String) org.parceler.InjectionUtil.getField(java.lang.String.class, Invoice.class, invoice, "totalVoucherDiscountAmount"));
            parcel.writeString((String) org.parceler.InjectionUtil.getField(java.lang.String.class, Invoice.class, invoice, "invoiceDate"));
            parcel.writeString((String) org.parceler.InjectionUtil.getField(java.lang.String.class, Invoice.class, invoice, "createdAt"));
            parcel.writeString((String) org.parceler.InjectionUtil.getField(java.lang.String.class, Invoice.class, invoice, "totalOrderAmount"));
            parcel.writeInt(((Integer) org.parceler.InjectionUtil.getField(int.class, Invoice.class, invoice, "uniqueCode")).intValue());
            parcel.writeString((String) org.parceler.InjectionUtil.getField(java.lang.String.class, Invoice.class, invoice, "createdBy"));
            parcel.writeString((String) org.parceler.InjectionUtil.getField(java.lang.String.class, Invoice.class, invoice, "invoiceNumber"));
            parcel.writeString((String) org.parceler.InjectionUtil.getField(java.lang.String.class, Invoice.class, invoice, "paymentMethod"));
            parcel.writeInt(((Integer) org.parceler.InjectionUtil.getField(int.class, Invoice.class, invoice, "customerDetailsId")).intValue());
            // The list is encoded as a size followed by its elements, with -1 marking null. Two
            // orders write 2 and then two Order records; an empty list writes 0 and nothing else.
            if (org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<java.util.List<com.eltaza.commerce.model.Order>>(), Invoice.class, invoice, "orders") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<java.util.List<com.eltaza.commerce.model.Order>>(), Invoice.class, invoice, "orders").size());
                for (Order order$$1 : org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<java.util.List<com.eltaza.commerce.model.Order>>(), Invoice.class, invoice, "orders")) {
                    // Passing the same identityMap lets an Order that appears more than once in
                    // this parcel be written as just its identity.
                    Order$$Parcelable.write(order$$1, parcel, flags, identityMap);
                }
            }
            // id comes after all order records, so read must take in every order before it reads
            // id.
            parcel.writeInt(((Integer) org.parceler.InjectionUtil.getField(int.class, Invoice.class, invoice, "id")).intValue());
            parcel.writeString((String) org.parceler.InjectionUtil.getField(java.lang.String.class, Invoice.class, invoice, "totalInvoiceAmount"));
            parcel.writeString((String) org.parceler.InjectionUtil.getField(java.lang.String.class, Invoice.class, invoice, "paymentDate"));
            parcel.writeString((String) org.parceler.InjectionUtil.getField(java.lang.String.class, Invoice.class, invoice, "donationAmount"));
            parcel.writeString((String) org.parceler.InjectionUtil.getField(java.lang.String.class, Invoice.class, invoice, "status"));
            parcel.writeString((String) org.parceler.InjectionUtil.getField(java.lang.String.class, Invoice.class, invoice, "updatedAt"));
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public Invoice getParcel() {
        // Returns either the instance passed to the constructor or the one rebuilt by read.
        return invoice$$0;
    }

    /**
     * Android finds a Parcelable's factory through a public static field named CREATOR, so this
     * field's name and modifiers must stay as they are.
     */
    public static final Creator<Invoice$$Parcelable> CREATOR = new Creator<Invoice$$Parcelable>() {
        @Override
        public Invoice$$Parcelable createFromParcel(android.os.Parcel parcel) {
            // Each top-level unparcel starts a new identity map, in step with writeToParcel.
            return new Invoice$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public Invoice$$Parcelable[] newArray(int size) {
            // Only allocates the array; its slots stay null.
            return new Invoice$$Parcelable[size];
        }
    };

    /**
     * Reads the identity int first. An identity already in the map returns that same instance, so
     * references shared at write time stay shared after reading. An identity that is still
     * reserved means the invoice is only part built, and read throws. Otherwise it builds a new
     * Invoice from the fields that follow.
     */
    public static Invoice read(android.os.Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Invoice) identityMap.get(identity);
        } else {
            // The empty invoice is registered under a reserved key before any field is read, so
            // the map already holds it while the nested orders are read.
            int key = identityMap.reserve();
            Invoice invoice = new Invoice();
            identityMap.put(key, invoice);
            // These setField calls follow the order of the getField calls in write one for one;
            // moving or dropping one on either side shifts every later value.
            org.parceler.InjectionUtil.setField(Invoice.class, invoice, "eWalletPayment", Double.valueOf(parcel.readDouble()));
            org.parceler.InjectionUtil.setField(Invoice.class, invoice, "updatedBy", parcel.readString());
            org.parceler.InjectionUtil.setField(Invoice.class, invoice, "totalVoucherDiscountAmount", parcel.readString());
            org.parceler.InjectionUtil.setField(Invoice.class, invoice, "invoiceDate", parcel.readString());
            org.parceler.InjectionUtil.setField(Invoice.class, invoice, "createdAt", parcel.readString());
            org.parceler.InjectionUtil.setField(Invoice.class, invoice, "totalOrderAmount", parcel.readString());
            org.parceler.InjectionUtil.setField(Invoice.class, invoice, "uniqueCode", Integer.valueOf(parcel.readInt()));
            org.parceler.InjectionUtil.setField(Invoice.class, invoice, "createdBy", parcel.readString());
            org.parceler.InjectionUtil.setField(Invoice.class, invoice, "invoiceNumber", parcel.readString());
            org.parceler.InjectionUtil.setField(Invoice.class, invoice, "paymentMethod", parcel.readString());
            org.parceler.InjectionUtil.setField(Invoice.class, invoice, "customerDetailsId", Integer.valueOf(parcel.readInt()));
            java.util.List<Order> orders$$2;
            // A negative size gives a null list, matching the -1 that write uses for null; 0 gives
            // an empty ArrayList, and n gives an ArrayList presized to n.
            int order$$2__size = parcel.readInt();
            if (order$$2__size < 0) {
                orders$$2 = null;
            } else {
                orders$$2 = new java.util.ArrayList<Order>(order$$2__size);
                int order$$2__i = 0;
                for (; order$$2__i < order$$2__size; order$$2__i++) {
                    // Each order is read with the shared identityMap, so an order written only as
                    // its identity resolves to the instance already built.
                    orders$$2.add((Order) Order$$Parcelable.read(parcel, identityMap));
                }
            }
            org.parceler.InjectionUtil.setField(Invoice.class, invoice, "orders", orders$$2);
            org.parceler.InjectionUtil.setField(Invoice.class, invoice, "id", Integer.valueOf(parcel.readInt()));
            org.parceler.InjectionUtil.setField(Invoice.class, invoice, "totalInvoiceAmount", parcel.readString());
            org.parceler.InjectionUtil.setField(Invoice.class, invoice, "paymentDate", parcel.readString());
            org.parceler.InjectionUtil.setField(Invoice.class, invoice, "donationAmount", parcel.readString());
            org.parceler.InjectionUtil.setField(Invoice.class, invoice, "status", parcel.readString());
            org.parceler.InjectionUtil.setField(Invoice.class, invoice, "updatedAt", parcel.readString());
            // Stores the invoice under the identity read from the parcel, so later records
            // carrying that identity return this instance.
            identityMap.put(identity, invoice);
            return invoice;
        }
    }

}
