/*
 * Names one merchant by its integer id, sent under the merchantId key.
 */
package com.eltaza.commerce.request;

import com.google.gson.annotations.SerializedName;

public class MerchantRequest {
    @SerializedName(value = "merchantId")
    private int merchantId;

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }
}
