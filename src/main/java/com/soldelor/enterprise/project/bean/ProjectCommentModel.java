/*
 * Detail envelope whose one DataBean has five parts. projectInfo, process and comment are single
 * objects; the photos and tags are lists. Each photo post nests its own pictures and parent
 * comments, so rendering walks two list levels.
 */
package com.soldelor.enterprise.project.bean;

import java.util.List;

/**
 * A project's evaluation page: who worked on it, its delivery steps, the site photos with their
 * comments, the service tags and the customer's ratings (1 to 5 stars).
 */
public class ProjectCommentModel extends BaseResponse<ProjectCommentModel.DataBean> {

    public static class DataBean {
        public ProjectInfoBean projectInfo;
        public ProcessBean process;
        public List<ProjectPictureBean> projectPicture;
        /**
         * comment_tag keeps its snake_case name because the field name must match the reply's key.
         */
        public List<CommentTagBean> comment_tag;
        public CommentBean comment;

        public static class ProjectInfoBean {
            public String shareImage;
            public String projectManager;
            public String designer;
            public String customerservice;
            public String engineeringManager;
            public String startDate;
        }

        public static class ProcessBean {
            public List<DeliveryPlansBean> deliveryPlans;

            /**
             * A time not yet reached is "".
             */
            public static class DeliveryPlansBean {
                public String actualStartTime;
                public String actualEndTime;
                public String itemName;
            }
        }

        public static class ProjectPictureBean {
            public String headImg;
            public String employeeName;
            public String publishTime;
            public String content;
            public String itemName;
            public List<DecorationPicturesBean> decorationPictures;
            /**
             * Each parent comment holds only a user name and text; comments do not nest further.
             */
            public List<ParentCommentsBean> parentComments;

            public static class DecorationPicturesBean {
                public String filePath;
            }

            public static class ParentCommentsBean {
                public String userName;
                public String content;
            }
        }

        /**
         * tagCode "001" to "006" names one of the service complaints.
         */
        public static class CommentTagBean {
            public String tagCode;
            /**
             * A boxed Boolean, so it is null when the key is absent. Test it with
             * Boolean.TRUE.equals rather than unboxing, which would throw on null.
             */
            public Boolean isHasSelected;
        }

        public static class CommentBean {
            public String feedbackContent;
            /**
             * A missing rating parses to the int default 0, below the 1-to-5 range, so a 0 means
             * not rated.
             */
            public int managerSatisfaction;
            public int designerSatisfaction;
            public int overallSatisfaction;
        }
    }
}
