/*
 * A contract order response: its type name, total, payment lines and preview link.
 */
package com.soldelor.enterprise.proder.ui.activity.microdecoration.model;

import java.util.ArrayList;

public class ContractPayModel {

    public String contractGenre;//": "标准1合同/非标2合同/特殊合同",
    public double contractTotalPrice;//": "合同总价",
    /**
     * Starts as an empty list, so a model built in code has non-null orders.
     */
    public ArrayList<ContractPayItemBean> orders=new ArrayList<>();//合同包含的订单列表
    public String orderId;//:订单ID
    public double payPrice;
    public String contractLink;  //合同预览地址

    /**
     * Used for the debug log; leaves out contractLink.
     */
    @Override
    public String toString() {
        return "ContractPayModel{" +
                "contractGenre='" + contractGenre + '\'' +
                ", contractTotalPrice=" + contractTotalPrice +
                ", orders=" + orders +
                ", orderId='" + orderId + '\'' +
                ", payPrice=" + payPrice +
                '}';
    }
}
