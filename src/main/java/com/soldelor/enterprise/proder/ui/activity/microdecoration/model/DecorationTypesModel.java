package com.soldelor.enterprise.proder.ui.activity.microdecoration.model;

/**
 * One option of the receipt form's lists: an id and the name shown. The payment-term, fund and bank
 * options have the same shape and extend it.
 */
public class DecorationTypesModel {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
