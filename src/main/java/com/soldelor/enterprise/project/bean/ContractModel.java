/*
 * Holds a list of contract summaries as plain mutable data: a code, a message and a list of
 * DataBean entries, each describing one contract with its customer, amounts, state and linked
 * appointment. Accessors only store and return values; data is null until set, and the list
 * reference is shared rather than copied.
 */
package com.soldelor.enterprise.project.bean;

import java.util.List;

public class ContractModel {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * totalPrice, actualpayment and unpaid are Strings, so any arithmetic needs parsing first, and
     * nothing here keeps unpaid equal to totalPrice minus actualpayment.
     */
    public static class DataBean {
        private int contractId;
        private String customerAccount;
        private String contractGenre;
        /**
         * Kept as text; no date parsing or format check happens here.
         */
        private String createDate;
        private String totalPrice;
        private String actualpayment;
        private String unpaid;
        private String state;
        /**
         * A boolean here, whereas iscustomization below is a String, so callers comparing the two
         * flags must treat them differently.
         */
        private boolean isSigned;
        /**
         * appointmentId and appointType are stored as given; this class does not check that they
         * refer to an existing appointment.
         */
        private int appointmentId;
        /**
         * A String rather than a boolean, so a value such as "true" must be compared as text; it
         * is null when never set.
         */
        private String iscustomization;
        private String customerName;
        private int appointType;

        public int getContractId() {
            return contractId;
        }

        public void setContractId(int contractId) {
            this.contractId = contractId;
        }

        public String getCustomerAccount() {
            return customerAccount;
        }

        public void setCustomerAccount(String customerAccount) {
            this.customerAccount = customerAccount;
        }

        public String getContractGenre() {
            return contractGenre;
        }

        public void setContractGenre(String contractGenre) {
            this.contractGenre = contractGenre;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getActualpayment() {
            return actualpayment;
        }

        public void setActualpayment(String actualpayment) {
            this.actualpayment = actualpayment;
        }

        public String getUnpaid() {
            return unpaid;
        }

        public void setUnpaid(String unpaid) {
            this.unpaid = unpaid;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * Under JavaBeans naming, isIsSigned and setIsSigned together form a property named
         * isSigned; it is false when never set.
         */
        public boolean isIsSigned() {
            return isSigned;
        }

        public void setIsSigned(boolean isSigned) {
            this.isSigned = isSigned;
        }

        public int getAppointmentId() {
            return appointmentId;
        }

        public void setAppointmentId(int appointmentId) {
            this.appointmentId = appointmentId;
        }

        public String getIscustomization() {
            return iscustomization;
        }

        public void setIscustomization(String iscustomization) {
            this.iscustomization = iscustomization;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public int getAppointType() {
            return appointType;
        }

        public void setAppointType(int appointType) {
            this.appointType = appointType;
        }
    }
}
