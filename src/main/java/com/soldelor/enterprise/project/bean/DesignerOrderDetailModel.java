/*
 * Data of the design-appointment detail reply. Api.getDesignerReserveDetail delivers it inside a
 * BaseResponse envelope, so code and msg live on the wrapper. The field names mix snake_case and
 * camelCase because they must match the reply's keys.
 */
package com.soldelor.enterprise.project.bean;

/**
 * A design appointment's detail. status is a string; "0" still allows cancelling.
 */
public class DesignerOrderDetailModel {
    private String designer_name;
    private String studio_name;
    private String customerName;
    private String telephone;
    private String studio_address;
    private String status_desc;
    /**
     * status_desc is the display text and status is the code to test; both are strings.
     */
    private String status;

    public String getDesigner_name() {
        return designer_name;
    }

    public String getStudio_name() {
        return studio_name;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getStudio_address() {
        return studio_address;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public String getStatus() {
        return status;
    }
}
