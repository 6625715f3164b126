/*
 * Carries a voucher code and a portal string that defaults to MOBILE unless setPortal changes it.
 */
package com.eltaza.commerce.request;

import com.google.gson.annotations.SerializedName;

public class VoucherRequest {
    @SerializedName(value = "voucherCode")
    private String voucherCode;
    @SerializedName(value = "portal")
    private String portal = "MOBILE";

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public void setPortal(String portal) {
        this.portal = portal;
    }
}
