/*
 * Holds package details as plain mutable data: a code, a message and a list of DataBean entries,
 * each for one part type with its genre, solution name, tagImg string, area and a nested list of
 * PackageContainsBean items. Getters return stored references unchanged and nothing is checked or
 * computed, so unset lists are null and unset numbers are 0.
 */
package com.soldelor.enterprise.project.bean;

import java.util.List;

/**
 * 套餐详情类
 */
public class OrderPackageModel {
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

    public static class DataBean {
        /**
         * customerCode and partTypeCode are Strings stored as given; nothing here checks them
         * against any other object.
         */
        private String customerCode;
        private String partTypeCode;
        private String genreName;
        private String solutionName;
        private String tagImg;
        /**
         * An int, so only whole areas are held, whereas BudgetBean's ListBean keeps FloorArea as a
         * double.
         */
        private int area;
        /**
         * Null until setPackageContains is called; the stored list is the caller's own object, so
         * later changes to it show here.
         */
        private List<PackageContainsBean> packageContains;

        public String getCustomerCode() {
            return customerCode;
        }

        public void setCustomerCode(String customerCode) {
            this.customerCode = customerCode;
        }

        public String getPartTypeCode() {
            return partTypeCode;
        }

        public void setPartTypeCode(String partTypeCode) {
            this.partTypeCode = partTypeCode;
        }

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

        public String getTagImg() {
            return tagImg;
        }

        public void setTagImg(String tagImg) {
            this.tagImg = tagImg;
        }

        public int getArea() {
            return area;
        }

        public void setArea(int area) {
            this.area = area;
        }

        public List<PackageContainsBean> getPackageContains() {
            return packageContains;
        }

        public void setPackageContains(List<PackageContainsBean> packageContains) {
            this.packageContains = packageContains;
        }

        /**
         * One package item, with Contain and NoContain kept as separate free-text strings, plus a
         * unit and an int Number.
         */
        public static class PackageContainsBean {

            private String ItemName;
            private String Contain;
            private String NoContain;
            private String Unit;
            /**
             * Whole numbers only; no unit conversion happens between Unit and Number.
             */
            private int Number;

            public String getItemName() {
                return ItemName;
            }

            public void setItemName(String ItemName) {
                this.ItemName = ItemName;
            }

            public String getContain() {
                return Contain;
            }

            public void setContain(String Contain) {
                this.Contain = Contain;
            }

            public String getNoContain() {
                return NoContain;
            }

            public void setNoContain(String NoContain) {
                this.NoContain = NoContain;
            }

            public String getUnit() {
                return Unit;
            }

            public void setUnit(String Unit) {
                this.Unit = Unit;
            }

            public int getNumber() {
                return Number;
            }

            public void setNumber(int Number) {
                this.Number = Number;
            }
        }
    }
}
