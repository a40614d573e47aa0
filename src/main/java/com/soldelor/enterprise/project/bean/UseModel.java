package com.soldelor.enterprise.project.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the employee's customers; intRecordCount is the count over all pages.
 */
public class UseModel extends BaseResponse<UseModel.DataBean> {

    public static class DataBean {
        public List<CustomerListBean> customer_list;
        public int intRecordCount;

        /**
         * A customer travels to the next screens as a Serializable extra. The phases are "" when
         * none; projecttime may be null.
         */
        public static class CustomerListBean implements Serializable {
            public int custom_id;
            public String custom_name;
            public String custom_phone;
            public String custom_address;
            public String current_phase;
            public String next_phase;
            public String projecttime;
        }
    }
}
