/*
 * Holds detail data as one flat mutable bean with no code and msg envelope: customer, designer,
 * status and time fields, and a list of RoomListBean rooms. Its fields match
 * ReservaDetail2Model.DataBean except that solutionId is absent and room area is a double. Each
 * accessor only reads or writes its own field, so no rule across fields is kept here.
 */
package com.soldelor.enterprise.project.bean;

import java.util.List;

public class ZzOrderDetailModel {

    private String customerAccount;
    private String customerCode;
    private String contact;
    private String address;
    /**
     * Times are unparsed strings; nothing here checks their format or the order of createDateTime
     * and receivedDateTime.
     */
    private String createDateTime;
    /**
     * appointStatus and appointType default to 0 when never set, and appointStatusDesc is stored
     * on its own rather than derived from appointStatus.
     */
    private int appointStatus;
    /**
     * Because the getter is isIsSigned and the setter setIsSigned, bean introspection names this
     * property isSigned.
     */
    private boolean isSigned;
    private String designerCode;
    private String designer;
    private String customerName;
    private int appointType;
    private String receivedProv;
    private String receivedDateTime;
    /**
     * Defaults to 0, so an unset id looks the same as id 0.
     */
    private int appointId;
    private String appointStatusDesc;
    private String roomDesc;
    /**
     * Null until setRoomList; the given list is kept by reference and returned as is, so changes
     * made through it show in this bean.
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
     * Static nested class, created as new ZzOrderDetailModel.RoomListBean(). It is a separate type
     * from ReservaDetail2Model's RoomListBean, so a list of one cannot be assigned to the other
     * without copying each entry.
     */
    public static class RoomListBean {

        private String coverPicture;
        private String partTypeCode;
        private String partTypeName;
        /**
         * A double keeps 12.5 exactly. Copying it into the int area of ReservaDetail2Model's rooms
         * needs a cast, which truncates 12.5 to 12 and -0.5 to 0.
         */
        private double area;
        /**
         * Both ids default to 0 when unset.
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

        public double getArea() {
            return area;
        }

        public void setArea(double area) {
            this.area = area;
        }
    }
}
