/*
 * Detail envelope of one after-sales problem: the customer's report and photos, and
 * afterSaleProcess with the resolution's photos, time, type, employee and steps. Photos are plain
 * strings.
 */
package com.soldelor.enterprise.project.bean;

import java.util.List;

/**
 * One after-sales problem; afterSaleProcess is how it was resolved.
 */
public class ProblemModel extends BaseResponse<ProblemModel.DataBean> {

    public static class DataBean {
        public String project;
        public String problemType;
        public String problemDescription;
        public String phone;
        public String customerName;
        public List<String> problemPic;
        public AfterSaleProcessBean afterSaleProcess;

        public static class AfterSaleProcessBean {
            public List<String> picUrls;
            public String resolveDatetime;
            public String resolveType;
            public String employeeName;
            public String resolveProcess;
        }
    }
}
