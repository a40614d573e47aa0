package com.soldelor.enterprise.project.base;

import com.soldelor.enterprise.project.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The project document categories. An entry travels between screens as a Serializable extra.
 */
public class ProjectTypeModel extends BaseResponse<List<ProjectTypeModel.DataBean>> {

    /**
     * A new entry (a fragment built without arguments) has a null itemCode and loads nothing.
     */
    public static class DataBean implements Serializable {
        private String itemName;
        private String itemCode;

        public String getItemName() {
            return itemName;
        }

        public String getItemCode() {
            return itemCode;
        }
    }
}
