/*
 * Flattens CartResponse.Data.Cart (promo, money totals, invoice number, item count and order list)
 * to a Parcel and rebuilds it. Every field is private, so each one is fetched and set by name
 * through InjectionUtil. write and read handle the fields in one fixed order: promo,
 * totalOrderAmount, remainingInvoiceAmount, invoiceNumber, totalOrderItem, orders,
 * totalVoucherDiscountAmount, totalInvoiceAmount, totalShippingAmount. That order is the only
 * thing that lines the bytes up, so a field added or moved on one side must be matched on the
 * other. Promo and each Order go to their own Parcelable helpers, all sharing one
 * IdentityCollection.
 */
package com.eltaza.commerce.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.eltaza.commerce.model.Order$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CartResponse$Data$Cart$$Parcelable
    implements Parcelable, ParcelWrapper<com.eltaza.commerce.response.CartResponse.Data.Cart>
{

    /**
     * The Cart wrapped here, set by the constructor and returned by getParcel.
     */
    private com.eltaza.commerce.response.CartResponse.Data.Cart cart$$0;

    public CartResponse$Data$Cart$$Parcelable(com.eltaza.commerce.response.CartResponse.Data.Cart eltaza$commerce$response$CartResponse$Data$Cart$$0) {
        this.cart$$0 = eltaza$commerce$response$CartResponse$Data$Cart$$0;
    }

    /**
     * Zero means no file descriptors or other special objects are in the flattened form.
     */
    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh IdentityCollection per top-level write, so keys are shared only among objects
        // reached from this cart.
        CartResponse$Data$Cart$$Parcelable.write(cart$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.eltaza.commerce.response.CartResponse.Data.Cart eltaza$commerce$response$CartResponse$Data$Cart$, Parcel parcel, int flags, IdentityCollection identitycollection) {
        int key = identitycollection.getKey(eltaza$commerce$response$CartResponse$Data$Cart$);
        // Already written in this pass, so only its key is emitted and the field block is skipped.
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // put assigns the new key, which is written before any field so read can register the
            // instance under it.
            parcel.writeInt(identitycollection.put(eltaza$commerce$response$CartResponse$Data$Cart$));
            // Promo is written first, through its own helper with the shared IdentityCollection.
            com.eltaza.commerce.response.CartResponse.Data.Cart.Promo eltaza$commerce$response$CartResponse$Data$Cart$Promo$ = ((com.eltaza.commerce.response.CartResponse.Data.Cart.Promo) InjectionUtil.getField(com.eltaza.commerce.response.CartResponse.Data.Cart.Promo.class, com.eltaza.commerce.response.CartResponse.Data.Cart.class, eltaza$commerce$response$CartResponse$Data$Cart$, "promo"));
            CartResponse$Data$Cart$Promo$$Parcelable.write(eltaza$commerce$response$CartResponse$Data$Cart$Promo$, parcel, flags, identitycollection);
            // Doubles and ints are written raw, with no marker, so read must call readDouble or
            // readInt at exactly the same position.
            double totalOrderAmount = ((double) InjectionUtil.getField(double.class, com.eltaza.commerce.response.CartResponse.Data.Cart.class, eltaza$commerce$response$CartResponse$Data$Cart$, "totalOrderAmount"));
            parcel.writeDouble(totalOrderAmount);
            double remainingInvoiceAmount = ((double) InjectionUtil.getField(double.class, com.eltaza.commerce.response.CartResponse.Data.Cart.class, eltaza$commerce$response$CartResponse$Data$Cart$, "remainingInvoiceAmount"));
            parcel.writeDouble(remainingInvoiceAmount);
            // writeString accepts null, and readString returns null for it, so a missing invoice
            // number round-trips as null.
            String invoiceNumber = ((String) InjectionUtil.getField(String.class, com.eltaza.commerce.response.CartResponse.Data.Cart.class, eltaza$commerce$response$CartResponse$Data$Cart$, "invoiceNumber"));
            parcel.writeString(invoiceNumber);
            int totalOrderItem = ((int) InjectionUtil.getField(int.class, com.eltaza.commerce.response.CartResponse.Data.Cart.class, eltaza$commerce$response$CartResponse$Data$Cart$, "totalOrderItem"));
            parcel.writeInt(totalOrderItem);
            // -1 marks a null list. Any other value is the element count, so an empty list writes
            // 0 and reads back as an empty list, not null.
            if((InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<com.eltaza.commerce.model.Order>>(), com.eltaza.commerce.response.CartResponse.Data.Cart.class, eltaza$commerce$response$CartResponse$Data$Cart$, "orders")) == null) {
                parcel.writeInt(-1);
            } else {
                // The count goes first, then one Order record per element. For two orders the
                // output is 2, then two Order records, each starting with its identity key.
                parcel.writeInt((InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<com.eltaza.commerce.model.Order>>(), com.eltaza.commerce.response.CartResponse.Data.Cart.class, eltaza$commerce$response$CartResponse$Data$Cart$, "orders")).size());
                for(com.eltaza.commerce.model.Order order : (InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<com.eltaza.commerce.model.Order>>(), com.eltaza.commerce.response.CartResponse.Data.Cart.class, eltaza$commerce$response$CartResponse$Data$Cart$, "orders"))) {
                    // Each Order shares the IdentityCollection, so the same Order appearing twice
                    // is written the second time as just its key.
                    Order$$Parcelable.write(order, parcel, flags, identitycollection);
                }
            }
            // The last three amounts come after the order list. This is not the order in which the
            // fields are declared in Cart.
            double totalVoucherDiscountAmount = ((double) InjectionUtil.getField(double.class, com.eltaza.commerce.response.CartResponse.Data.Cart.class, eltaza$commerce$response$CartResponse$Data$Cart$, "totalVoucherDiscountAmount"));
            parcel.writeDouble(totalVoucherDiscountAmount);
            double totalInvoiceAmount = ((double) InjectionUtil.getField(double.class, com.eltaza.commerce.response.CartResponse.Data.Cart.class, eltaza$commerce$response$CartResponse$Data$Cart$, "totalInvoiceAmount"));
            parcel.writeDouble(totalInvoiceAmount);
            double totalShippingAmount = ((double) InjectionUtil.getField(double.class, com.eltaza.commerce.response.CartResponse.Data.Cart.class, eltaza$commerce$response$CartResponse$Data$Cart$, "totalShippingAmount"));
            parcel.writeDouble(totalShippingAmount);
        }
    }

    public com.eltaza.commerce.response.CartResponse.Data.Cart getParcel() {
        return cart$$0;
    }

    /**
     * Android's required Creator. createFromParcel rebuilds the Cart with its own
     * IdentityCollection.
     */
    public static final Parcelable.Creator<CartResponse$Data$Cart$$Parcelable> CREATOR = new Parcelable.Creator<CartResponse$Data$Cart$$Parcelable>() {


            public CartResponse$Data$Cart$$Parcelable createFromParcel(Parcel parcel) {
                return new CartResponse$Data$Cart$$Parcelable(CartResponse$Data$Cart$$Parcelable.read(parcel, new IdentityCollection()));
            }

            public CartResponse$Data$Cart$$Parcelable[] newArray(int size) {
                return new CartResponse$Data$Cart$$Parcelable[size];
            }
        }
        ;

    public static com.eltaza.commerce.response.CartResponse.Data.Cart read(Parcel parcel, IdentityCollection identitycollection) {
        // Reads the identity key written first by write.
        int i = parcel.readInt();
        // A key already held means this cart was read earlier in the same pass.
        if(identitycollection.containsKey(i)) {
            // A reserved key is an instance still being assembled, and the code refuses to
            // continue.
            if(identitycollection.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((com.eltaza.commerce.response.CartResponse.Data.Cart) identitycollection.get(i));
            }
        } else {
            int i$0 = identitycollection.reserve();
            com.eltaza.commerce.response.CartResponse.Data.Cart cart = new com.eltaza.commerce.response.CartResponse.Data.Cart();
            // The empty Cart is registered under a reserved key before any field is read, so
            // nested Orders decoded below can run into it.
            identitycollection.put(i$0, cart);
            // Promo comes first, mirroring write.
            com.eltaza.commerce.response.CartResponse.Data.Cart.Promo createPromo = (CartResponse$Data$Cart$Promo$$Parcelable.read(parcel, identitycollection));
            InjectionUtil.setField(com.eltaza.commerce.response.CartResponse.Data.Cart.class, cart, "promo", createPromo);
            // Each double is read at the position write put it and stored into the private field
            // by name.
            double primitive$totalOrderAmount$double = parcel.readDouble();
            double totalOrderAmount = ((double) primitive$totalOrderAmount$double);
            InjectionUtil.setField(com.eltaza.commerce.response.CartResponse.Data.Cart.class, cart, "totalOrderAmount", totalOrderAmount);
            double primitive$remainingInvoiceAmount$double = parcel.readDouble();
            double remainingInvoiceAmount = ((double) primitive$remainingInvoiceAmount$double);
            InjectionUtil.setField(com.eltaza.commerce.response.CartResponse.Data.Cart.class, cart, "remainingInvoiceAmount", remainingInvoiceAmount);
            // May be null when the written invoiceNumber was null.
            String invoiceNumber = parcel.readString();
            InjectionUtil.setField(com.eltaza.commerce.response.CartResponse.Data.Cart.class, cart, "invoiceNumber", invoiceNumber);
            // totalOrderItem is read as the value written for it. It is not recomputed from the
            // orders list.
            int primitive$totalOrderItem$int = parcel.readInt();
            int totalOrderItem = ((int) primitive$totalOrderItem$int);
            InjectionUtil.setField(com.eltaza.commerce.response.CartResponse.Data.Cart.class, cart, "totalOrderItem", totalOrderItem);
            List<com.eltaza.commerce.model.Order> list;
            // -1 (any negative count) restores null. Zero or more builds an ArrayList sized to the
            // count.
            int listSize$0 = parcel.readInt();
            if(listSize$0 < 0) {
                list = null;
            } else {
                list = new ArrayList<com.eltaza.commerce.model.Order>(listSize$0);
                // Reads exactly listSize$0 Order records. Each one either decodes fully or
                // resolves to an already-seen Order by key.
                for (int i$1 = 0; i$1 < listSize$0; i$1++) {
                    com.eltaza.commerce.model.Order order = Order$$Parcelable.read(parcel, identitycollection);
                    list.add(order);
                }
            }
            // Replaces the field's default empty list, so a cart that was written with a null
            // orders list comes back with null here.
            InjectionUtil.setField(com.eltaza.commerce.response.CartResponse.Data.Cart.class, cart, "orders", list);
            // The three trailing amounts are read in the same order write used: voucher discount,
            // invoice total, shipping.
            double primitive$totalVoucherDiscountAmount$double = parcel.readDouble();
            double totalVoucherDiscountAmount = ((double) primitive$totalVoucherDiscountAmount$double);
            InjectionUtil.setField(com.eltaza.commerce.response.CartResponse.Data.Cart.class, cart, "totalVoucherDiscountAmount", totalVoucherDiscountAmount);
            double primitive$totalInvoiceAmount$double = parcel.readDouble();
            double totalInvoiceAmount = ((double) primitive$totalInvoiceAmount$double);
            InjectionUtil.setField(com.eltaza.commerce.response.CartResponse.Data.Cart.class, cart, "totalInvoiceAmount", totalInvoiceAmount);
            double primitive$totalShippingAmount$double = parcel.readDouble();
            double totalShippingAmount = ((double) primitive$totalShippingAmount$double);
            InjectionUtil.setField(com.eltaza.commerce.response.CartResponse.Data.Cart.class, cart, "totalShippingAmount", totalShippingAmount);
            // Maps the parcel's key to the completed Cart so later references in this pass return
            // it.
            identitycollection.put(i, cart);
            return cart;
        }
    }
}
