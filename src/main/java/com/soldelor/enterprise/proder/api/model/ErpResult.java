package com.soldelor.enterprise.proder.api.model;

/**
 * ERP: {status, info}; for getWorkDay info is a JSON number, which Gson gives as a Double.
 */
public class ErpResult {
    public boolean status;
    public Object info;
}
