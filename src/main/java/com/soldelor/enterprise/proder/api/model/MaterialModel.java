/*
 * Models a nested, serializable result: a status flag plus a list of Info groups. Each group pairs
 * a type name with a list of MatarialTracking records, and each record holds text fields and one
 * Path of six string lists. All classes are plain getters and setters with no validation or
 * copying, so every field stays null until set, and a getter returns the same list object its
 * setter received. Every nested class implements Serializable because Java serialization of the
 * outer object fails if any reachable non-null field's type does not.
 */
package com.soldelor.enterprise.proder.api.model;

import java.io.Serializable;
import java.util.List;

public class MaterialModel implements Serializable {
    /**
     * Defaults to false when never set.
     */
    private boolean status;
    /**
     * Stays null, not empty, until setInfo is called, so callers iterating it must check for null.
     */
    private List<Info> info;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<Info> getInfo() {
        return info;
    }

    public void setInfo(List<Info> info) {
        this.info = info;
    }

    /**
     * One group of tracking records. Its materialTrackingTypeName is a separate field from the one
     * on each record, and nothing here keeps the two equal.
     */
    public static class Info implements Serializable {
        private String materialTrackingTypeName;
        private List<MatarialTracking> materialTrackings;

        public String getMaterialTrackingTypeName() {
            return materialTrackingTypeName;
        }

        public void setMaterialTrackingTypeName(String materialTrackingTypeName) {
            this.materialTrackingTypeName = materialTrackingTypeName;
        }

        public List<MatarialTracking> getMaterialTrackings() {
            return materialTrackings;
        }

        public void setMaterialTrackings(List<MatarialTracking> materialTrackings) {
            this.materialTrackings = materialTrackings;
        }
    }

    public static class MatarialTracking implements Serializable {
        private String gysName;
        private String serialNumber;
        private String empName;
        private String empPhone;
        /**
         * Kept as text, so no number parsing or format check happens in this model.
         */
        private String cgMoney;
        /**
         * A single Path per record, serialized as part of the record's own state, so Path must
         * stay Serializable.
         */
        private Path path;
        private String materialTrackingType;
        private String materialTrackingTypeName;

        public String getGysName() {
            return gysName;
        }

        public void setGysName(String gysName) {
            this.gysName = gysName;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public String getEmpName() {
            return empName;
        }

        public void setEmpName(String empName) {
            this.empName = empName;
        }

        public String getEmpPhone() {
            return empPhone;
        }

        public void setEmpPhone(String empPhone) {
            this.empPhone = empPhone;
        }

        public String getCgMoney() {
            return cgMoney;
        }

        public void setCgMoney(String cgMoney) {
            this.cgMoney = cgMoney;
        }

        public Path getPath() {
            return path;
        }

        public void setPath(Path path) {
            this.path = path;
        }

        public String getMaterialTrackingType() {
            return materialTrackingType;
        }

        public void setMaterialTrackingType(String materialTrackingType) {
            this.materialTrackingType = materialTrackingType;
        }

        public String getMaterialTrackingTypeName() {
            return materialTrackingTypeName;
        }

        public void setMaterialTrackingTypeName(String materialTrackingTypeName) {
            this.materialTrackingTypeName = materialTrackingTypeName;
        }
    }

    /**
     * Each of the six lists is independent and may be null, empty or hold any number of strings;
     * the model sets no size or content rules.
     */
    public static class Path implements Serializable {
        private List<String> clpz;
        private List<String> hcd;
        private List<String> clysd;
        private List<String> clyjsd;
        private List<String> shd;
        private List<String> xmjlclpz;

        public List<String> getClpz() {
            return clpz;
        }

        public void setClpz(List<String> clpz) {
            this.clpz = clpz;
        }

        public List<String> getHcd() {
            return hcd;
        }

        public void setHcd(List<String> hcd) {
            this.hcd = hcd;
        }

        public List<String> getClysd() {
            return clysd;
        }

        public void setClysd(List<String> clysd) {
            this.clysd = clysd;
        }

        public List<String> getClyjsd() {
            return clyjsd;
        }

        public void setClyjsd(List<String> clyjsd) {
            this.clyjsd = clyjsd;
        }

        public List<String> getShd() {
            return shd;
        }

        public void setShd(List<String> shd) {
            this.shd = shd;
        }

        public List<String> getXmjlclpz() {
            return xmjlclpz;
        }

        public void setXmjlclpz(List<String> xmjlclpz) {
            this.xmjlclpz = xmjlclpz;
        }
    }
}
