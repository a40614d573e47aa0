package com.soldelor.enterprise.project.bean;

/**
 * A customer's project card. HasConfirmInfo is true once the customer confirmed the info.
 */
public class ProjectCustomerModel extends BaseResponse<ProjectCustomerModel.DataBean> {

    public static class DataBean {
        public String customerName;
        public String address;
        public String designer;
        public String projectManager;
        public String currentProgress;
        public boolean HasConfirmInfo;
        public int currentContractId;
        public int contractCount;
        public int customerCode;
        public String customerAccount;
        public String budgetType;
    }
}
