package com.soldelor.enterprise.project.bean;

import java.util.List;

/**
 * The sub-types of a material type: MainMaterialModel's entries plus a logo.
 */
public class MainChildMaterialModel extends BaseResponse<List<MainChildMaterialModel.DataBean>> {

    public static class DataBean extends MainMaterialModel.DataBean {
        public String logo;
    }
}
