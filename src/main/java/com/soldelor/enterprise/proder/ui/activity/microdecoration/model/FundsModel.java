package com.soldelor.enterprise.proder.ui.activity.microdecoration.model;

/**
 * 款项: {id, name}.
 */
public class FundsModel extends DecorationTypesModel {
}
