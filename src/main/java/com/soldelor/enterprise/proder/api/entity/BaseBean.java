package com.soldelor.enterprise.proder.api.entity;

/**
 * The envelope every reply is read as first. code is a primitive, so an ERP reply ({status, info})
 * has none and reads as 0.
 */
public class BaseBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
