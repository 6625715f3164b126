/*
 * Converts a Shipping into an Android Parcel and back, carrying only its name and id. write and
 * read keep the same field order and an IdentityCollection key scheme. A Shipping that appears
 * twice in one parcel is written once and afterwards referenced by its key.
 */
package com.eltaza.commerce.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Shipping$$Parcelable
    implements Parcelable, ParcelWrapper<Shipping> {

  private Shipping shipping$$2;

  public Shipping$$Parcelable(Shipping shipping$$3) {
    shipping$$2 = shipping$$3;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // Each top-level write starts a fresh IdentityCollection, so sharing by key stays within this
    // parcel.
    write(shipping$$2, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(Shipping shipping$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    // -1 means this object has not been written in this pass.
    int identity$$0 = identityMap$$0.getKey(shipping$$1);
    if (identity$$0 != -1) {
      // Already written: store only a reference to the earlier instance
      parcel$$1.writeInt(identity$$0);
    } else {
      // The new key goes first so read can tell a fresh record from a back reference.
      parcel$$1.writeInt(identityMap$$0.put(shipping$$1));
      // read takes name then id, so the two methods must change together.
      parcel$$1.writeString((String)InjectionUtil.getField(String.class, Shipping.class, shipping$$1, "name"));
      parcel$$1.writeInt((Integer)InjectionUtil.getField(int.class, Shipping.class, shipping$$1, "id"));
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Shipping getParcel() {
    return shipping$$2;
  }

  public static final Parcelable.Creator<Shipping$$Parcelable> CREATOR = new Parcelable.Creator<Shipping$$Parcelable>() {
    public Shipping$$Parcelable createFromParcel(Parcel parcel$$2) {
      // Like writeToParcel, each top-level read uses its own IdentityCollection.
      return new Shipping$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }
    public Shipping$$Parcelable[] newArray(int size) {
      return new Shipping$$Parcelable[size];
    }
  };

  public static Shipping read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A reserved key means that instance is still under construction in this read and cannot be
      // handed back.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Shipping) identityMap$$1.get(identity$$1);
    } else {
      // Register the instance before reading fields so nested references resolve to it
      int reservation$$0 = identityMap$$1.reserve();
      Shipping shipping$$0 = new Shipping();
      identityMap$$1.put(reservation$$0, shipping$$0);
      InjectionUtil.setField(Shipping.class, shipping$$0, "name", parcel$$3.readString());
      InjectionUtil.setField(Shipping.class, shipping$$0, "id", parcel$$3.readInt());
      // Records the instance under the parcel's key too, so later back references return it.
      identityMap$$1.put(identity$$1, shipping$$0);
      return shipping$$0;
    }
  }

}
