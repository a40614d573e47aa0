package com.soldelor.enterprise.project.bean;

import java.util.List;

/**
 * A construction order's delivery plan. The times are "yyyy-MM-dd HH:mm:ss"; plannedEndTime is ""
 * while open.
 */
public class DeliveryPlanModel extends BaseResponse<List<DeliveryPlanModel.DataBean>> {

    public static class DataBean {
        public String itemName;
        public String plannedStartTime;
        public String plannedEndTime;
    }
}
