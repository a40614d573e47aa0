/*
 * ERP reply listing a customer's bills, read through getters only, so instances come from
 * deserialization. Unlike the BaseResponse envelopes it has no code or msg: the answer is a
 * boolean status plus the info list.
 */
package com.soldelor.enterprise.project.bean;

import java.io.Serializable;
import java.util.List;

/**
 * ERP: a customer's collection bills. A Bill travels to PayDetailActivity as the "bill" extra.
 */
public class BillModel {
    /**
     * A boolean here, unlike Bill.status, which is an int bill state.
     */
    private boolean status;
    private List<Bill> info;

    public boolean isStatus() {
        return status;
    }

    public List<Bill> getInfo() {
        return info;
    }

    /**
     * status 0 is unpaid, so its QR code can still be generated.
     */
    public static class Bill implements Serializable {
        /**
         * Every field is a primitive or a String, so the whole Bill is carried by Java
         * serialization when passed between screens.
         */
        private int id;
        private int status;
        private double planPrice;
        private String incomeName;
        private String incomeCode;
        private String bankCode;
        /**
         * createDate and payDate stay as the server's text and are not parsed here.
         */
        private String createDate;
        private String payDate;
        private String remark;
        private String contractName;
        private int contractId;
        private String imgUrl;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public double getPlanPrice() {
            return planPrice;
        }

        public String getIncomeName() {
            return incomeName;
        }

        public String getIncomeCode() {
            return incomeCode;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getPayDate() {
            return payDate;
        }

        public String getRemark() {
            return remark;
        }

        public String getContractName() {
            return contractName;
        }

        public int getContractId() {
            return contractId;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
