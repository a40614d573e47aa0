/*
 * Summary of one contract with its appointment, customer, signing state and amounts; unpaid holds
 * the amount still owed, and like totalPrice and actualpayment it is a float.
 */
package com.soldelor.enterprise.proder.ui.activity.microdecoration.model;

/**
 *@ Desc 新合同
 */

public class NewContractModel {

    public int appointmentId;
    public int appointType;
    public String customerName;
    public String customerAccount;
    public int iscustomization;
    public String  contractGenre;
    public int contractId;
    public boolean isSigned;
    public float totalPrice;//订单总额
    public String createDate;
    public float actualpayment;
    public float unpaid;//剩余未支付的金额
    public String state;
}
