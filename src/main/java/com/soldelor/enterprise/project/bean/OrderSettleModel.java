/*
 * Holds a settlement summary as plain mutable data: a code, a message and one DataBean that
 * carries settled, settleable and pending amounts, a status, contract and construction order ids,
 * an acceptance flag and a list of ChargeOrderListBean charges. Each charge has its own total,
 * actual and overdue amounts, plus a settlement flag and a date. The classes compute nothing: the
 * summary amounts are not derived from the charge list, and setters keep references as given.
 */
package com.soldelor.enterprise.project.bean;

import java.util.List;

public class OrderSettleModel {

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
         * has_settle, can_settle and wait_settle are independent ints: a list whose charges total
         * 300 can still carry has_settle 0 if that is what was set, since no sum is taken here.
         */
        private int has_settle;
        private int can_settle;
        private int wait_settle;
        /**
         * Free text; no set of allowed values is enforced.
         */
        private String status;
        private String customerAccount;
        private int contractId;
        /**
         * An int, unlike the String totalPrice in ContractModel, so comparing the two requires a
         * conversion.
         */
        private int totalPrice;
        private int constructionOrderId;
        /**
         * False when unset; isHasAcceptance is its JavaBeans-style getter.
         */
        private boolean hasAcceptance;
        /**
         * Null until set, so callers should check for null as well as for an empty list.
         */
        private List<ChargeOrderListBean> chargeOrderList;

        public int getConstructionOrderId() {
            return constructionOrderId;
        }

        public void setConstructionOrderId(int constructionOrderId) {
            this.constructionOrderId = constructionOrderId;
        }

        public String getCustomerAccount() {
            return customerAccount;
        }

        public void setCustomerAccount(String customerAccount) {
            this.customerAccount = customerAccount;
        }

        public int getContractId() {
            return contractId;
        }

        public void setContractId(int contractId) {
            this.contractId = contractId;
        }

        public int getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(int totalPrice) {
            this.totalPrice = totalPrice;
        }

        public boolean isHasAcceptance() {
            return hasAcceptance;
        }

        public void setHasAcceptance(boolean hasAcceptance) {
            this.hasAcceptance = hasAcceptance;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getHas_settle() {
            return has_settle;
        }

        public void setHas_settle(int has_settle) {
            this.has_settle = has_settle;
        }

        public int getCan_settle() {
            return can_settle;
        }

        public void setCan_settle(int can_settle) {
            this.can_settle = can_settle;
        }

        public int getWait_settle() {
            return wait_settle;
        }

        public void setWait_settle(int wait_settle) {
            this.wait_settle = wait_settle;
        }

        public List<ChargeOrderListBean> getChargeOrderList() {
            return chargeOrderList;
        }

        public void setChargeOrderList(List<ChargeOrderListBean> chargeOrderList) {
            this.chargeOrderList = chargeOrderList;
        }

        /**
         * One charge, with its id, item name, amounts and settlement state.
         */
        public static class ChargeOrderListBean {

            private int chargeOrderId;
            private String itemName;
            private int totalPrice;
            /**
             * totalPrice, actualPrice and overduePrice are separate ints; nothing here keeps
             * actualPrice at or below totalPrice or computes overduePrice from them.
             */
            private int actualPrice;
            private int overduePrice;
            /**
             * hasSettlement and settlementDate are not kept in step: a charge can be marked
             * settled with a null date, or carry a date while the flag is false.
             */
            private boolean hasSettlement;
            /**
             * Stored as text without parsing.
             */
            private String settlementDate;

            public int getChargeOrderId() {
                return chargeOrderId;
            }

            public void setChargeOrderId(int chargeOrderId) {
                this.chargeOrderId = chargeOrderId;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public int getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(int totalPrice) {
                this.totalPrice = totalPrice;
            }

            public int getActualPrice() {
                return actualPrice;
            }

            public void setActualPrice(int actualPrice) {
                this.actualPrice = actualPrice;
            }

            public int getOverduePrice() {
                return overduePrice;
            }

            public void setOverduePrice(int overduePrice) {
                this.overduePrice = overduePrice;
            }

            public boolean isHasSettlement() {
                return hasSettlement;
            }

            public void setHasSettlement(boolean hasSettlement) {
                this.hasSettlement = hasSettlement;
            }

            public String getSettlementDate() {
                return settlementDate;
            }

            public void setSettlementDate(String settlementDate) {
                this.settlementDate = settlementDate;
            }
        }
    }
}
