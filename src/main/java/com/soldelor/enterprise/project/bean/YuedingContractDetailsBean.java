/*
 * Holds a contract detail response. An outer object carries code, msg and a static DataBean, whose
 * public fields hold customer, package, price, work date and payment ticket data plus three lists
 * of inner-class entries. Each DiscountPackage holds a list of DiscountPackageItem, and both types
 * carry a selected flag that starts false. SelectPackageDetail entries are plain id and name
 * pairs. Each class's toString nests the toString output of its lists.
 */
package com.soldelor.enterprise.project.bean;

import java.util.ArrayList;
import java.util.List;

public class YuedingContractDetailsBean {

    private int code;
    private String msg;
    /**
     * Null until setData, in which case toString prints data=null.
     */
    private DataBean data;

    @Override
    public String toString() {
        return "YuedingContractDetailsBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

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
     * Static nested class, so it can be created without an outer YuedingContractDetailsBean.
     */
    public static class DataBean{

        public int contractId;
        public String customerName;
        public String address;
        public String customerPhone;
        public String contractGenre;
        public int appointmentId;
        public String checkStatus;
        public String checkNote;
        public int packageId;
        /**
         * price and discounts are floats, so a value such as 0.1 is held only approximately and
         * sums can drift. downPaymentTicketPrice, by contrast, is a String and must be parsed
         * before it can be combined with them.
         */
        public float price;
        public String packageContent;
        public String remark;
        public String contarctLink;
        public int status;
        public float discounts;
        public String endWorkDate;
        public String startWorkDate;
        public String paymentProportion;
        public int selectPackageId;
        /**
         * All three lists start empty rather than null, so they can be iterated at once unless
         * code assigns null to these public fields.
         */
        public List<String> solutionName = new ArrayList<>();
        public List<DiscountPackage> discountPackage = new ArrayList<>();
        public List<SelectPackageDetail> selectPackageDetail = new ArrayList<>();
        public String downPaymentTicketPic;
        public String downPaymentTicketCode;
        public String downPaymentTicketPrice;


        @Override
        public String toString() {
            // Output skips discounts, both work dates, paymentProportion, selectPackageId and the
            // three down-payment ticket fields.
            return "DataBean{" +
                    "contractId=" + contractId +
                    ", customerName='" + customerName + '\'' +
                    ", address='" + address + '\'' +
                    ", customerPhone='" + customerPhone + '\'' +
                    ", contractGenre='" + contractGenre + '\'' +
                    ", appointmentId=" + appointmentId +
                    ", checkStatus='" + checkStatus + '\'' +
                    ", checkNote='" + checkNote + '\'' +
                    ", packageId=" + packageId +
                    ", price=" + price +
                    ", packageContent='" + packageContent + '\'' +
                    ", remark='" + remark + '\'' +
                    ", contarctLink='" + contarctLink + '\'' +
                    ", status=" + status +
                    ", solutionName=" + solutionName +
                    ", discountPackage=" + discountPackage +
                    ", selectPackageDetail=" + selectPackageDetail +
                    '}';
        }
    }

    /**
     * Inner (non-static) class, so creating one needs an outer instance, as bean.new
     * DiscountPackage(); code in the static DataBean has no such instance of its own.
     */
    public class DiscountPackage{

        public int package_id;
        public String package_name;
        public List<DiscountPackageItem> detail = new ArrayList<>();
        /**
         * Starts false and is left out of toString, so two packages that differ only in selection
         * print the same.
         */
        public boolean selected = false;

        @Override
        public String toString() {
            // package_id is an int but is printed inside quotes, as package_id='7'.
            return "DiscountPackage{" +
                    "package_id='" + package_id + '\'' +
                    ", package_name='" + package_name + '\'' +
                    ", detail=" + detail +
                    '}';
        }
    }

    /**
     * Inner class like DiscountPackage; its ids are Strings, while DiscountPackage uses an int id.
     */
    public class DiscountPackageItem{

        public String detail_id;
        public String detail_name;
        public boolean selected = false;
        @Override
        public String toString() {
            return "DiscountPackageItem{" +
                    "detail_id='" + detail_id + '\'' +
                    ", detail_name='" + detail_name + '\'' +
                    '}';
        }
    }

    /**
     * Inner class with the same two String fields as DiscountPackageItem but no selected flag; the
     * two types cannot be assigned to each other.
     */
    public class SelectPackageDetail{

        public String detail_id;
        public String detail_name;

        @Override
        public String toString() {
            return "SelectPackageDetail{" +
                    "detail_id='" + detail_id + '\'' +
                    ", detail_name='" + detail_name + '\'' +
                    '}';
        }
    }
}
