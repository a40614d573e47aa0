package com.soldelor.enterprise.project.bean;

import java.util.List;

/**
 * The regions orders can be filtered by; the phone adds "全部" with regionCode -1.
 */
public class RegionModel extends BaseResponse<List<RegionModel.DataBean>> {

    public static class DataBean {
        public String regionName;
        public int regionCode;
        /**
         * Set on the phone only: the picked region.
         */
        public boolean selected;
    }
}
