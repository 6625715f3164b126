/*
 * Flattens a Review into an Android Parcel and rebuilds it. write and read walk the same seven
 * private fields in the same order, reaching them by field name through InjectionUtil. They pass
 * one IdentityCollection down to CustomerDetails$$Parcelable, so an instance seen twice in one
 * pass is stored and restored once.
 */
package com.eltaza.commerce.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Review$$Parcelable
    implements Parcelable, ParcelWrapper<Review> {

  /**
   * The wrapped Review, which writeToParcel serializes and getParcel returns.
   */
  private Review review$$2;

  public Review$$Parcelable(Review review$$3) {
    review$$2 = review$$3;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A fresh IdentityCollection per top-level write means sharing by key spans only this one
    // parcel.
    write(review$$2, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(Review review$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    // getKey yields -1 for an object not yet recorded in this pass.
    int identity$$0 = identityMap$$0.getKey(review$$1);
    if (identity$$0 != -1) {
      // Already written: store only a reference to the earlier instance
      parcel$$1.writeInt(identity$$0);
    } else {
      // put records the Review and returns its new key, which is written ahead of the fields.
      parcel$$1.writeInt(identityMap$$0.put(review$$1));
      // The parcel carries no field names, so this order must match read exactly; add or reorder
      // fields in both methods together.
      parcel$$1.writeString((String)InjectionUtil.getField(String.class, Review.class, review$$1, "createdAt"));
      parcel$$1.writeString((String)InjectionUtil.getField(String.class, Review.class, review$$1, "userImage"));
      parcel$$1.writeInt((Integer)InjectionUtil.getField(int.class, Review.class, review$$1, "rating"));
      parcel$$1.writeString((String)InjectionUtil.getField(String.class, Review.class, review$$1, "comment"));
      parcel$$1.writeInt((Integer)InjectionUtil.getField(int.class, Review.class, review$$1, "id"));
      parcel$$1.writeString((String)InjectionUtil.getField(String.class, Review.class, review$$1, "userName"));
      CustomerDetails$$Parcelable.write((CustomerDetails)InjectionUtil.getField(CustomerDetails.class, Review.class, review$$1, "customer"), parcel$$1, flags, identityMap$$0);
    }
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so the content flags are zero.
    return 0;
  }

  @Override
  public Review getParcel() {
    return review$$2;
  }

  public static final Parcelable.Creator<Review$$Parcelable> CREATOR = new Parcelable.Creator<Review$$Parcelable>() {
    public Review$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new Review$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }
    public Review$$Parcelable[] newArray(int size) {
      return new Review$$Parcelable[size];
    }
  };

  public static Review read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    // The leading int is either a fresh key followed by fields or the key of an instance already
    // read.
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A reserved key means that instance is still being built higher up in this read, so it
      // cannot be returned whole.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Review) identityMap$$1.get(identity$$1);
    } else {
      // Register the instance before reading fields so nested references resolve to it
      int reservation$$0 = identityMap$$1.reserve();
      Review review$$0 = new Review();
      identityMap$$1.put(reservation$$0, review$$0);
      InjectionUtil.setField(Review.class, review$$0, "createdAt", parcel$$3.readString());
      InjectionUtil.setField(Review.class, review$$0, "userImage", parcel$$3.readString());
      InjectionUtil.setField(Review.class, review$$0, "rating", parcel$$3.readInt());
      InjectionUtil.setField(Review.class, review$$0, "comment", parcel$$3.readString());
      InjectionUtil.setField(Review.class, review$$0, "id", parcel$$3.readInt());
      InjectionUtil.setField(Review.class, review$$0, "userName", parcel$$3.readString());
      // Sharing the collection lets a customer already read in this parcel come back as the same
      // object.
      InjectionUtil.setField(Review.class, review$$0, "customer", CustomerDetails$$Parcelable.read(parcel$$3, identityMap$$1));
      // Also maps the key read from the parcel, so later back references by that key resolve here.
      identityMap$$1.put(identity$$1, review$$0);
      return review$$0;
    }
  }

}
