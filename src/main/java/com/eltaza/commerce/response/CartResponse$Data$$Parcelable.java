/*
 * Flattens CartResponse.Data to a Parcel and back. Data's only field, the private cart, is reached
 * by name through InjectionUtil and handed to CartResponse$Data$Cart$$Parcelable. The caller's
 * IdentityCollection is passed along so identity keys stay consistent across the whole cart tree.
 * Writing and reading use the same shape: a key, then the cart record.
 */
package com.eltaza.commerce.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CartResponse$Data$$Parcelable
    implements Parcelable, ParcelWrapper<com.eltaza.commerce.response.CartResponse.Data>
{

    /**
     * The Data wrapped by this instance, set in the constructor and returned by getParcel.
     */
    private com.eltaza.commerce.response.CartResponse.Data data$$0;

    public CartResponse$Data$$Parcelable(com.eltaza.commerce.response.CartResponse.Data eltaza$commerce$response$CartResponse$Data$$0) {
        this.data$$0 = eltaza$commerce$response$CartResponse$Data$$0;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection here means a Data written on its own does not share keys with
        // any enclosing response.
        CartResponse$Data$$Parcelable.write(data$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.eltaza.commerce.response.CartResponse.Data eltaza$commerce$response$CartResponse$Data$, Parcel parcel, int flags, IdentityCollection identitycollection) {
        int key = identitycollection.getKey(eltaza$commerce$response$CartResponse$Data$);
        // Seen before in this pass, so only the key is written and the cart is not repeated.
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identitycollection.put(eltaza$commerce$response$CartResponse$Data$));
            // cart is private in Data, so it is fetched by its field name. Renaming that field
            // without updating this string breaks parcelling.
            com.eltaza.commerce.response.CartResponse.Data.Cart eltaza$commerce$response$CartResponse$Data$Cart$ = ((com.eltaza.commerce.response.CartResponse.Data.Cart) InjectionUtil.getField(com.eltaza.commerce.response.CartResponse.Data.Cart.class, com.eltaza.commerce.response.CartResponse.Data.class, eltaza$commerce$response$CartResponse$Data$, "cart"));
            CartResponse$Data$Cart$$Parcelable.write(eltaza$commerce$response$CartResponse$Data$Cart$, parcel, flags, identitycollection);
        }
    }

    public com.eltaza.commerce.response.CartResponse.Data getParcel() {
        return data$$0;
    }

    /**
     * Required by Android Parcelable. createFromParcel rebuilds the Data with a fresh
     * IdentityCollection.
     */
    public static final Parcelable.Creator<CartResponse$Data$$Parcelable> CREATOR = new Parcelable.Creator<CartResponse$Data$$Parcelable>() {


            public CartResponse$Data$$Parcelable createFromParcel(Parcel parcel) {
                return new CartResponse$Data$$Parcelable(CartResponse$Data$$Parcelable.read(parcel, new IdentityCollection()));
            }

            public CartResponse$Data$$Parcelable[] newArray(int size) {
                return new CartResponse$Data$$Parcelable[size];
            }
        }
        ;

    public static com.eltaza.commerce.response.CartResponse.Data read(Parcel parcel, IdentityCollection identitycollection) {
        int i = parcel.readInt();
        // A key already in the collection means this Data was decoded earlier in the pass, so the
        // earlier instance is reused.
        if(identitycollection.containsKey(i)) {
            // A reserved key means the object is still under construction, and the code stops with
            // ParcelerRuntimeException.
            if(identitycollection.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((com.eltaza.commerce.response.CartResponse.Data) identitycollection.get(i));
            }
        } else {
            int i$0 = identitycollection.reserve();
            com.eltaza.commerce.response.CartResponse.Data data = new com.eltaza.commerce.response.CartResponse.Data();
            // Registered before the cart is read, so nested reads can see it while its fields are
            // still empty.
            identitycollection.put(i$0, data);
            com.eltaza.commerce.response.CartResponse.Data.Cart createCart = (CartResponse$Data$Cart$$Parcelable.read(parcel, identitycollection));
            InjectionUtil.setField(com.eltaza.commerce.response.CartResponse.Data.class, data, "cart", createCart);
            // Maps the key from the parcel to the finished Data for any later reference to it.
            identitycollection.put(i, data);
            return data;
        }
    }
}
