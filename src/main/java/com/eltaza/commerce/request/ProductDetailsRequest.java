/*
 * Requests one product by integer id; the field id is sent as productId.
 */
package com.eltaza.commerce.request;

import com.google.gson.annotations.SerializedName;

public class ProductDetailsRequest {
    @SerializedName("productId")
    private int id;

    public void setId(int id) {
        this.id = id;
    }

    public ProductDetailsRequest(int id) {
        this.id = id;
    }
}
