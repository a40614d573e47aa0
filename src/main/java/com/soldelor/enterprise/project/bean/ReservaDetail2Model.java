/*
 * Holds one response as plain mutable beans. The outer object carries a numeric code, a message
 * and one DataBean. The DataBean carries customer, designer, appointment status and time fields,
 * plus a list of RoomListBean entries, each describing one room. Every method only reads or writes
 * its own field, so no rule between values is kept here. Readers walk from the outer object to
 * getData() and then getRoomList(), and must handle null at each step.
 */
package com.soldelor.enterprise.project.bean;

import java.util.List;

public class ReservaDetail2Model {

    /**
     * Starts at 0 when nothing sets it, so an unset code reads the same as an explicit 0; nothing
     * in this class says which values mean success.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called, so a chain such as getData().getRoomList() throws
     * NullPointerException on an unfilled object.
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
     * Static nested class, so it can be created as new ReservaDetail2Model.DataBean() without an
     * outer instance.
     */
    public static class DataBean {

        private String customerAccount;
        private String customerCode;
        private String contact;
        private String address;
        /**
         * Dates and times are kept as raw strings; nothing here parses them or checks their
         * format, so comparing them as time values needs a parse step first.
         */
        private String createDateTime;
        /**
         * Status and type are bare ints that default to 0; appointStatusDesc is a separate string,
         * and nothing here keeps it in step with appointStatus.
         */
        private int appointStatus;
        /**
         * The getter is named isIsSigned and the setter setIsSigned, so JavaBean introspection
         * reports the property as isSigned rather than signed.
         */
        private boolean isSigned;
        private String designerCode;
        private String designer;
        private String customerName;
        private int appointType;
        private String receivedProv;
        private String receivedDateTime;
        private int solutionId;
        private int appointId;
        private String appointStatusDesc;
        private String roomDesc;
        /**
         * Null until setRoomList is called; the setter keeps the given list itself and the getter
         * returns that same reference, so edits made through either side change this bean.
         */
        private List<RoomListBean> roomList;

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

        public String getCreateDateTime() {
            return createDateTime;
        }

        public void setCreateDateTime(String createDateTime) {
            this.createDateTime = createDateTime;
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

        public String getRoomDesc() {
            return roomDesc;
        }

        public void setRoomDesc(String roomDesc) {
            this.roomDesc = roomDesc;
        }

        public List<RoomListBean> getRoomList() {
            return roomList;
        }

        public void setRoomList(List<RoomListBean> roomList) {
            this.roomList = roomList;
        }

        /**
         * Static nested inside DataBean, built as new ReservaDetail2Model.DataBean.RoomListBean()
         * with no enclosing objects.
         */
        public static class RoomListBean {

            private String coverPicture;
            private String partTypeCode;
            private String partTypeName;
            /**
             * Area is an int here, so a fractional value cannot be held: casting 12.5 to int gives
             * 12.
             */
            private int area;
            /**
             * Both ids default to 0 when unset, which these fields alone cannot tell apart from a
             * real id of 0.
             */
            private int roomDetailId;
            private int partTypeId;

            public int getRoomDetailId() {
                return roomDetailId;
            }

            public void setRoomDetailId(int roomDetailId) {
                this.roomDetailId = roomDetailId;
            }

            public int getPartTypeId() {
                return partTypeId;
            }

            public void setPartTypeId(int partTypeId) {
                this.partTypeId = partTypeId;
            }

            public String getPartTypeCode() {
                return partTypeCode;
            }

            public void setPartTypeCode(String partTypeCode) {
                this.partTypeCode = partTypeCode;
            }

            public String getPartTypeName() {
                return partTypeName;
            }

            public void setPartTypeName(String partTypeName) {
                this.partTypeName = partTypeName;
            }

            public String getCoverPicture() {
                return coverPicture;
            }

            public void setCoverPicture(String coverPicture) {
                this.coverPicture = coverPicture;
            }

            public int getArea() {
                return area;
            }

            public void setArea(int area) {
                this.area = area;
            }
        }
    }
}
