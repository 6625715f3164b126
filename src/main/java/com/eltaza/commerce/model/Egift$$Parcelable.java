/*
 * Lets an Egift travel inside an Android Parcel by writing and reading its fifteen fields,
 * fourteen strings and one int, in a fixed order. The wrapper keeps one instance for getParcel. A
 * shared IdentityCollection means an object already written in the same parcel costs only its key,
 * and reading that key again returns the object built earlier.
 */
package com.eltaza.commerce.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Egift$$Parcelable implements Parcelable, ParcelWrapper<com.eltaza.commerce.model.Egift> {

private com.eltaza.commerce.model.Egift egift$$0;

public Egift$$Parcelable(com.eltaza.commerce.model.Egift egift$$2) {
  this.egift$$0 = egift$$2;
}

@Override
public int describeContents() {
  // Nothing here holds file descriptors, so 0 is returned.
  return 0;
}

@Override
public void writeToParcel(Parcel parcel$$0, int flags) {
  // A fresh identity map per call limits key reuse to this single parcel.
  write(egift$$0, parcel$$0, flags, new IdentityCollection());
}

public static void write(com.eltaza.commerce.model.Egift egift$$2, Parcel parcel$$0, int i, IdentityCollection identityMap$$0) {
  int identity$$0 = identityMap$$0.getKey(egift$$2);
  // A repeat of the same Egift writes one int only; the first occurrence writes a new key followed
  // by all fifteen fields.
  if (identity$$0 != -1) {
    parcel$$0.writeInt(identity$$0);
  } else {
    parcel$$0.writeInt(identityMap$$0.put(egift$$2));
    // Fields are taken by name string from Egift, and this sequence is read back position by
    // position. Swapping two lines here without swapping them in read would, for example, put the
    // image URL into overview.
    parcel$$0.writeString(InjectionUtil.getField(java.lang.String.class, com.eltaza.commerce.model.Egift.class, egift$$2, "overview"));
    parcel$$0.writeString(InjectionUtil.getField(java.lang.String.class, com.eltaza.commerce.model.Egift.class, egift$$2, "image"));
    parcel$$0.writeString(InjectionUtil.getField(java.lang.String.class, com.eltaza.commerce.model.Egift.class, egift$$2, "termCondition"));
    parcel$$0.writeString(InjectionUtil.getField(java.lang.String.class, com.eltaza.commerce.model.Egift.class, egift$$2, "masterProgram"));
    parcel$$0.writeString(InjectionUtil.getField(java.lang.String.class, com.eltaza.commerce.model.Egift.class, egift$$2, "priceWithMargin"));
    parcel$$0.writeString(InjectionUtil.getField(java.lang.String.class, com.eltaza.commerce.model.Egift.class, egift$$2, "productName"));
    parcel$$0.writeString(InjectionUtil.getField(java.lang.String.class, com.eltaza.commerce.model.Egift.class, egift$$2, "itemName"));
    parcel$$0.writeString(InjectionUtil.getField(java.lang.String.class, com.eltaza.commerce.model.Egift.class, egift$$2, "productImage"));
    parcel$$0.writeString(InjectionUtil.getField(java.lang.String.class, com.eltaza.commerce.model.Egift.class, egift$$2, "programName"));
    parcel$$0.writeString(InjectionUtil.getField(java.lang.String.class, com.eltaza.commerce.model.Egift.class, egift$$2, "price"));
    parcel$$0.writeString(InjectionUtil.getField(java.lang.String.class, com.eltaza.commerce.model.Egift.class, egift$$2, "vendor"));
    // id is the only primitive and goes out as an int through Integer.TYPE. read uses readInt at
    // the same position, between vendor and value.
    parcel$$0.writeInt(InjectionUtil.getField(java.lang.Integer.TYPE, com.eltaza.commerce.model.Egift.class, egift$$2, "id"));
    parcel$$0.writeString(InjectionUtil.getField(java.lang.String.class, com.eltaza.commerce.model.Egift.class, egift$$2, "value"));
    parcel$$0.writeString(InjectionUtil.getField(java.lang.String.class, com.eltaza.commerce.model.Egift.class, egift$$2, "brand"));
    parcel$$0.writeString(InjectionUtil.getField(java.lang.String.class, com.eltaza.commerce.model.Egift.class, egift$$2, "programId"));
  }
}

@SuppressWarnings("unchecked")
@Override
public com.eltaza.commerce.model.Egift getParcel() {
  return egift$$0;
}

/**
 * Android rebuilds the wrapper through this static CREATOR, starting read with an empty identity
 * map.
 */
public static final Parcelable.Creator<com.eltaza.commerce.model.Egift$$Parcelable> CREATOR = new Parcelable.Creator<com.eltaza.commerce.model.Egift$$Parcelable>() {
@Override
@SuppressWarnings({
    "unchecked",
    "CloneDoesntCallSuperClone",
    "CloneDoesntDeclareCloneNotSupportedException",
    "ParcelClassLoader"
})
public com.eltaza.commerce.model.Egift$$Parcelable createFromParcel(Parcel parcel$$2) {
  return new com.eltaza.commerce.model.Egift$$Parcelable(read(parcel$$2, new IdentityCollection()));
}

@Override
@SuppressWarnings({
    "unchecked",
    "CloneDoesntCallSuperClone",
    "CloneDoesntDeclareCloneNotSupportedException"
})
public com.eltaza.commerce.model.Egift$$Parcelable[] newArray(int size) {
  return new com.eltaza.commerce.model.Egift$$Parcelable[size];
}
};

@SuppressWarnings({
    "unchecked",
    "CloneDoesntCallSuperClone",
    "CloneDoesntDeclareCloneNotSupportedException",
    "ParcelClassLoader"
})
public static com.eltaza.commerce.model.Egift read(Parcel parcel$$3, IdentityCollection identityMap$$2) {
  int identity$$2 = parcel$$3.readInt();
  // A key seen earlier in this parcel returns that instance, unless it is still reserved, which
  // means a loop and throws.
  if (identityMap$$2.containsKey(identity$$2)) {
      if (identityMap$$2.isReserved(identity$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
    return (com.eltaza.commerce.model.Egift) identityMap$$2.get(identity$$2);
  } else {
    // Reserving a key and storing the new object under it happens before any field is read. The
    // object is then stored again under the key taken from the parcel.
    int key$$0 = identityMap$$2.reserve();
    com.eltaza.commerce.model.Egift egift = new Egift();
    identityMap$$2.put(key$$0, egift);
    // Reads mirror the write order exactly: thirteen strings, then readInt for id, then the final
    // two strings.
    InjectionUtil.setField(com.eltaza.commerce.model.Egift.class, egift, "overview", parcel$$3.readString());
    InjectionUtil.setField(com.eltaza.commerce.model.Egift.class, egift, "image", parcel$$3.readString());
    InjectionUtil.setField(com.eltaza.commerce.model.Egift.class, egift, "termCondition", parcel$$3.readString());
    InjectionUtil.setField(com.eltaza.commerce.model.Egift.class, egift, "masterProgram", parcel$$3.readString());
    InjectionUtil.setField(com.eltaza.commerce.model.Egift.class, egift, "priceWithMargin", parcel$$3.readString());
    InjectionUtil.setField(com.eltaza.commerce.model.Egift.class, egift, "productName", parcel$$3.readString());
    InjectionUtil.setField(com.eltaza.commerce.model.Egift.class, egift, "itemName", parcel$$3.readString());
    InjectionUtil.setField(com.eltaza.commerce.model.Egift.class, egift, "productImage", parcel$$3.readString());
    InjectionUtil.setField(com.eltaza.commerce.model.Egift.class, egift, "programName", parcel$$3.readString());
    InjectionUtil.setField(com.eltaza.commerce.model.Egift.class, egift, "price", parcel$$3.readString());
    InjectionUtil.setField(com.eltaza.commerce.model.Egift.class, egift, "vendor", parcel$$3.readString());
    InjectionUtil.setField(com.eltaza.commerce.model.Egift.class, egift, "id", parcel$$3.readInt());
    InjectionUtil.setField(com.eltaza.commerce.model.Egift.class, egift, "value", parcel$$3.readString());
    InjectionUtil.setField(com.eltaza.commerce.model.Egift.class, egift, "brand", parcel$$3.readString());
    InjectionUtil.setField(com.eltaza.commerce.model.Egift.class, egift, "programId", parcel$$3.readString());
    identityMap$$2.put(identity$$2, egift);
    return egift;
  }
}
}
