/*
 * Collects the string fields of a PPOB checkout: type and subtype, customer number, product id,
 * operator code and period. Every field has both a getter and a setter, so the same object can be
 * read back while it is filled in, not only serialized.
 */
package com.eltaza.commerce.request;

import com.google.gson.annotations.SerializedName;

public class PpobCheckoutRequest {
    @SerializedName("ppobType")
    private String ppobType;
    @SerializedName("ppobSubtype")
    private String ppobSubtype;
    @SerializedName("customerNumber")
    private String customerNumber;
    @SerializedName("productId")
    private String productId;
    @SerializedName("operatorCode")
    private String operatorCode;
    @SerializedName("period")
    private String period;
    private String selectedLabel;

    public String getPpobType() {
        return ppobType;
    }

    public void setPpobType(String ppobType) {
        this.ppobType = ppobType;
    }

    public String getPpobSubtype() {
        return ppobSubtype;
    }

    public void setPpobSubtype(String ppobSubtype) {
        this.ppobSubtype = ppobSubtype;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getSelectedLabel() {
        return selectedLabel;
    }

    public void setSelectedLabel(String selectedLabel) {
        this.selectedLabel = selectedLabel;
    }
}
