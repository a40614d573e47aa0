/*
 * Holds the receipt payload returned by getReceipts, a list of ProjectReceipt lists, through a
 * plain getter and setter; it is null until set.
 */
package com.soldelor.enterprise.proder.ui.activity.microdecoration.model;

import java.util.ArrayList;

public class Receipts {

    private ArrayList<ArrayList<ProjectReceipt>> projectReceipt;

    public ArrayList<ArrayList<ProjectReceipt>> getProjectReceipt() {
        return projectReceipt;
    }

    public void setProjectReceipt(ArrayList<ArrayList<ProjectReceipt>> projectReceipt) {
        this.projectReceipt = projectReceipt;
    }
}
