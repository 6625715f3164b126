/*
 * One e-wallet balance change as Gson reads it: the balances before and after, the amount, a type
 * code and its label, a date label and remarks. Every value, amounts included, stays a string, so
 * any arithmetic or formatting happens in the caller.
 */
package com.eltaza.commerce.model;

import com.google.gson.annotations.SerializedName;

public class EwalletMutation {
  @SerializedName("balanceBefore") private String balanceBefore;
  @SerializedName("amount") private String amount;
  @SerializedName("balanceAfter") private String balanceAfter;
  @SerializedName("transactionDateLabel") private String transactionDateLabel;
  @SerializedName("mutationType") private String mutationType;
  @SerializedName("mutationTypeLabel") private String mutationTypeLabel;
  @SerializedName("remarks") private String remarks;

  public String getBalanceBefore() {
    return balanceBefore;
  }

  public String getAmount() {
    return amount;
  }

  public String getBalanceAfter() {
    return balanceAfter;
  }

  public String getTransactionDateLabel() {
    return transactionDateLabel;
  }

  public String getMutationType() {
    return mutationType;
  }

  public String getMutationTypeLabel() {
    return mutationTypeLabel;
  }

  public String getRemarks() {
    return remarks;
  }
}
