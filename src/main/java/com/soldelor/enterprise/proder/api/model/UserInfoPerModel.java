package com.soldelor.enterprise.proder.api.model;

/**
 * The profile after an update; gender is a numeric string.
 */
public class UserInfoPerModel {
    private String gender;
    private String birthday;
    private String email;
    private String nickname;

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEmail() {
        return email;
    }

    public String getNickname() {
        return nickname;
    }
}
