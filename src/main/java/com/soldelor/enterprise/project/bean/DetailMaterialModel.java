package com.soldelor.enterprise.project.bean;

/**
 * Nothing calls this endpoint, so nothing of its data is read.
 */
public class DetailMaterialModel extends BaseResponse<Object> {
}
