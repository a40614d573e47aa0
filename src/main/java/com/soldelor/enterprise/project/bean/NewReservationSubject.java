/*
 * Holds one reservation as public fields, with no accessors, constructor or checks.
 */
package com.soldelor.enterprise.project.bean;

public class NewReservationSubject {
    public int appointId;
    public String customerCode;
    public String customerName;
    public String customerAccount;
    public String receivedProv;
    public String address;
    public String isSigned;
    public String otherDemand;
    public String createDateTime;
    public String receivedDateTime;
    public String contact;
    public int appointType;
    /**
     * appointType and appointStatus are ints with separate description strings, and nothing keeps
     * the numbers and the text matching.
     */
    public int appointStatus;
    public String appointTypeDesc;
    public String appointStatusDesc;
}
