/*
 * Holds a list of main material categories as plain mutable data: an int code, a message and a
 * list of DataBean entries. Each entry carries jh_id and a String code, a name and display order,
 * two flags, company and material-type links, created and last-updated fields, and an adv_pic
 * string. Nothing here sorts, filters or validates the entries, and the list reference is stored
 * and returned as is.
 */
package com.soldelor.enterprise.project.bean;

import java.util.List;

public class MainMaterialModel {
    private int code;
    private String msg;
    /**
     * Null until set, so callers must check for null as well as for an empty list.
     */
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

    public static class DataBean {

        /**
         * jh_id is an int stored separately from the String code; the two are independent and
         * neither is checked for uniqueness.
         */
        private int jh_id;
        /**
         * This inner code is a String and is unrelated to the outer int code field of the same
         * name.
         */
        private String code;
        private String name;
        /**
         * isActive and hasColorDefine are false when unset; under JavaBeans boolean naming,
         * isIsActive maps to a property named isActive.
         */
        private boolean isActive;
        private boolean hasColorDefine;
        /**
         * Nothing here sorts by displayOrder, and entries with the same value are not rejected.
         */
        private int displayOrder;
        private String codePrefix;
        private String groupCode;
        /**
         * companyID is an int while createByID and lastUpdateByID are Strings, so these
         * identifiers need different comparisons.
         */
        private int companyID;
        private String createByID;
        private String createByName;
        /**
         * The datetime fields are plain Strings; no parsing or time zone handling takes place
         * here.
         */
        private String createDatetime;
        private String lastUpdateByID;
        private String lastUpdateByName;
        private String lastUpdateDatetime;
        /**
         * materialTypeId and materialTypeCode are stored separately, and nothing keeps them naming
         * the same type.
         */
        private int materialTypeId;
        private String materialTypeCode;
        private String adv_pic;

        /**
         * Accessors appear in a different order from the fields, with jh_id last; the order has no
         * effect on behaviour.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public boolean isIsActive() {
            return isActive;
        }

        public void setIsActive(boolean isActive) {
            this.isActive = isActive;
        }

        public boolean isHasColorDefine() {
            return hasColorDefine;
        }

        public void setHasColorDefine(boolean hasColorDefine) {
            this.hasColorDefine = hasColorDefine;
        }

        public int getDisplayOrder() {
            return displayOrder;
        }

        public void setDisplayOrder(int displayOrder) {
            this.displayOrder = displayOrder;
        }

        public String getCodePrefix() {
            return codePrefix;
        }

        public void setCodePrefix(String codePrefix) {
            this.codePrefix = codePrefix;
        }

        public String getGroupCode() {
            return groupCode;
        }

        public void setGroupCode(String groupCode) {
            this.groupCode = groupCode;
        }

        public int getCompanyID() {
            return companyID;
        }

        public void setCompanyID(int companyID) {
            this.companyID = companyID;
        }

        public String getCreateByID() {
            return createByID;
        }

        public void setCreateByID(String createByID) {
            this.createByID = createByID;
        }

        public String getCreateByName() {
            return createByName;
        }

        public void setCreateByName(String createByName) {
            this.createByName = createByName;
        }

        public String getCreateDatetime() {
            return createDatetime;
        }

        public void setCreateDatetime(String createDatetime) {
            this.createDatetime = createDatetime;
        }

        public String getLastUpdateByID() {
            return lastUpdateByID;
        }

        public void setLastUpdateByID(String lastUpdateByID) {
            this.lastUpdateByID = lastUpdateByID;
        }

        public String getLastUpdateByName() {
            return lastUpdateByName;
        }

        public void setLastUpdateByName(String lastUpdateByName) {
            this.lastUpdateByName = lastUpdateByName;
        }

        public String getLastUpdateDatetime() {
            return lastUpdateDatetime;
        }

        public void setLastUpdateDatetime(String lastUpdateDatetime) {
            this.lastUpdateDatetime = lastUpdateDatetime;
        }

        public int getMaterialTypeId() {
            return materialTypeId;
        }

        public void setMaterialTypeId(int materialTypeId) {
            this.materialTypeId = materialTypeId;
        }

        public String getMaterialTypeCode() {
            return materialTypeCode;
        }

        public void setMaterialTypeCode(String materialTypeCode) {
            this.materialTypeCode = materialTypeCode;
        }

        public String getAdv_pic() {
            return adv_pic;
        }

        public void setAdv_pic(String adv_pic) {
            this.adv_pic = adv_pic;
        }

        public int getJh_id() {
            return jh_id;
        }

        public void setJh_id(int jh_id) {
            this.jh_id = jh_id;
        }
    }
}
