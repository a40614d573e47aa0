/*
 * Lazily created singleton holding one GankService proxy that XApi builds for Config.BASE_URL.
 * Each method calls the matching service method, passes the Observable through XApi's API
 * transformer and then its scheduler transformer, and subscribes the caller's ApiSubscriber.
 * Results and errors therefore arrive only through that subscriber.
 */
package com.soldelor.enterprise.project.http;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.XApi;

import com.soldelor.enterprise.project.bean.BaseResponse;
import com.soldelor.enterprise.project.bean.DesignerOrderDetailModel;
import com.soldelor.enterprise.project.bean.ZzOrderDetailModel;

import java.util.Map;

/**
 * 基于 XDroidMvp XApi 的 GankService 请求（PmApplication 注册的 NetProvider 统一加 version 头）
 */
public class Api {

    private static Api instance;
    private GankService gankService;

    private Api() {
        // The proxy is built once, so BASE_URL is read only on the first getInstance call.
        gankService = XApi.get(Config.BASE_URL, GankService.class);
    }

    public static Api getInstance() {
        if (instance == null) {
            instance = new Api();
        }
        return instance;
    }

    //获取预约单详情
    public void getReserveDetail(String erp_url, String customerAccount, Integer appointId,
                                 ApiSubscriber<BaseResponse<ZzOrderDetailModel>> subscriber) {
        // The API transformer reports a reply whose isBizError() is true, meaning code is not 0,
        // to the subscriber as an error carrying msg. Because BaseResponse.isNull() is always
        // false, a reply without data still reaches onNext. The scheduler transformer then runs
        // the request off the main thread and delivers results on it.
        gankService.getReserveDetail(erp_url, customerAccount, appointId)
                .compose(XApi.<BaseResponse<ZzOrderDetailModel>>getApiTransformer())
                .compose(XApi.<BaseResponse<ZzOrderDetailModel>>getScheduler())
                .subscribe(subscriber);
    }

    //获取设计预约详情
    public void getDesignerReserveDetail(Integer appointId, String customerAccount,
                                         ApiSubscriber<BaseResponse<DesignerOrderDetailModel>> subscriber) {
        gankService.getDesignerReserveDetail(appointId, customerAccount)
                .compose(XApi.<BaseResponse<DesignerOrderDetailModel>>getApiTransformer())
                .compose(XApi.<BaseResponse<DesignerOrderDetailModel>>getScheduler())
                .subscribe(subscriber);
    }

    //通用 POST（参数在查询串中）
    public void executePost(String url, Map<String, String> maps, ApiSubscriber<BaseResponse<Object>> subscriber) {
        // Every call is typed BaseResponse<Object>, so data arrives untyped and callers must
        // convert it themselves.
        gankService.executePost(url, maps)
                .compose(XApi.<BaseResponse<Object>>getApiTransformer())
                .compose(XApi.<BaseResponse<Object>>getScheduler())
                .subscribe(subscriber);
    }
}
