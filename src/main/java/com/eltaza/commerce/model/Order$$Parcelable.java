/*
 * Converts an Order to and from an Android Parcel by reading and writing its private fields
 * through Parceler's InjectionUtil, so Order needs no setters or Parcelable code of its own. An
 * instance wraps one Order, and writeToParcel and the CREATOR both hand off to the static write
 * and read pair. That pair must handle the same fields in the same order, because the Parcel
 * carries values only, with no field names. Nested merchant, item, shipping, address and invoice
 * values go through their own wrapper classes with one shared IdentityCollection. As a result, an
 * object met twice in one parcel is written once and later referred to by its tracking id.
 */
package com.eltaza.commerce.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Order$$Parcelable
    implements Parcelable, ParcelWrapper<com.eltaza.commerce.model.Order>
{

    /**
     * The wrapped Order, set by the constructor and handed back unchanged by getParcel.
     */
    private com.eltaza.commerce.model.Order order$$0;
    /**
     * Android uses this to rebuild the wrapper when unparcelling. Each createFromParcel starts a
     * new IdentityCollection, so identity tracking never spans two parcels.
     */
    public final static Creator<Order$$Parcelable> CREATOR =
        (new Creator<Order$$Parcelable>() {


            public Order$$Parcelable createFromParcel(Parcel parcel) {
                return new Order$$Parcelable(read(parcel, (new IdentityCollection())));
            }

            public Order$$Parcelable[] newArray(int size) {
                return new Order$$Parcelable[size] ;
            }

        }
        );

    public Order$$Parcelable(com.eltaza.commerce.model.Order order$$2) {
        order$$0 = order$$2;
    }

    /**
     * Starts a fresh IdentityCollection for each write and passes flags unchanged to every nested
     * writer.
     */
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(order$$0, parcel$$0, flags, (new IdentityCollection()));
    }

    /**
     * Writes a tracking id first. If this Order was already written through the same identityMap,
     * only that id goes out, and read resolves it to the earlier instance. Otherwise the id
     * returned by put is followed by every field. Any change to the field order here must be
     * mirrored in read, or every later value is read into the wrong field.
     */
    public static void write(com.eltaza.commerce.model.Order order$$1, Parcel parcel$$1, int parcelableFlags$$0, IdentityCollection identityMap$$0) {
        int trackingId$$0 = identityMap$$0 .getKey(order$$1);
        if (trackingId$$0!= -1) {
            parcel$$1 .writeInt(trackingId$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(order$$1));
            parcel$$1 .writeString(InjectionUtil.getField(String.class, com.eltaza.commerce.model.Order.class, order$$1, "orderNumber"));
            parcel$$1 .writeDouble(InjectionUtil.getField(Double.TYPE, com.eltaza.commerce.model.Order.class, order$$1, "grandTotal"));
            Merchant$$Parcelable.write(InjectionUtil.getField(Merchant.class, com.eltaza.commerce.model.Order.class, order$$1, "merchant"), parcel$$1, parcelableFlags$$0, identityMap$$0);
            // A null list is written as size -1 so read can restore null rather than an empty
            // list. For example, two items write 2 followed by two nested OrderItem records, while
            // an empty list writes just 0.
            if (InjectionUtil.getField((new InjectionUtil.GenericType<List<OrderItem>>()), com.eltaza.commerce.model.Order.class, order$$1, "orderItems") == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(InjectionUtil.getField((new InjectionUtil.GenericType<List<OrderItem>>()), com.eltaza.commerce.model.Order.class, order$$1, "orderItems").size());
                Iterator<OrderItem> iterator$$0 = InjectionUtil.getField((new InjectionUtil.GenericType<List<OrderItem>>()), com.eltaza.commerce.model.Order.class, order$$1, "orderItems").iterator();
                while (iterator$$0 .hasNext()) {
                    OrderItem orderitem$$0 = ((OrderItem) iterator$$0 .next());
                    OrderItem$$Parcelable.write(orderitem$$0, parcel$$1, parcelableFlags$$0, identityMap$$0);
                }
            }
            // writeString keeps a null string distinct from an empty one, so awb and the other
            // strings come back exactly as they were.
            parcel$$1 .writeDouble(InjectionUtil.getField(Double.TYPE, com.eltaza.commerce.model.Order.class, order$$1, "totalShippingAmount"));
            parcel$$1 .writeString(InjectionUtil.getField(String.class, com.eltaza.commerce.model.Order.class, order$$1, "awb"));
            if (InjectionUtil.getField((new InjectionUtil.GenericType<List<CheckoutShipping>>()), com.eltaza.commerce.model.Order.class, order$$1, "shippingList") == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(InjectionUtil.getField((new InjectionUtil.GenericType<List<CheckoutShipping>>()), com.eltaza.commerce.model.Order.class, order$$1, "shippingList").size());
                Iterator<CheckoutShipping> iterator$$1 = InjectionUtil.getField((new InjectionUtil.GenericType<List<CheckoutShipping>>()), com.eltaza.commerce.model.Order.class, order$$1, "shippingList").iterator();
                while (iterator$$1 .hasNext()) {
                    CheckoutShipping checkoutshipping$$0 = ((CheckoutShipping) iterator$$1 .next());
                    CheckoutShipping$$Parcelable.write(checkoutshipping$$0, parcel$$1, parcelableFlags$$0, identityMap$$0);
                }
            }
            // Booleans are stored as 1 or 0, and read turns only 1 back into true.
            parcel$$1 .writeInt((InjectionUtil.getField(Boolean.TYPE, com.eltaza.commerce.model.Order.class, order$$1, "isCodSelected")? 1 : 0));
            parcel$$1 .writeString(InjectionUtil.getField(String.class, com.eltaza.commerce.model.Order.class, order$$1, "createdAt"));
            // If selectedShipping is the same object as an entry of shippingList, the shared
            // identityMap writes only its id here, so after reading it is that same list entry
            // again rather than a copy.
            CheckoutShipping$$Parcelable.write(InjectionUtil.getField(CheckoutShipping.class, com.eltaza.commerce.model.Order.class, order$$1, "selectedShipping"), parcel$$1, parcelableFlags$$0, identityMap$$0);
            parcel$$1 .writeDouble(InjectionUtil.getField(Double.TYPE, com.eltaza.commerce.model.Order.class, order$$1, "shippingPrice"));
            parcel$$1 .writeDouble(InjectionUtil.getField(Double.TYPE, com.eltaza.commerce.model.Order.class, order$$1, "totalWeight"));
            parcel$$1 .writeDouble(InjectionUtil.getField(Double.TYPE, com.eltaza.commerce.model.Order.class, order$$1, "totalDiscount"));
            Address$$Parcelable.write(InjectionUtil.getField(Address.class, com.eltaza.commerce.model.Order.class, order$$1, "shippingAddress"), parcel$$1, parcelableFlags$$0, identityMap$$0);
            parcel$$1 .writeInt(InjectionUtil.getField(Integer.TYPE, com.eltaza.commerce.model.Order.class, order$$1, "id"));
            Invoice$$Parcelable.write(InjectionUtil.getField(Invoice.class, com.eltaza.commerce.model.Order.class, order$$1, "invoice"), parcel$$1, parcelableFlags$$0, identityMap$$0);
            Address$$Parcelable.write(InjectionUtil.getField(Address.class, com.eltaza.commerce.model.Order.class, order$$1, "billingAddress"), parcel$$1, parcelableFlags$$0, identityMap$$0);
            parcel$$1 .writeDouble(InjectionUtil.getField(Double.TYPE, com.eltaza.commerce.model.Order.class, order$$1, "totalItemPrice"));
            parcel$$1 .writeString(InjectionUtil.getField(String.class, com.eltaza.commerce.model.Order.class, order$$1, "status"));
        }
    }

    public com.eltaza.commerce.model.Order getParcel() {
        return order$$0;
    }

    /**
     * Reads the tracking id that write put first. A known id returns the instance already built
     * from this parcel, which keeps shared references shared. A new id builds a fresh Order from
     * the values that follow, in exactly the order write produced them.
     */
    public static com.eltaza.commerce.model.Order read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        com.eltaza.commerce.model.Order order$$3;
        int trackingId$$1 = parcel$$2 .readInt();
        if (identityMap$$1 .containsKey(trackingId$$1)) {
            // The id is known but still only reserved, meaning its object was requested again
            // before it was created. Parceler stops here with an exception instead of recursing.
            if (identityMap$$1 .isReserved(trackingId$$1)) {
                throw new ParcelerRuntimeException(("An instance loop was detected whild building Parcelable and deseralization cannot continue." + "  This error is most likely due to using @ParcelConstructor or @ParcelFactory."));
            }
            order$$3 = ((com.eltaza.commerce.model.Order) identityMap$$1 .get(trackingId$$1));
        } else {
            // The empty Order is registered under the reservation before any field is read. That
            // way a nested value pointing back to this order gets this same instance instead of
            // triggering another build.
            int reservation$$0 = identityMap$$1 .reserve();
            order$$3 = new com.eltaza.commerce.model.Order();
            identityMap$$1 .put(reservation$$0, order$$3);
            InjectionUtil.setField(com.eltaza.commerce.model.Order.class, order$$3, "orderNumber", parcel$$2 .readString());
            InjectionUtil.setField(com.eltaza.commerce.model.Order.class, order$$3, "grandTotal", parcel$$2 .readDouble());
            InjectionUtil.setField(com.eltaza.commerce.model.Order.class, order$$3, "merchant", Merchant$$Parcelable.read(parcel$$2, identityMap$$1));
            // A count of -1, or any negative, gives a null list. Otherwise the list is presized to
            // the count and filled with that many nested reads; for example, 3 reads three
            // OrderItems.
            int int$$5 = parcel$$2 .readInt();
            List<OrderItem> list$$16;
            if (int$$5 < 0) {
                list$$16 = null;
            } else {
                list$$16 = new ArrayList<OrderItem>(int$$5);
                for (int i$$3 = 0; (i$$3 <int$$5); i$$3 += 1) {
                    OrderItem orderitem$$1 = OrderItem$$Parcelable.read(parcel$$2, identityMap$$1);
                    list$$16 .add(orderitem$$1);
                }
            }
            InjectionUtil.setField(com.eltaza.commerce.model.Order.class, order$$3, "orderItems", list$$16);
            InjectionUtil.setField(com.eltaza.commerce.model.Order.class, order$$3, "totalShippingAmount", parcel$$2 .readDouble());
            InjectionUtil.setField(com.eltaza.commerce.model.Order.class, order$$3, "awb", parcel$$2 .readString());
            int int$$6 = parcel$$2 .readInt();
            List<CheckoutShipping> list$$17;
            if (int$$6 < 0) {
                list$$17 = null;
            } else {
                list$$17 = new ArrayList<CheckoutShipping>(int$$6);
                for (int i$$4 = 0; (i$$4 <int$$6); i$$4 += 1) {
                    CheckoutShipping checkoutshipping$$1 = CheckoutShipping$$Parcelable.read(parcel$$2, identityMap$$1);
                    list$$17 .add(checkoutshipping$$1);
                }
            }
            InjectionUtil.setField(com.eltaza.commerce.model.Order.class, order$$3, "shippingList", list$$17);
            // Any stored value other than 1 reads as false.
            InjectionUtil.setField(com.eltaza.commerce.model.Order.class, order$$3, "isCodSelected", (parcel$$2 .readInt() == 1));
            InjectionUtil.setField(com.eltaza.commerce.model.Order.class, order$$3, "createdAt", parcel$$2 .readString());
            InjectionUtil.setField(com.eltaza.commerce.model.Order.class, order$$3, "selectedShipping", CheckoutShipping$$Parcelable.read(parcel$$2, identityMap$$1));
            InjectionUtil.setField(com.eltaza.commerce.model.Order.class, order$$3, "shippingPrice", parcel$$2 .readDouble());
            InjectionUtil.setField(com.eltaza.commerce.model.Order.class, order$$3, "totalWeight", parcel$$2 .readDouble());
            InjectionUtil.setField(com.eltaza.commerce.model.Order.class, order$$3, "totalDiscount", parcel$$2 .readDouble());
            InjectionUtil.setField(com.eltaza.commerce.model.Order.class, order$$3, "shippingAddress", Address$$Parcelable.read(parcel$$2, identityMap$$1));
            InjectionUtil.setField(com.eltaza.commerce.model.Order.class, order$$3, "id", parcel$$2 .readInt());
            InjectionUtil.setField(com.eltaza.commerce.model.Order.class, order$$3, "invoice", Invoice$$Parcelable.read(parcel$$2, identityMap$$1));
            InjectionUtil.setField(com.eltaza.commerce.model.Order.class, order$$3, "billingAddress", Address$$Parcelable.read(parcel$$2, identityMap$$1));
            InjectionUtil.setField(com.eltaza.commerce.model.Order.class, order$$3, "totalItemPrice", parcel$$2 .readDouble());
            InjectionUtil.setField(com.eltaza.commerce.model.Order.class, order$$3, "status", parcel$$2 .readString());
            // Records the finished Order under the id read from the parcel, which is the one later
            // records use to point back at it.
            identityMap$$1 .put(trackingId$$1, order$$3);
        }
        return order$$3;
    }

    /**
     * No file descriptors or other special objects are parcelled, so the content flags are 0.
     */
    public int describeContents() {
        return  0;
    }

}
