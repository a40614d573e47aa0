/*
 * Holds appointment detail as public mutable fields with no accessors. The solutions list starts
 * empty and holds entries of the inner Solution type. A toString prints most of the scalar fields.
 */
package com.soldelor.enterprise.project.bean;

import java.util.ArrayList;

public class ReservationDetailSubject {

    /**
     * Starts as an empty list rather than null, though any code can reassign this public field,
     * including to null.
     */
    public ArrayList<Solution> solutions = new ArrayList<>();
    public boolean isSigned;
    public String customerAccount;
    public String contact;
    public String address;
    public String convenientStartTime;
    public String convenientEndTime;
    public String appointStartDateTime;
    public String appointEndDateTime;
    public String createDateTime;
    public String otherDemand;
    public int appointStatus;
    public int appointId;
    public String appointStatusDesc;
    public String customerName;

    /**
     * Non-static inner class, so each Solution needs an enclosing instance, as subject.new
     * Solution().
     */
    public class Solution {
        public String genreName;
        public String solutionName;
        public String area;
    }

    /**
     * Output leaves out solutions, customerName and appointStatusDesc, and puts ", address="
     * directly after the opening brace.
     */
    @Override
    public String toString() {
        return "ReservationDetailSubject{" +
                ", address='" + address + '\'' +
                ", customerAccount='" + customerAccount + '\'' +
                ", contact='" + contact + '\'' +
                ", convenientStartTime='" + convenientStartTime + '\'' +
                ", convenientEndTime='" + convenientEndTime + '\'' +
                ", appointStartDateTime='" + appointStartDateTime + '\'' +
                ", appointEndDateTime='" + appointEndDateTime + '\'' +
                ", createDateTime='" + createDateTime + '\'' +
                ", otherDemand='" + otherDemand + '\'' +
                ", appointStatus=" + appointStatus +
                ", isSigned=" + isSigned +
                ", appointId=" + appointId +
                '}';
    }
}
