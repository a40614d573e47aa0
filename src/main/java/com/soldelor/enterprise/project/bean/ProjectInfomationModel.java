/*
 * Envelope whose data is one category. Its children reuse ProjectTypeModel.DataBean, so a child
 * can be passed on as a Serializable extra just like a top-level category.
 */
package com.soldelor.enterprise.project.bean;

import com.soldelor.enterprise.project.base.ProjectTypeModel;

import java.util.List;

/**
 * A document category with its second-level categories.
 */
public class ProjectInfomationModel extends BaseResponse<ProjectInfomationModel.DataBean> {

    public static class DataBean {
        public List<ProjectTypeModel.DataBean> children;
    }
}
