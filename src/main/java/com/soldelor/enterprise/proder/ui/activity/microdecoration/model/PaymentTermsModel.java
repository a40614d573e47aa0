package com.soldelor.enterprise.proder.ui.activity.microdecoration.model;

/**
 * 付款方式: {id, name}.
 */
public class PaymentTermsModel extends DecorationTypesModel {
}
