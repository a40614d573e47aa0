package com.soldelor.enterprise.project.bean;

import com.soldelor.enterprise.project.model.AfterSaleImageUploadModel;

import java.util.List;

/**
 * The picture upload's reply, read with fastjson: one url per uploaded file, in upload order.
 */
public class ServerImageModel {
    public List<AfterSaleImageUploadModel> data;
}
