package com.soldelor.enterprise.proder.api.model;

/**
 * ERP: the answer to changing the discount package; info is the text shown.
 */
public class DiscountsModel {
    public String info;
}
