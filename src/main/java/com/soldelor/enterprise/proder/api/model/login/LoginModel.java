package com.soldelor.enterprise.proder.api.model.login;

/**
 * The logged-in employee. gender and cloud_manager_competence are numeric strings ("" = none);
 * portrait, birthday, email and employeeCode may be null; url is the ERP address.
 */
public class LoginModel {
    public int employeePositionId;
    public String user_id;
    public String token;
    public String name;
    public String cloud_manager_competence;
    public String portrait;
    public String gender;
    public String birthday;
    public String email;
    public String url;
    public String employeeCode;
    public int role;
}
