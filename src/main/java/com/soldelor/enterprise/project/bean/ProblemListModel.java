/*
 * List envelope of after-sales problems. problemId is each row's int key, and problemDatetime
 * stays as the server's text.
 */
package com.soldelor.enterprise.project.bean;

import java.util.List;

/**
 * After-sales problems; problemStatus "已完成" marks a resolved one.
 */
public class ProblemListModel extends BaseResponse<List<ProblemListModel.DataBean>> {

    public static class DataBean {
        public int problemId;
        public String problemStatus;
        public String customerName;
        public String phone;
        public String projectName;
        public String problemTypeName;
        public String problemDatetime;
    }
}
