/*
 * Plain holder of two public strings, path and url, whose toString prints both wrapped in single
 * quotes.
 */
package com.soldelor.enterprise.project.model;

public class AfterSaleImageUploadModel {

    public String path;
    public String url;

    @Override
    public String toString() {
        return "AfterSaleImageUploadModel{" +
                "path='" + path + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
