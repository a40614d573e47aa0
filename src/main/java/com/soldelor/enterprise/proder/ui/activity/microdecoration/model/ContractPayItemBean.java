package com.soldelor.enterprise.proder.ui.activity.microdecoration.model;

/**
 * One payment line of a contract; ContractOrderActivity uses hasSettlement to choose whether
 * settlementDate or actualPrice appears next to totalPrice.
 */
public class ContractPayItemBean {
    public String settlementDate;//": "已付款日期"
    public boolean hasSettlement;//": "是否结算过"
    public int chargeOrderId;//": "ChargeOrderId"
    public double totalPrice;//": "总价"
    public String itemName;//": "项目名"
    public double overduePrice; //滞纳金
    public double actualPrice; //应付
}
