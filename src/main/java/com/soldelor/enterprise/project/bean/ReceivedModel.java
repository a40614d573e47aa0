package com.soldelor.enterprise.project.bean;

import java.util.List;

/**
 * The orders an employee has taken, with the sums received, overdue and in total.
 */
public class ReceivedModel extends BaseResponse<ReceivedModel.DataBean> {

    public static class DataBean {
        public List<OrderListBean> order_list;
        public String actualPrice;
        public String overduePrice;
        public String totalPrice;

        public static class OrderListBean {
            public String customerName;
            public String genreName;
            public String totalPrice;
            public int constructionOrderId;
        }
    }
}
