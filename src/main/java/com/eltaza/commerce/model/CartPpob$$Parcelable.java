/*
 * Lets a CartPpob travel inside an Android Parcel. The wrapper holds one instance: write streams
 * its eight string fields, and read rebuilds an object from them in the same order. Both
 * directions keep an IdentityCollection, so an instance met again in the same parcel is written as
 * a key only and read back as the same object.
 */
package com.eltaza.commerce.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CartPpob$$Parcelable implements Parcelable, ParcelWrapper<com.eltaza.commerce.model.CartPpob> {

private com.eltaza.commerce.model.CartPpob cartPpob$$0;

public CartPpob$$Parcelable(com.eltaza.commerce.model.CartPpob cartPpob$$2) {
  this.cartPpob$$0 = cartPpob$$2;
}

@Override
public int describeContents() {
  // No file descriptors are written, so the contents flag is 0.
  return 0;
}

@Override
public void writeToParcel(Parcel parcel$$0, int flags) {
  // Each top-level write gets a fresh identity map, so keys only match repeats within this one
  // parcel.
  write(cartPpob$$0, parcel$$0, flags, new IdentityCollection());
}

public static void write(com.eltaza.commerce.model.CartPpob cartPpob$$2, Parcel parcel$$0, int i, IdentityCollection identityMap$$0) {
  int identity$$0 = identityMap$$0.getKey(cartPpob$$2);
  // For an instance already recorded, the key alone is written. A second write of the same object
  // therefore adds one int and no strings.
  if (identity$$0 != -1) {
    parcel$$0.writeInt(identity$$0);
  } else {
    parcel$$0.writeInt(identityMap$$0.put(cartPpob$$2));
    // Fields are read by their name strings, so renaming a field in CartPpob without changing
    // these strings breaks the round trip. This order must match read exactly, or values land in
    // the wrong fields.
    parcel$$0.writeString(InjectionUtil.getField(java.lang.String.class, com.eltaza.commerce.model.CartPpob.class, cartPpob$$2, "ppobImage"));
    parcel$$0.writeString(InjectionUtil.getField(java.lang.String.class, com.eltaza.commerce.model.CartPpob.class, cartPpob$$2, "sepulsaProductId"));
    parcel$$0.writeString(InjectionUtil.getField(java.lang.String.class, com.eltaza.commerce.model.CartPpob.class, cartPpob$$2, "notes"));
    parcel$$0.writeString(InjectionUtil.getField(java.lang.String.class, com.eltaza.commerce.model.CartPpob.class, cartPpob$$2, "subtype"));
    parcel$$0.writeString(InjectionUtil.getField(java.lang.String.class, com.eltaza.commerce.model.CartPpob.class, cartPpob$$2, "type"));
    parcel$$0.writeString(InjectionUtil.getField(java.lang.String.class, com.eltaza.commerce.model.CartPpob.class, cartPpob$$2, "customerNumber"));
    parcel$$0.writeString(InjectionUtil.getField(java.lang.String.class, com.eltaza.commerce.model.CartPpob.class, cartPpob$$2, "customerName"));
    parcel$$0.writeString(InjectionUtil.getField(java.lang.String.class, com.eltaza.commerce.model.CartPpob.class, cartPpob$$2, "ppobName"));
  }
}

@SuppressWarnings("unchecked")
@Override
public com.eltaza.commerce.model.CartPpob getParcel() {
  return cartPpob$$0;
}

/**
 * Android rebuilds the wrapper through this static CREATOR, which reads with a new identity map.
 */
public static final Parcelable.Creator<com.eltaza.commerce.model.CartPpob$$Parcelable> CREATOR = new Parcelable.Creator<com.eltaza.commerce.model.CartPpob$$Parcelable>() {
@Override
@SuppressWarnings({
    "unchecked",
    "CloneDoesntCallSuperClone",
    "CloneDoesntDeclareCloneNotSupportedException",
    "ParcelClassLoader"
})
public com.eltaza.commerce.model.CartPpob$$Parcelable createFromParcel(Parcel parcel$$2) {
  return new com.eltaza.commerce.model.CartPpob$$Parcelable(read(parcel$$2, new IdentityCollection()));
}

@Override
@SuppressWarnings({
    "unchecked",
    "CloneDoesntCallSuperClone",
    "CloneDoesntDeclareCloneNotSupportedException"
})
public com.eltaza.commerce.model.CartPpob$$Parcelable[] newArray(int size) {
  return new com.eltaza.commerce.model.CartPpob$$Parcelable[size];
}
};

@SuppressWarnings({
    "unchecked",
    "CloneDoesntCallSuperClone",
    "CloneDoesntDeclareCloneNotSupportedException",
    "ParcelClassLoader"
})
public static com.eltaza.commerce.model.CartPpob read(Parcel parcel$$3, IdentityCollection identityMap$$2) {
  int identity$$2 = parcel$$3.readInt();
  // A known key returns the instance already built from this parcel instead of building another.
  if (identityMap$$2.containsKey(identity$$2)) {
      // A key that is still only reserved signals an instance loop, and reading stops with an
      // exception.
      if (identityMap$$2.isReserved(identity$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
    return (com.eltaza.commerce.model.CartPpob) identityMap$$2.get(identity$$2);
  } else {
    // The new object is registered under a reserved key before its fields are filled, then again
    // under the parcel's key at the end, so later references in the same parcel resolve to it.
    int key$$0 = identityMap$$2.reserve();
    CartPpob cartPpob = new CartPpob();
    identityMap$$2.put(key$$0, cartPpob);
    InjectionUtil.setField(com.eltaza.commerce.model.CartPpob.class, cartPpob, "ppobImage", parcel$$3.readString());
    InjectionUtil.setField(com.eltaza.commerce.model.CartPpob.class, cartPpob, "sepulsaProductId", parcel$$3.readString());
    InjectionUtil.setField(com.eltaza.commerce.model.CartPpob.class, cartPpob, "notes", parcel$$3.readString());
    InjectionUtil.setField(com.eltaza.commerce.model.CartPpob.class, cartPpob, "subtype", parcel$$3.readString());
    InjectionUtil.setField(com.eltaza.commerce.model.CartPpob.class, cartPpob, "type", parcel$$3.readString());
    InjectionUtil.setField(com.eltaza.commerce.model.CartPpob.class, cartPpob, "customerNumber", parcel$$3.readString());
    InjectionUtil.setField(com.eltaza.commerce.model.CartPpob.class, cartPpob, "customerName", parcel$$3.readString());
    InjectionUtil.setField(com.eltaza.commerce.model.CartPpob.class, cartPpob, "ppobName", parcel$$3.readString());
    identityMap$$2.put(identity$$2, cartPpob);
    return cartPpob;
  }
}
}
