/*
 * Flattens CartResponse.Data.Cart.Promo, which holds two private strings, to a Parcel and back.
 * write emits an identity key, then promoType and promoLevel. read consumes the key and, if it is
 * new, those two strings in the same order, setting them by field name through InjectionUtil. The
 * IdentityCollection comes from the caller, so a Promo shared within one cart tree is written once
 * and restored as one object.
 */
package com.eltaza.commerce.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CartResponse$Data$Cart$Promo$$Parcelable
    implements Parcelable, ParcelWrapper<com.eltaza.commerce.response.CartResponse.Data.Cart.Promo>
{

    /**
     * The wrapped Promo, set in the constructor and returned by getParcel.
     */
    private com.eltaza.commerce.response.CartResponse.Data.Cart.Promo promo$$0;

    public CartResponse$Data$Cart$Promo$$Parcelable(com.eltaza.commerce.response.CartResponse.Data.Cart.Promo eltaza$commerce$response$CartResponse$Data$Cart$Promo$$0) {
        this.promo$$0 = eltaza$commerce$response$CartResponse$Data$Cart$Promo$$0;
    }

    /**
     * Zero tells Android nothing special, such as a file descriptor, is in the parcel.
     */
    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh IdentityCollection per standalone write. Nested writes from the Cart helper pass
        // their own collection instead.
        CartResponse$Data$Cart$Promo$$Parcelable.write(promo$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.eltaza.commerce.response.CartResponse.Data.Cart.Promo eltaza$commerce$response$CartResponse$Data$Cart$Promo$, Parcel parcel, int flags, IdentityCollection identitycollection) {
        int key = identitycollection.getKey(eltaza$commerce$response$CartResponse$Data$Cart$Promo$);
        // Already written in this pass, so only the key is emitted and the two strings are not
        // repeated.
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // Registers the Promo and writes its new key before the fields, matching the key-first
            // layout read expects.
            parcel.writeInt(identitycollection.put(eltaza$commerce$response$CartResponse$Data$Cart$Promo$));
            // Both fields are private, so they are read by name, and renaming either field
            // requires changing these strings. Null strings round-trip as null through writeString
            // and readString.
            String promoType = ((String) InjectionUtil.getField(String.class, com.eltaza.commerce.response.CartResponse.Data.Cart.Promo.class, eltaza$commerce$response$CartResponse$Data$Cart$Promo$, "promoType"));
            parcel.writeString(promoType);
            String promoLevel = ((String) InjectionUtil.getField(String.class, com.eltaza.commerce.response.CartResponse.Data.Cart.Promo.class, eltaza$commerce$response$CartResponse$Data$Cart$Promo$, "promoLevel"));
            parcel.writeString(promoLevel);
        }
    }

    public com.eltaza.commerce.response.CartResponse.Data.Cart.Promo getParcel() {
        return promo$$0;
    }

    /**
     * Android's required Creator. Each decode begins with a fresh IdentityCollection.
     */
    public static final Parcelable.Creator<CartResponse$Data$Cart$Promo$$Parcelable> CREATOR = new Parcelable.Creator<CartResponse$Data$Cart$Promo$$Parcelable>() {


            public CartResponse$Data$Cart$Promo$$Parcelable createFromParcel(Parcel parcel) {
                return new CartResponse$Data$Cart$Promo$$Parcelable(CartResponse$Data$Cart$Promo$$Parcelable.read(parcel, new IdentityCollection()));
            }

            public CartResponse$Data$Cart$Promo$$Parcelable[] newArray(int size) {
                return new CartResponse$Data$Cart$Promo$$Parcelable[size];
            }
        }
        ;

    public static com.eltaza.commerce.response.CartResponse.Data.Cart.Promo read(Parcel parcel, IdentityCollection identitycollection) {
        // The leading int is the Promo's identity key.
        int i = parcel.readInt();
        // Known key: either an instance still being built, which throws, or one already decoded,
        // which is returned as is.
        if(identitycollection.containsKey(i)) {
            if(identitycollection.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((com.eltaza.commerce.response.CartResponse.Data.Cart.Promo) identitycollection.get(i));
            }
        } else {
            // Reserves a slot and stores the empty Promo before filling it, the same sequence the
            // other helpers follow.
            int i$0 = identitycollection.reserve();
            com.eltaza.commerce.response.CartResponse.Data.Cart.Promo promo = new com.eltaza.commerce.response.CartResponse.Data.Cart.Promo();
            identitycollection.put(i$0, promo);
            // promoType then promoLevel, the order write used. Swapping them would silently
            // exchange the values.
            String promoType = parcel.readString();
            InjectionUtil.setField(com.eltaza.commerce.response.CartResponse.Data.Cart.Promo.class, promo, "promoType", promoType);
            String promoLevel = parcel.readString();
            InjectionUtil.setField(com.eltaza.commerce.response.CartResponse.Data.Cart.Promo.class, promo, "promoLevel", promoLevel);
            // Maps the parcel's key to the filled Promo for later references in this pass.
            identitycollection.put(i, promo);
            return promo;
        }
    }
}
