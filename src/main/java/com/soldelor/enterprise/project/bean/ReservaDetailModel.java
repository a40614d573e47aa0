/*
 * Holds a response as mutable beans: an outer object with code, msg and one DataBean. The DataBean
 * holds customer and designer fields, a free-text otherDemand, convenient and appointment start
 * and end times, status fields, and a list of SolutionsBean entries. Each entry gives a genre
 * name, a solution name and an area. Each method only reads or writes its own field, so readers go
 * through getData() and then getSolutions(), checking for null at each step. Unlike
 * ReservaDetail2Model, its DataBean has time windows and solutions instead of roomDesc and a room
 * list.
 */
package com.soldelor.enterprise.project.bean;

import java.util.List;

public class ReservaDetailModel {

    /**
     * Defaults to 0 when unset, while msg defaults to null; neither is checked or derived here.
     */
    private int code;
    private String msg;
    /**
     * Null until setData; nothing builds a default DataBean, so callers must check before reading
     * nested fields.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, created as new ReservaDetailModel.DataBean() without an outer instance.
     */
    public static class DataBean {

        private String customerAccount;
        private String customerCode;
        private String contact;
        private String address;
        /**
         * The convenient window and the appointment window are four separate strings; nothing here
         * keeps each start before its end or enforces any format.
         */
        private String convenientStartTime;
        private String convenientEndTime;
        private String appointStartDateTime;
        private String appointEndDateTime;
        private String createDateTime;
        private String otherDemand;
        /**
         * An int that defaults to 0; appointStatusDesc is stored separately and is never derived
         * from it here.
         */
        private int appointStatus;
        /**
         * Because the getter is isIsSigned and the setter setIsSigned, bean introspection names
         * this property isSigned.
         */
        private boolean isSigned;
        private String designerCode;
        private String designer;
        private String customerName;
        private int appointType;
        private String receivedProv;
        private String receivedDateTime;
        /**
         * solutionId is a single int while solutions is a list; nothing here links the id to any
         * entry in that list.
         */
        private int solutionId;
        private int appointId;
        private String appointStatusDesc;
        /**
         * Null until setSolutions is called; the same list reference is stored and returned, so an
         * unset list gives null while an empty one gives size 0.
         */
        private List<SolutionsBean> solutions;

        public String getCustomerAccount() {
            return customerAccount;
        }

        public void setCustomerAccount(String customerAccount) {
            this.customerAccount = customerAccount;
        }

        public String getCustomerCode() {
            return customerCode;
        }

        public void setCustomerCode(String customerCode) {
            this.customerCode = customerCode;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getConvenientStartTime() {
            return convenientStartTime;
        }

        public void setConvenientStartTime(String convenientStartTime) {
            this.convenientStartTime = convenientStartTime;
        }

        public String getConvenientEndTime() {
            return convenientEndTime;
        }

        public void setConvenientEndTime(String convenientEndTime) {
            this.convenientEndTime = convenientEndTime;
        }

        public String getAppointStartDateTime() {
            return appointStartDateTime;
        }

        public void setAppointStartDateTime(String appointStartDateTime) {
            this.appointStartDateTime = appointStartDateTime;
        }

        public String getAppointEndDateTime() {
            return appointEndDateTime;
        }

        public void setAppointEndDateTime(String appointEndDateTime) {
            this.appointEndDateTime = appointEndDateTime;
        }

        public String getCreateDateTime() {
            return createDateTime;
        }

        public void setCreateDateTime(String createDateTime) {
            this.createDateTime = createDateTime;
        }

        public String getOtherDemand() {
            return otherDemand;
        }

        public void setOtherDemand(String otherDemand) {
            this.otherDemand = otherDemand;
        }

        public int getAppointStatus() {
            return appointStatus;
        }

        public void setAppointStatus(int appointStatus) {
            this.appointStatus = appointStatus;
        }

        public boolean isIsSigned() {
            return isSigned;
        }

        public void setIsSigned(boolean isSigned) {
            this.isSigned = isSigned;
        }

        public String getDesignerCode() {
            return designerCode;
        }

        public void setDesignerCode(String designerCode) {
            this.designerCode = designerCode;
        }

        public String getDesigner() {
            return designer;
        }

        public void setDesigner(String designer) {
            this.designer = designer;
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

        public String getReceivedProv() {
            return receivedProv;
        }

        public void setReceivedProv(String receivedProv) {
            this.receivedProv = receivedProv;
        }

        public String getReceivedDateTime() {
            return receivedDateTime;
        }

        public void setReceivedDateTime(String receivedDateTime) {
            this.receivedDateTime = receivedDateTime;
        }

        public int getSolutionId() {
            return solutionId;
        }

        public void setSolutionId(int solutionId) {
            this.solutionId = solutionId;
        }

        public int getAppointId() {
            return appointId;
        }

        public void setAppointId(int appointId) {
            this.appointId = appointId;
        }

        public String getAppointStatusDesc() {
            return appointStatusDesc;
        }

        public void setAppointStatusDesc(String appointStatusDesc) {
            this.appointStatusDesc = appointStatusDesc;
        }

        public List<SolutionsBean> getSolutions() {
            return solutions;
        }

        public void setSolutions(List<SolutionsBean> solutions) {
            this.solutions = solutions;
        }

        /**
         * Static nested class with area stored as a String, unlike the int area in
         * ReservaDetail2Model's rooms. Numeric use must parse it: Double.parseDouble("12.5") gives
         * 12.5, while a null or blank value throws.
         */
        public static class SolutionsBean {

            private String genreName;
            private String solutionName;
            private String area;

            public String getGenreName() {
                return genreName;
            }

            public void setGenreName(String genreName) {
                this.genreName = genreName;
            }

            public String getSolutionName() {
                return solutionName;
            }

            public void setSolutionName(String solutionName) {
                this.solutionName = solutionName;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }
        }
    }
}
