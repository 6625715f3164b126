/*
 * Carries one e-gift id, kept as a string and sent under the key id.
 */
package com.eltaza.commerce.request;

import com.google.gson.annotations.SerializedName;

public class EgiftDetailsRequest {
    @SerializedName("id")
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    public EgiftDetailsRequest(String id) {
        this.id = id;
    }
}
