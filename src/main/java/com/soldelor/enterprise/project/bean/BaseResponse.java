package com.soldelor.enterprise.project.bean;

import com.soldelor.enterprise.proder.api.entity.BaseBean;

import cn.droidlover.xdroidmvp.net.IModel;

/**
 * {code, msg, data}; code 0 is success. The main API's envelopes extend it with their data type.
 */
public class BaseResponse<T> extends BaseBean implements IModel {
    private T data;

    public T getData() {
        return data;
    }

    /**
     * A reply may carry no data (a cancel answers with msg only), so it is never taken as empty.
     */
    @Override
    public boolean isNull() {
        return false;
    }

    @Override
    public boolean isAuthError() {
        return false;
    }

    @Override
    public boolean isBizError() {
        return getCode() != 0;
    }

    @Override
    public String getErrorMsg() {
        return getMsg();
    }
}
