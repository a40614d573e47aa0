/*
 * ERP reply for a partial-decoration order: a boolean status with one Info. Info carries the
 * customer's name, address and phone and the solution lines, each a quota name with a count. Like
 * BillModel it has no code or msg.
 */
package com.soldelor.enterprise.project.bean;

import java.util.List;

/**
 * ERP: a received partial-decoration order with its solution lines.
 */
public class JzSolutionModel {
    private boolean status;
    private Info info;

    public boolean isStatus() {
        return status;
    }

    public Info getInfo() {
        return info;
    }

    public static class Info {
        private String customerName;
        private String address;
        private String customerPhone;
        private List<partDecorationCustomerSolution> partDecorationCustomerSolutions;

        public String getCustomerName() {
            return customerName;
        }

        public String getAddress() {
            return address;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public List<partDecorationCustomerSolution> getPartDecorationCustomerSolutions() {
            return partDecorationCustomerSolutions;
        }
    }

    public static class partDecorationCustomerSolution {
        private String quotasName;
        /**
         * number is a whole count.
         */
        private int number;

        public String getQuotasName() {
            return quotasName;
        }

        public int getNumber() {
            return number;
        }
    }
}
