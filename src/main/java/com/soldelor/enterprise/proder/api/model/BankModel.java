/*
 * Gson target for the ERP reply that lists a customer's banks, income types and contracts. It
 * holds a status and an Info block with three lists, and each list item pairs a shown name with a
 * code or id. Fields are filled only by reflection, and a list missing from the JSON stays null.
 */
package com.soldelor.enterprise.proder.api.model;

import java.util.List;

/**
 * ERP: the collection form's choices for a customer (banks, income types, contracts).
 */
public class BankModel {
    /**
     * ERP replies carry success here instead of a numeric code; it is false when absent.
     */
    private boolean status;
    private Info info;

    public boolean getStatus() {
        return status;
    }

    public Info getInfo() {
        return info;
    }

    public static class Info {
        private List<Bank> bank;
        private List<IncmType> incomeType;
        private List<Contract> contract;

        public List<Bank> getBank() {
            return bank;
        }

        public List<IncmType> getIncomeType() {
            return incomeType;
        }

        public List<Contract> getContract() {
            return contract;
        }
    }

    public static class Bank {
        private String bankName;
        private String bankCode;

        public String getBankName() {
            return bankName;
        }

        public String getBankCode() {
            return bankCode;
        }
    }

    public static class IncmType {
        private String incomeName;
        private String incomeCode;

        public String getIncomeName() {
            return incomeName;
        }

        public String getIncomeCode() {
            return incomeCode;
        }
    }

    public static class Contract {
        private String contractName;
        /**
         * Read from a JSON number; a missing id stays 0.
         */
        private int contractId;

        public String getContractName() {
            return contractName;
        }

        public int getContractId() {
            return contractId;
        }
    }
}
