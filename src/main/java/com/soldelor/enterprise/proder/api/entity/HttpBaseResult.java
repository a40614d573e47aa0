package com.soldelor.enterprise.proder.api.entity;

import com.soldelor.enterprise.project.bean.BaseResponse;

/**
 * The proder services' name for the same {code, msg, data} envelope.
 */
public class HttpBaseResult<T> extends BaseResponse<T> {
}
