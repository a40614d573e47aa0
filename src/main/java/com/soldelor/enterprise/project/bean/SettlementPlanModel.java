/*
 * Envelope with one DataBean: planned payments, each an item name, planned date and planned price,
 * plus the plan's total. Prices and dates stay as the server's text.
 */
package com.soldelor.enterprise.project.bean;

import java.util.List;

/**
 * A construction order's settlement plan and its total.
 */
public class SettlementPlanModel extends BaseResponse<SettlementPlanModel.DataBean> {

    public static class DataBean {
        public List<ListBean> list;
        public String totalPrice;

        public static class ListBean {
            public String itemName;
            public String plannedDateTime;
            public String plannedPrice;
        }
    }
}
