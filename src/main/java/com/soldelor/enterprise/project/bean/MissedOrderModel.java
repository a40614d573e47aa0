package com.soldelor.enterprise.project.bean;

import java.util.List;

/**
 * Construction orders open for grabbing; status "待确认" waits for the customer.
 */
public class MissedOrderModel extends BaseResponse<List<MissedOrderModel.DataBean>> {

    public static class DataBean {
        public String totalPrice;
        public String genreName;
        public String customerName;
        public String createDate;
        public int contractId;
        public int constructionOrderId;
        public String status;
        public String customerAccount;
    }
}
