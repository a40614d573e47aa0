package com.soldelor.enterprise.project.bean;

import com.soldelor.enterprise.proder.api.entity.BaseBean;

/**
 * The answer of an operation (grab, cancel, comment, submit ...): only code and msg are read.
 */
public class GrabSheetModel extends BaseBean {
}
