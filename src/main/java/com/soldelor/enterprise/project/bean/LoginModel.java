package com.soldelor.enterprise.project.bean;

/**
 * The login reply; data is the same employee record LoginService answers with.
 */
public class LoginModel extends BaseResponse<com.soldelor.enterprise.proder.api.model.login.LoginModel> {
}
