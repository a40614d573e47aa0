package com.soldelor.enterprise.project.bean;

import java.util.List;

/**
 * The uploads of one document category, each with its pictures.
 */
public class ProjectDetailModel extends BaseResponse<List<ProjectDetailModel.DataBean>> {

    public static class DataBean {
        public String employeeName;
        public String uploadDateTime;
        public String itemName;
        public List<PicturesBean> pictures;

        public static class PicturesBean {
            public String filePath;
            public String fileName;
        }
    }
}
