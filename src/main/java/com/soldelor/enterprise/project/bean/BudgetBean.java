/*
 * Holds a budget result as plain mutable data: an outer object with an int code, a message and one
 * DataBean, which carries budget totals and a list of ListBean entries, each of which lists its
 * own BudgetInfoDtosBean line items. The classes compute nothing and check nothing. Every setter
 * stores the value or reference it receives, and every getter returns it unchanged, so a caller
 * that edits a returned list edits the list held here. Unset fields keep Java defaults: 0 or 0.0
 * for numbers, false for booleans and null for strings and lists, so readers must handle a null
 * list or message.
 */
package com.soldelor.enterprise.project.bean;

import java.util.List;

public class BudgetBean {

    /**
     * No meaning is attached to particular code values in this class; the value is stored as
     * received and is 0 when never set.
     */
    private int code;
    private String msg;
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

    public static class DataBean {

        /**
         * Null until setList is called; the same list object is shared with whoever set it or
         * reads it back.
         */
        private List<ListBean> list;

        /**
         * 直接费
         */
        private int directCharge;

        /**
         * 企业管理费
         */
        private int managePrice;

        /**
         * 企业管理费费率
         */
        private double manageRatio;

        /**
         * 增值税
         */
        private int taxPrice;

        /**
         * 增值税率
         */
        private double taxRatio;

        /**
         * 最终预算总价格
         */
        private double totalBudgetPrice;
        /**
         * Free text kept alongside the totals; nothing here builds it from totalPrice or checks
         * that the two agree.
         */
        private String totalPriceNote;
        /**
         * Likewise free text, separate from totalBudgetPrice; it stays null unless set.
         */
        private String budgetTotalPriceNote;

        /**
         * 定额造价
         */
        private int totalPrice;

        /**
         * directCharge, managePrice, taxPrice and totalPrice are ints, so only whole amounts are
         * held, while the two ratios and totalBudgetPrice are doubles; no field is derived from
         * another, so managePrice is not recomputed when manageRatio changes.
         */
        public int getDirectCharge() {
            return directCharge;
        }

        public void setDirectCharge(int directCharge) {
            this.directCharge = directCharge;
        }

        public int getManagePrice() {
            return managePrice;
        }

        public void setManagePrice(int managePrice) {
            this.managePrice = managePrice;
        }

        public double getManageRatio() {
            return manageRatio;
        }

        /**
         * Stored as given with no range check, so values above 1 or below 0 are accepted.
         */
        public void setManageRatio(double manageRatio) {
            this.manageRatio = manageRatio;
        }

        public String getTotalPriceNote() {
            return totalPriceNote;
        }

        public void setTotalPriceNote(String totalPriceNote) {
            this.totalPriceNote = totalPriceNote;
        }

        public int getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(int totalPrice) {
            this.totalPrice = totalPrice;
        }

        public int getTaxPrice() {
            return taxPrice;
        }

        public void setTaxPrice(int taxPrice) {
            this.taxPrice = taxPrice;
        }

        public double getTaxRatio() {
            return taxRatio;
        }

        public void setTaxRatio(double taxRatio) {
            this.taxRatio = taxRatio;
        }

        public String getBudgetTotalPriceNote() {
            return budgetTotalPriceNote;
        }

        public void setBudgetTotalPriceNote(String budgetTotalPriceNote) {
            this.budgetTotalPriceNote = budgetTotalPriceNote;
        }

        public double getTotalBudgetPrice() {
            return totalBudgetPrice;
        }

        public void setTotalBudgetPrice(double totalBudgetPrice) {
            this.totalBudgetPrice = totalBudgetPrice;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry of the list, with measurements (FloorArea, WallArea and FloorHeight as
         * doubles, Perimeters as an int) and its own nested list of line items.
         */
        public static class ListBean {

            private String PartTypeCode;
            private String PartTypeName;
            private String tagImg;
            private double FloorArea;
            private double WallArea;
            private double FloorHeight;
            /**
             * An int, so only whole perimeters are held, unlike the double area and height fields.
             */
            private int Perimeters;
            private List<BudgetInfoDtosBean> BudgetInfoDtos;

            public String getPartTypeCode() {
                return PartTypeCode;
            }

            public void setPartTypeCode(String PartTypeCode) {
                this.PartTypeCode = PartTypeCode;
            }

            public String getPartTypeName() {
                return PartTypeName;
            }

            /**
             * The parameter differs from the field only in letter case, so the unqualified
             * assignment still writes the field without needing this.
             */
            public void setPartTypeName(String partTypeName) {
                PartTypeName = partTypeName;
            }

            public String getTagImg() {
                return tagImg;
            }

            public void setTagImg(String tagImg) {
                this.tagImg = tagImg;
            }

            public double getFloorArea() {
                return FloorArea;
            }

            public void setFloorArea(double FloorArea) {
                this.FloorArea = FloorArea;
            }

            public double getWallArea() {
                return WallArea;
            }

            public void setWallArea(double WallArea) {
                this.WallArea = WallArea;
            }

            public double getFloorHeight() {
                return FloorHeight;
            }

            public void setFloorHeight(double FloorHeight) {
                this.FloorHeight = FloorHeight;
            }

            public int getPerimeters() {
                return Perimeters;
            }

            public void setPerimeters(int Perimeters) {
                this.Perimeters = Perimeters;
            }

            public List<BudgetInfoDtosBean> getBudgetInfoDtos() {
                return BudgetInfoDtos;
            }

            /**
             * Stores the reference as given, which may be null or empty; nothing here sums the
             * items into the enclosing totals.
             */
            public void setBudgetInfoDtos(List<BudgetInfoDtosBean> BudgetInfoDtos) {
                this.BudgetInfoDtos = BudgetInfoDtos;
            }

            /**
             * A single budget line with item code and name, quantity, brand, unit, spec, picture
             * path and prices. Price and TotalPrice are independent fields and TotalPrice is not
             * computed as Price times Number: with Number 3 and Price 10.0, TotalPrice still holds
             * whatever was set, 0.0 by default.
             */
            public static class BudgetInfoDtosBean {

                private String ItemCode;
                private String ItemName;
                private int Number;
                private String BrandName;
                private String Unit;
                private String Spec;
                private String PicPath;
                private double Price;
                private double TotalPrice;
                private boolean IsCustomization;

                public String getItemCode() {
                    return ItemCode;
                }

                public void setItemCode(String ItemCode) {
                    this.ItemCode = ItemCode;
                }

                public String getItemName() {
                    return ItemName;
                }

                public void setItemName(String ItemName) {
                    this.ItemName = ItemName;
                }

                public int getNumber() {
                    return Number;
                }

                public void setNumber(int Number) {
                    this.Number = Number;
                }

                public String getBrandName() {
                    return BrandName;
                }

                public void setBrandName(String BrandName) {
                    this.BrandName = BrandName;
                }

                public String getUnit() {
                    return Unit;
                }

                public void setUnit(String Unit) {
                    this.Unit = Unit;
                }

                public String getSpec() {
                    return Spec;
                }

                public void setSpec(String Spec) {
                    this.Spec = Spec;
                }

                public String getPicPath() {
                    return PicPath;
                }

                public void setPicPath(String PicPath) {
                    this.PicPath = PicPath;
                }

                public double getPrice() {
                    return Price;
                }

                public void setPrice(double Price) {
                    this.Price = Price;
                }

                public double getTotalPrice() {
                    return TotalPrice;
                }

                public void setTotalPrice(double TotalPrice) {
                    this.TotalPrice = TotalPrice;
                }

                /**
                 * Under JavaBeans naming, isIsCustomization and setIsCustomization together form a
                 * property named isCustomization; it is false when never set.
                 */
                public boolean isIsCustomization() {
                    return IsCustomization;
                }

                public void setIsCustomization(boolean IsCustomization) {
                    this.IsCustomization = IsCustomization;
                }
            }
        }
    }
}
