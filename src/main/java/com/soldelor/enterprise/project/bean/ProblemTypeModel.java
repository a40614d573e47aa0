package com.soldelor.enterprise.project.bean;

import java.util.List;

/**
 * The ways an after-sales problem can be resolved.
 */
public class ProblemTypeModel extends BaseResponse<List<ProblemTypeModel.DataBean>> {

    public static class DataBean {
        public String name;
        public int resolveTypeId;
    }
}
