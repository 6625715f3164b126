/*
 * Data object for a cart entry whose fields are all strings: type, subtype, product id, customer
 * number and name, notes, and a display name and image. Gson fills it from JSON keys of the same
 * names. CartPpob$$Parcelable copies the fields by name and creates instances with the implicit
 * no-argument constructor.
 */
package com.eltaza.commerce.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class CartPpob {
  @SerializedName("type") private String type;
  @SerializedName("subtype") private String subtype;
  @SerializedName("sepulsaProductId") private String sepulsaProductId;
  @SerializedName("customerNumber") private String customerNumber;
  @SerializedName("customerName") private String customerName;
  @SerializedName("notes") private String notes;
  @SerializedName("ppobName") private String ppobName;
  @SerializedName("ppobImage") private String ppobImage;

  public String getType() {
    return type;
  }

  public String getSubtype() {
    return subtype;
  }

  public String getSepulsaProductId() {
    return sepulsaProductId;
  }

  public String getCustomerNumber() {
    return customerNumber;
  }

  public String getCustomerName() {
    return customerName;
  }

  public String getNotes() {
    return notes;
  }

  public String getPpobName() {
    return ppobName;
  }

  public String getPpobImage() {
    return ppobImage;
  }
}
