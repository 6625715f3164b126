/*
 * Data object for an e-gift item as Gson reads it. Some JSON keys are snake_case, such as
 * program_id and term_condition, while others are camelCase, such as priceWithMargin and
 * productImage. Prices and value are kept as strings and id as an int. Egift$$Parcelable copies
 * the fields by their names, so renaming a field here requires changing the matching strings
 * there.
 */
package com.eltaza.commerce.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Egift {
  /**
   * Being a primitive, id stays 0 when the JSON has no id key.
   */
  @SerializedName("id") private int id;
  @SerializedName("program_id") private String programId;
  @SerializedName("program_name") private String programName;
  @SerializedName("brand") private String brand;
  @SerializedName("item_name") private String itemName;
  @SerializedName("overview") private String overview;
  @SerializedName("value") private String value;
  @SerializedName("master_program") private String masterProgram;
  @SerializedName("image") private String image;
  @SerializedName("term_condition") private String termCondition;
  /**
   * price and priceWithMargin are separate strings, and nothing in this class derives one from the
   * other.
   */
  @SerializedName("price") private String price;
  @SerializedName("priceWithMargin") private String priceWithMargin;
  @SerializedName("vendor") private String vendor;
  @SerializedName("productName") private String productName;
  @SerializedName("productImage") private String productImage;

  public int getId() {
    return id;
  }

  public String getProgramId() {
    return programId;
  }

  public String getProgramName() {
    return programName;
  }

  public String getOverview() {
    return overview;
  }

  public String getMasterProgram() {
    return masterProgram;
  }

  public String getItemName() {
    return itemName;
  }

  public String getValue() {
    return value;
  }

  public String getTermCondition() {
    return termCondition;
  }

  public String getImage() {
    return image;
  }

  public String getBrand() {
    return brand;
  }

  public String getPrice() {
    return price;
  }

  public String getPriceWithMargin() {
    return priceWithMargin;
  }

  public String getVendor() {
    return vendor;
  }

  public String getProductName() {
    return productName;
  }

  public String getProductImage() {
    return productImage;
  }
}
