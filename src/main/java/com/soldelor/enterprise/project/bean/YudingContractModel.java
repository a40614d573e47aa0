package com.soldelor.enterprise.project.bean;

import java.util.List;

/**
 * Contract agreements under review. status 0, 1 or 2 picks the label colour, checkStatus is its
 * text; packageStatus 1 means the package has expired.
 */
public class YudingContractModel extends BaseResponse<List<YudingContractModel.DataBean>> {

    public static class DataBean {
        public int appointId;
        public String contractGenre;
        public String customerName;
        public String appointDate;
        public String price;
        public String customerPhone;
        public int packageStatus;
        public String checkStatus;
        public int status;
    }
}
