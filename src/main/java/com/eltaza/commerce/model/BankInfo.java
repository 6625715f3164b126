/*
 * Immutable holder for a bank's name, account owner, account number and branch, set once by the
 * constructor and read through getters.
 */
package com.eltaza.commerce.model;

public class BankInfo {
  private String name;
  private String owner;
  private String account;
  private String branch;

  public BankInfo(String name, String owner, String account, String branch) {
    this.name = name;
    this.owner = owner;
    this.account = account;
    this.branch = branch;
  }

  public String getName() {
    return name;
  }

  public String getOwner() {
    return owner;
  }

  public String getAccount() {
    return account;
  }

  public String getBranch() {
    return branch;
  }
}
