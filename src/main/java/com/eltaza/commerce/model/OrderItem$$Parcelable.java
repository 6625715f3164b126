/*
 * Parcels and unparcels a single OrderItem, both inside Order$$Parcelable and on its own, copying
 * its private fields through InjectionUtil. The static write and read handle the fields in one
 * fixed order. The nested ppob, egift, travel and product variant values go through their own
 * wrapper classes using the caller's IdentityCollection. An object met twice in one parcel is
 * therefore written once and afterwards referred to by id.
 */
package com.eltaza.commerce.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderItem$$Parcelable
    implements Parcelable, ParcelWrapper<com.eltaza.commerce.model.OrderItem>
{

    private com.eltaza.commerce.model.OrderItem orderItem$$0;
    /**
     * Each createFromParcel uses a new IdentityCollection, so an item unparcelled on its own never
     * shares instances with another parcel.
     */
    public final static Creator<OrderItem$$Parcelable> CREATOR =
        (new Creator<OrderItem$$Parcelable>() {


            public OrderItem$$Parcelable createFromParcel(Parcel parcel) {
                return new OrderItem$$Parcelable(read(parcel, (new IdentityCollection())));
            }

            public OrderItem$$Parcelable[] newArray(int size) {
                return new OrderItem$$Parcelable[size] ;
            }

        }
        );

    public OrderItem$$Parcelable(com.eltaza.commerce.model.OrderItem orderItem$$2) {
        orderItem$$0 = orderItem$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(orderItem$$0, parcel$$0, flags, (new IdentityCollection()));
    }

    /**
     * Writes an item already seen in identityMap as just its tracking id. A first-seen item gets a
     * new id from put, followed by its fields in the order read repeats exactly. Inserting a field
     * here without a matching read at the same position shifts every later value into the wrong
     * field.
     */
    public static void write(com.eltaza.commerce.model.OrderItem orderItem$$1, Parcel parcel$$1, int parcelableFlags$$0, IdentityCollection identityMap$$0) {
        int trackingId$$0 = identityMap$$0 .getKey(orderItem$$1);
        if (trackingId$$0!= -1) {
            parcel$$1 .writeInt(trackingId$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(orderItem$$1));
            parcel$$1 .writeDouble(InjectionUtil.getField(Double.TYPE, com.eltaza.commerce.model.OrderItem.class, orderItem$$1, "totalAmount"));
            parcel$$1 .writeInt(InjectionUtil.getField(Integer.TYPE, com.eltaza.commerce.model.OrderItem.class, orderItem$$1, "quantity"));
            // shippingPrice has no JSON key but is still carried here, so a value set through its
            // setter survives parcelling.
            parcel$$1 .writeDouble(InjectionUtil.getField(Double.TYPE, com.eltaza.commerce.model.OrderItem.class, orderItem$$1, "shippingPrice"));
            CartPpob$$Parcelable.write(InjectionUtil.getField(CartPpob.class, com.eltaza.commerce.model.OrderItem.class, orderItem$$1, "ppob"), parcel$$1, parcelableFlags$$0, identityMap$$0);
            Egift$$Parcelable.write(InjectionUtil.getField(Egift.class, com.eltaza.commerce.model.OrderItem.class, orderItem$$1, "egift"), parcel$$1, parcelableFlags$$0, identityMap$$0);
            parcel$$1 .writeDouble(InjectionUtil.getField(Double.TYPE, com.eltaza.commerce.model.OrderItem.class, orderItem$$1, "itemPrice"));
            parcel$$1 .writeDouble(InjectionUtil.getField(Double.TYPE, com.eltaza.commerce.model.OrderItem.class, orderItem$$1, "itemDiscountedPrice"));
            Travel$$Parcelable.write(InjectionUtil.getField(Travel.class, com.eltaza.commerce.model.OrderItem.class, orderItem$$1, "travel"), parcel$$1, parcelableFlags$$0, identityMap$$0);
            Varian$$Parcelable.write(InjectionUtil.getField(Varian.class, com.eltaza.commerce.model.OrderItem.class, orderItem$$1, "productVarian"), parcel$$1, parcelableFlags$$0, identityMap$$0);
        }
    }

    public com.eltaza.commerce.model.OrderItem getParcel() {
        return orderItem$$0;
    }

    /**
     * A tracking id already in identityMap returns the instance built earlier in this parcel. An
     * id still reserved stops with ParcelerRuntimeException, and a new id builds the item from the
     * values that follow.
     */
    public static com.eltaza.commerce.model.OrderItem read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        com.eltaza.commerce.model.OrderItem orderItem$$3;
        int trackingId$$1 = parcel$$2 .readInt();
        if (identityMap$$1 .containsKey(trackingId$$1)) {
            if (identityMap$$1 .isReserved(trackingId$$1)) {
                throw new ParcelerRuntimeException(("An instance loop was detected whild building Parcelable and deseralization cannot continue." + "  This error is most likely due to using @ParcelConstructor or @ParcelFactory."));
            }
            orderItem$$3 = ((com.eltaza.commerce.model.OrderItem) identityMap$$1 .get(trackingId$$1));
        } else {
            int reservation$$0 = identityMap$$1 .reserve();
            orderItem$$3 = new com.eltaza.commerce.model.OrderItem();
            // Registering the empty item before its nested reads lets any back-reference to it
            // inside those reads resolve to this object.
            identityMap$$1 .put(reservation$$0, orderItem$$3);
            InjectionUtil.setField(com.eltaza.commerce.model.OrderItem.class, orderItem$$3, "totalAmount", parcel$$2 .readDouble());
            InjectionUtil.setField(com.eltaza.commerce.model.OrderItem.class, orderItem$$3, "quantity", parcel$$2 .readInt());
            InjectionUtil.setField(com.eltaza.commerce.model.OrderItem.class, orderItem$$3, "shippingPrice", parcel$$2 .readDouble());
            InjectionUtil.setField(com.eltaza.commerce.model.OrderItem.class, orderItem$$3, "ppob", CartPpob$$Parcelable.read(parcel$$2, identityMap$$1));
            InjectionUtil.setField(com.eltaza.commerce.model.OrderItem.class, orderItem$$3, "egift", Egift$$Parcelable.read(parcel$$2, identityMap$$1));
            InjectionUtil.setField(com.eltaza.commerce.model.OrderItem.class, orderItem$$3, "itemPrice", parcel$$2 .readDouble());
            InjectionUtil.setField(com.eltaza.commerce.model.OrderItem.class, orderItem$$3, "itemDiscountedPrice", parcel$$2 .readDouble());
            InjectionUtil.setField(com.eltaza.commerce.model.OrderItem.class, orderItem$$3, "travel", Travel$$Parcelable.read(parcel$$2, identityMap$$1));
            InjectionUtil.setField(com.eltaza.commerce.model.OrderItem.class, orderItem$$3, "productVarian", Varian$$Parcelable.read(parcel$$2, identityMap$$1));
            // Also files the item under the id read from the parcel, the one later records use to
            // point back at it.
            identityMap$$1 .put(trackingId$$1, orderItem$$3);
        }
        return orderItem$$3;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    public int describeContents() {
        return  0;
    }

}
