/*
 * Holds one receipt record as plain strings, with a getter and setter per field and no logic.
 * Every value, including the payment amount and upload date, stays text, so any number or date
 * handling is up to the caller. Its fields and accessors match ReceiptModel one for one.
 */
package com.soldelor.enterprise.proder.ui.activity.microdecoration.model;

/**
 *@ Desc 收款单的model
 */
public class ProjectReceipt {
         private String  receiptId;

        private String roomName;

        private String customerCode;

         /**
          * Text here, whereas ContractOrderActivity carries contractId as an int.
          */
         private String contractId;

         private String fundName;

         private String payment;

         private String payPic;

        private String uploadDate;

        /**
         * auditStatus and status are stored independently; nothing here keeps them consistent.
         */
        private String auditStatus;
         private String status;


    public String getReceiptId() {
        return receiptId;
    }

    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }

    /**
     * The accessors for roomName are spelled getRoomname and setRoomname.
     */
    public String getRoomname() {
        return roomName;
    }

    public void setRoomname(String roomName) {
        this.roomName = roomName;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getPayPic() {
        return payPic;
    }

    public void setPayPic(String payPic) {
        this.payPic = payPic;
    }

    public String getUploadDate() {
        return uploadDate;
    }

    public void setUploadDate(String uploadDate) {
        this.uploadDate = uploadDate;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
