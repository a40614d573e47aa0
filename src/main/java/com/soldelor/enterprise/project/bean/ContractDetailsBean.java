package com.soldelor.enterprise.project.bean;

import java.util.List;

/**
 * A contract's payment phases. The prices are kept as the server's text; actualPrice "0" means
 * nothing paid yet.
 */
public class ContractDetailsBean extends BaseResponse<ContractDetailsBean.DataBean> {

    public static class DataBean {
        public String contractTotalPrice;
        public List<OrdersBean> orders;

        public static class OrdersBean {
            public String actualPrice;
            public String totalPrice;
        }
    }
}
