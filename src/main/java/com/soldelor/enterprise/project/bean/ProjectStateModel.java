package com.soldelor.enterprise.project.bean;

import java.util.List;

/**
 * The project states to filter the customer list by; sCode is a number as text.
 */
public class ProjectStateModel extends BaseResponse<List<ProjectStateModel.DataBean>> {

    public static class DataBean {
        public String sCode;
        public String sName;
        /**
         * Set on the phone only: 1 marks the picked row.
         */
        public int index;
    }
}
