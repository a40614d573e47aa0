package com.soldelor.enterprise.project.bean;

/**
 * data is the text shown after saving or reviewing an agreement.
 */
public class YuedingContractAgreementBean extends BaseResponse<Object> {
}
