package com.soldelor.enterprise.project.bean;

import java.util.List;

/**
 * The pictures a construction step must have; filePath is null until one is uploaded.
 */
public class ContractProgressPictureModel extends BaseResponse<List<ContractProgressPictureModel.DataBean>> {

    public static class DataBean {
        public List<ContractProgressPictureBean> informationResultDetails;
    }

    public static class ContractProgressPictureBean {
        public String itemCode;
        public String filePath;
        public String fileName;
    }
}
