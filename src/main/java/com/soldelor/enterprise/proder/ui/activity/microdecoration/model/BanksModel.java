package com.soldelor.enterprise.proder.ui.activity.microdecoration.model;

/**
 * 收款银行: {id, name}.
 */
public class BanksModel extends DecorationTypesModel {
}
