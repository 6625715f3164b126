/*
 * A flash deal with an id, the time left, an image and its products, read by Gson.
 */
package com.eltaza.commerce.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FlashDeal {
  @SerializedName("id") private int id;
  @SerializedName("timeLeft") private long timeLeft;
  @SerializedName("image") private String image;
  /**
   * Starts as an empty list, so getProducts returns an empty list when the JSON has no products
   * key.
   */
  @SerializedName("products") private List<Product> products = new ArrayList<>();

  public int getId() {
    return id;
  }

  public long getTimeLeft() {
    return timeLeft;
  }

  public String getImage() {
    return image;
  }

  public List<Product> getProducts() {
    return products;
  }
}
