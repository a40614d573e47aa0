package com.soldelor.enterprise.project.bean;

/**
 * A customer's package and where the project stands; nextStep is "" at the last step.
 */
public class MicropackModel extends BaseResponse<MicropackModel.DataBean> {

    public static class DataBean {
        public String solutions;
        public String customerName;
        public String customerAccount;
        public String currentStep;
        public String nextStep;
    }
}
