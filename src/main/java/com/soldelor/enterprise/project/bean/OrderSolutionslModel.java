/*
 * List envelope of a contract's design solutions. Each entry names its genre, area, solution and
 * tag image, with the materials it uses as picture, item name and whole-number count.
 */
package com.soldelor.enterprise.project.bean;

import java.util.List;

/**
 * The design solutions of a contract; materialList may be null.
 */
public class OrderSolutionslModel extends BaseResponse<List<OrderSolutionslModel.DataBean>> {

    public static class DataBean {
        public String genreName;
        public String area;
        public String solutionName;
        public String tagImg;
        public List<MaterialListBean> materialList;

        public static class MaterialListBean {
            public String picPath;
            public String itemName;
            public int number;
        }
    }
}
