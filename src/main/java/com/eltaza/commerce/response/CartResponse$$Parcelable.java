/*
 * Flattens a CartResponse into an Android Parcel and rebuilds it. write emits an identity key,
 * passes the nested Data to CartResponse$Data$$Parcelable, then writes message and status. read
 * takes the same values back in the same order. One IdentityCollection is passed down through
 * every nested call, so an instance met twice in one pass is written once and read back as one
 * shared object.
 */
package com.eltaza.commerce.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CartResponse$$Parcelable
    implements Parcelable, ParcelWrapper<com.eltaza.commerce.response.CartResponse>
{

    private com.eltaza.commerce.response.CartResponse cartResponse$$0;

    public CartResponse$$Parcelable(com.eltaza.commerce.response.CartResponse eltaza$commerce$response$CartResponse$$0) {
        this.cartResponse$$0 = eltaza$commerce$response$CartResponse$$0;
    }

    /**
     * Zero tells Android the flattened form holds no file descriptors or other special objects.
     */
    public int describeContents() {
        return  0;
    }

    /**
     * Starts a fresh IdentityCollection, so shared identities are tracked only within this one
     * write.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        CartResponse$$Parcelable.write(cartResponse$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.eltaza.commerce.response.CartResponse eltaza$commerce$response$CartResponse, Parcel parcel, int flags, IdentityCollection identitycollection) {
        int key = identitycollection.getKey(eltaza$commerce$response$CartResponse);
        // This object was already written in this pass, so only its key goes out, and read hands
        // back the instance it stored under that key.
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identitycollection.put(eltaza$commerce$response$CartResponse));
            // data is private, so it is fetched by field name through InjectionUtil. message and
            // status are public fields of BaseResponse, so they are read directly.
            com.eltaza.commerce.response.CartResponse.Data eltaza$commerce$response$CartResponse$Data$ = ((com.eltaza.commerce.response.CartResponse.Data) InjectionUtil.getField(com.eltaza.commerce.response.CartResponse.Data.class, com.eltaza.commerce.response.CartResponse.class, eltaza$commerce$response$CartResponse, "data"));
            CartResponse$Data$$Parcelable.write(eltaza$commerce$response$CartResponse$Data$, parcel, flags, identitycollection);
            String message = ((String) eltaza$commerce$response$CartResponse.message);
            parcel.writeString(message);
            String status = ((String) eltaza$commerce$response$CartResponse.status);
            parcel.writeString(status);
        }
    }

    public com.eltaza.commerce.response.CartResponse getParcel() {
        return cartResponse$$0;
    }

    /**
     * Android needs this static CREATOR to rebuild the wrapper. Each createFromParcel starts its
     * own IdentityCollection.
     */
    public static final Parcelable.Creator<CartResponse$$Parcelable> CREATOR = new Parcelable.Creator<CartResponse$$Parcelable>() {


            public CartResponse$$Parcelable createFromParcel(Parcel parcel) {
                return new CartResponse$$Parcelable(CartResponse$$Parcelable.read(parcel, new IdentityCollection()));
            }

            public CartResponse$$Parcelable[] newArray(int size) {
                return new CartResponse$$Parcelable[size];
            }
        }
        ;

    public static com.eltaza.commerce.response.CartResponse read(Parcel parcel, IdentityCollection identitycollection) {
        // The identity key comes first. A key the collection already holds means this object was
        // read earlier in the same pass.
        int i = parcel.readInt();
        if(identitycollection.containsKey(i)) {
            // A reserved key marks an instance that is still being built, so the code throws
            // instead of returning a half-filled object.
            if(identitycollection.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((com.eltaza.commerce.response.CartResponse) identitycollection.get(i));
            }
        } else {
            int i2 = identitycollection.reserve();
            // The empty object is registered before its fields are read, so nested reads in the
            // same pass can find it.
            com.eltaza.commerce.response.CartResponse cartResponse = new com.eltaza.commerce.response.CartResponse();
            identitycollection.put(i2, cartResponse);
            // Fields are read in exactly the order write emitted them: data, message, status.
            // Changing one side alone misreads the parcel.
            CartResponse.Data createdata = CartResponse$Data$$Parcelable.read(parcel, identitycollection);
            InjectionUtil.setField(com.eltaza.commerce.response.CartResponse.class, cartResponse, "data", createdata);
            String str = parcel.readString();
            cartResponse.message = str;
            String str$0 = parcel.readString();
            cartResponse.status = str$0;
            // Storing the object under the key read from the parcel lets later references to that
            // key return this same instance.
            identitycollection.put(i, cartResponse);
            return cartResponse;
        }
    }
}
