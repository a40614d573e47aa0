package com.soldelor.enterprise.project.bean;

import java.util.List;

/**
 * One page of materials; recordTotalCount is the count over all pages.
 */
public class MaterialListModel extends BaseResponse<MaterialListModel.DataBean> {

    public static class DataBean {
        public List<ListBean> list;
        public int recordTotalCount;

        public static class ListBean {
            public String name;
            public String salePrice;
            public String picPath;
        }
    }
}
