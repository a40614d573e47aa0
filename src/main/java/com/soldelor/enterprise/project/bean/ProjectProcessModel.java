package com.soldelor.enterprise.project.bean;

import java.util.List;

/**
 * A project's progress: the rate in percent and its delivery stages. status is "待开始", "进行中" or
 * "已完成"; the times are "yyyy-MM-dd HH:mm:ss" or "" while not reached.
 */
public class ProjectProcessModel extends BaseResponse<ProjectProcessModel.DataBean> {

    public static class DataBean {
        public int progressRate;
        public List<DeliveryPlansBean> deliveryPlans;

        public static class DeliveryPlansBean {
            public String status;
            /**
             * Set on the phone only: whether the row is opened.
             */
            public boolean expand;
            public int constructionOrderId;
            public String deliveryPlanCode;
            public String deliveryPlanName;
            public int deliveryPlanId;
            public String actualStartTime;
            public String actualEndTime;
            public String description;
            public int pictureNum;
            public List<PicturesBean> pictures;
            public List<CommentsBean> comments;
            public String headimg;
            public String managerName;
            public String publishTime;
            public String shareLink;
            public String shareTitle;
            public String shareDescription;
            public String shareImage;
        }
    }

    public static class PicturesBean {
        public String filePath;
    }

    public static class CommentsBean {
        public String userRoleName;
        public String content;
    }
}
