package com.soldelor.enterprise.project.bean;

import com.soldelor.enterprise.proder.api.model.login.PhotoCodeModel;

/**
 * Same endpoint as LoginService.getPhotoCode, so data is its PhotoCodeModel.
 */
public class ImageCodeModel extends BaseResponse<PhotoCodeModel> {
}
