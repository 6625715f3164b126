/*
 * Carries one cart entry, a product variant id and a quantity, as a Gson body.
 */
package com.eltaza.commerce.request;

import com.google.gson.annotations.SerializedName;

public class CartRequest {
    /**
     * Sent under the key productVarianId, whatever the Java field is called.
     */
    @SerializedName(value = "productVarianId")
    private int varianId;
    @SerializedName(value = "quantity")
    private int quantity;

    public void setVarianId(int varianId) {
        this.varianId = varianId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
