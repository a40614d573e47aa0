/*
 * Presenter that starts order-detail and cancel requests through the Api singleton and passes each
 * result to the attached OrderDetailActivity. All three methods use the same shape: an
 * ApiSubscriber whose onFail forwards the NetError to showError and whose onNext forwards the
 * whole BaseResponse to the view method of the same name. The callbacks check hasV first, so a
 * reply that arrives with no view attached is dropped.
 */
package com.soldelor.enterprise.project.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.soldelor.enterprise.project.bean.BaseResponse;
import com.soldelor.enterprise.project.bean.DesignerOrderDetailModel;
import com.soldelor.enterprise.project.bean.ZzOrderDetailModel;
import com.soldelor.enterprise.project.http.Api;
import com.soldelor.enterprise.project.ui.activity.OrderDetailActivity;

import java.util.Map;

public class OrderDetailP extends XPresent<OrderDetailActivity> {

    /**
     * id goes out as the appointId query; the BaseResponse reaches the view as is, with no status
     * check here.
     */
    public void getReserveDetail(String erp_url, String customerAccount, Integer id){
        Api.getInstance().getReserveDetail(erp_url, customerAccount, id, new ApiSubscriber<BaseResponse<ZzOrderDetailModel>>() {
            @Override
            protected void onFail(NetError error) {
                if(hasV()){
                    getV().showError(error);
                }
            }

            @Override
            public void onNext(BaseResponse<ZzOrderDetailModel> bean) {
                if(hasV()){
                    getV().getReserveDetail(bean);
                }
            }
        });
    }

    /**
     * Parameters run id then customerAccount, the same order as the query parameters of
     * GankService.getDesignerReserveDetail.
     */
    public void getDesignerReserveDetail(Integer id, String customerAccount){
        Api.getInstance().getDesignerReserveDetail(id, customerAccount, new ApiSubscriber<BaseResponse<DesignerOrderDetailModel>>() {
            @Override
            protected void onFail(NetError error) {
                if(hasV()){
                    getV().showError(error);
                }
            }

            @Override
            public void onNext(BaseResponse<DesignerOrderDetailModel> bean) {
                if(hasV()){
                    getV().getDesignerReserveDetail(bean);
                }
            }
        });
    }

    /**
     * Cancels the appointment at the given NetConstants path; the answer goes to
     * postCancelReservation.
     */
    public void postCancelReservation(String url, Map<String, String> maps){
        // The reply is typed BaseResponse<Object>, so the view gets the wrapper with no typed
        // payload.
        Api.getInstance().executePost(url, maps, new ApiSubscriber<BaseResponse<Object>>() {
            @Override
            protected void onFail(NetError error) {
                if(hasV()){
                    getV().showError(error);
                }
            }

            @Override
            public void onNext(BaseResponse<Object> bean) {
                if(hasV()){
                    getV().postCancelReservation(bean);
                }
            }
        });
    }

}
