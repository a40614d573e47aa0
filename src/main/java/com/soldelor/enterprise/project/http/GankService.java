/*
 * Retrofit service with RxJava Flowable results: two generic calls that take any relative path
 * plus a query map, and two typed appointment-detail lookups that add a version header.
 */
package com.soldelor.enterprise.project.http;

import com.soldelor.enterprise.project.bean.BaseResponse;
import com.soldelor.enterprise.project.bean.DesignerOrderDetailModel;
import com.soldelor.enterprise.project.bean.ZzOrderDetailModel;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface GankService {

    /**
     * The url argument fills {url}, and the map entries go out as URL query parameters even though
     * this is a POST, not as a form body.
     */
    @POST("{url}")
    Flowable<BaseResponse<Object>> executePost(@Path("url") String url, @QueryMap Map<String, String> maps);

    /**
     * Returns the raw ResponseBody, so the caller must read and parse it itself.
     */
    @GET("{url}")
    Flowable<ResponseBody> executeGet(@Path("url") String url, @QueryMap Map<String, String> maps);

    //获取预约单详情
    @GET(NetConstants.GET_RESERVE_DETAIL)
    @Headers({"version: v2.0"})
    Flowable<BaseResponse<ZzOrderDetailModel>> getReserveDetail(
            @Query("erp_url") String erp_url
            ,@Query("customerAccount") String customerAccount
            ,@Query("appointId") Integer appointId
    );

    @GET(NetConstants.GET_DESIGNER_RESERVE_DETAIL)
    @Headers({"version: v2.0"})
    Flowable<BaseResponse<DesignerOrderDetailModel>> getDesignerReserveDetail(
            @Query("appointId") Integer appointId
            ,@Query("customerAccount") String customerAccount
    );

}
