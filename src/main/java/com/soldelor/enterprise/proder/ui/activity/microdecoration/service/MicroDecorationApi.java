/*
 * Wraps the MicroDecorationService calls for receipts, contracts, reservations, budgets, messages
 * and version checks. A single lazily created instance owns a Retrofit client whose interceptor
 * adds the saved login headers to each request. Each public method passes the service Observable
 * and a fallback for missing data to HttpLoginMethods.unwrap, then subscribes the caller's
 * observer, which starts the call. The fallback chosen for each method decides whether a reply
 * without data reaches onNext.
 */
package com.soldelor.enterprise.proder.ui.activity.microdecoration.service;

import com.soldelor.enterprise.BuildConfig;
import com.soldelor.enterprise.proder.api.CuzGsonConverterFactory;
import com.soldelor.enterprise.proder.api.HttpLoginMethods;
import com.soldelor.enterprise.proder.ui.activity.microdecoration.model.BudgetModel;
import com.soldelor.enterprise.proder.ui.activity.microdecoration.model.ContractPayModel;
import com.soldelor.enterprise.proder.ui.activity.microdecoration.model.NewContractModel;
import com.soldelor.enterprise.proder.ui.activity.microdecoration.model.Receipts;
import com.soldelor.enterprise.proder.ui.activity.microdecoration.model.VersionModel;
import com.soldelor.enterprise.proder.util.UserInfoUtil;
import com.soldelor.enterprise.project.bean.ConfirmUserModel;
import com.soldelor.enterprise.project.bean.NewReservationSubject;
import com.soldelor.enterprise.project.bean.ReservationDetailSubject;
import com.soldelor.enterprise.project.model.MessageModel;

import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * MicroDecorationService 的调用封装：请求在 io 线程，结果回到主线程，observer 收到的是 data
 */
public class MicroDecorationApi {
    /**
     * Seconds, for connecting only.
     */
    private static final int DEFAULT_TIMEOUT = 5;
    private MicroDecorationService service;

    private MicroDecorationApi() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // 带上已保存的用户 token 和 id（未登录时不带）
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                // newBuilder copies the original request, so the headers are added to what
                // Retrofit built rather than replacing it.
                Request.Builder request = chain.request().newBuilder();
                // Read on every request, so logging in or out after this singleton is created
                // takes effect on the next call.
                String token = UserInfoUtil.getUserToken();
                String userId = UserInfoUtil.getUserId();
                // header() replaces any existing header of the same name instead of adding a
                // second one.
                if (token != null) {
                    request.header("user-token", token);
                }
                if (userId != null) {
                    request.header("user-id", userId);
                }
                return chain.proceed(request.build());
            }
        });
        // Scalars 在前：@Part 的 String/int 按纯文本上传
        Retrofit retrofit = new Retrofit.Builder().client(builder.build()).addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(CuzGsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(BuildConfig.BASE_URL).build();
        service = retrofit.create(MicroDecorationService.class);
    }

    /**
     * The holder class is initialised on the first call, so the client and its interceptor are
     * built once.
     */
    public static MicroDecorationApi getInstance() {
        return SingletonHolder.INSTANCE;
    }

    //确认用户
    public void confirm_user(DisposableObserver<ConfirmUserModel> observer, int customerCode, String note) {
        // A blank ConfirmUserModel stands in for missing data, so success always reaches onNext.
        HttpLoginMethods.unwrap(service.confirm_user(customerCode, note), new ConfirmUserModel()).subscribe(observer);
    }

    //获取版本信息
    public void getVersion(String packageName, String type, DisposableObserver<VersionModel> observer) {
        // With a null fallback, a reply without data ends in onComplete only, so an observer
        // waiting in onNext for a version sees nothing.
        HttpLoginMethods.unwrap(service.getVersion(packageName, type), null).subscribe(observer);
    }

    //上传凭证
    public void uploadReceipts(DisposableObserver<Object> observer, String fundCode, int customerCode, String paymentTermCode,
                               String payment, String paymentDate, String bankCode, String remark,
                               HashMap<String, RequestBody> pics) {
        // pics is passed to the service unchanged; an empty string replaces absent data so that
        // onNext still signals success.
        HttpLoginMethods.unwrap(service.uploadReceipts(fundCode, customerCode, paymentTermCode, payment, paymentDate, bankCode, remark, pics), "")
                .subscribe(observer);
    }

    //获取凭证列表
    public void getReceipts(DisposableObserver<Receipts> observer, int customerCode) {
        HttpLoginMethods.unwrap(service.getReceipts(customerCode), new Receipts()).subscribe(observer);
    }

    //获得合同下单列表
    public void new_contract_list(DisposableObserver<ArrayList<NewContractModel>> observer, String customerAccount, int customerCode) {
        // An empty list stands in for missing data, so the observer can render an empty list
        // instead of getting no onNext at all.
        HttpLoginMethods.unwrap(service.new_contract_list(customerAccount, customerCode), new ArrayList<NewContractModel>()).subscribe(observer);
    }

    //合同付款信息
    public void contract_order(DisposableObserver<ContractPayModel> observer, int contractId, String erpUrl, int iscustomization, int appointId) {
        // This null fallback is shared by reservation_detail and budget below: missing data gives
        // onComplete without onNext.
        HttpLoginMethods.unwrap(service.contract_order(contractId, erpUrl, iscustomization, appointId), null).subscribe(observer);
    }

    //预约信息
    public void reservation_detail(DisposableObserver<ReservationDetailSubject> observer, String erpUrl, int appointId) {
        HttpLoginMethods.unwrap(service.reservation_detail(erpUrl, appointId), null).subscribe(observer);
    }

    //预算信息
    public void budget(DisposableObserver<BudgetModel> observer, String erpUrl, int appointmentId) {
        HttpLoginMethods.unwrap(service.budget(erpUrl, appointmentId), null).subscribe(observer);
    }

    //获得预约列表
    public void all_reservation_list(DisposableObserver<ArrayList<NewReservationSubject>> observer, String customerAccount, int customerCode) {
        HttpLoginMethods.unwrap(service.all_reservation_list(customerAccount, customerCode), new ArrayList<NewReservationSubject>()).subscribe(observer);
    }

    //修改凭证
    public void changeReceipt(DisposableObserver<Object> observer, String receiptId, String price, String type, String phone) {
        HttpLoginMethods.unwrap(service.changeReceipt(receiptId, price, type, phone), "").subscribe(observer);
    }

    //获取当前用户消息列表
    public void getMessage(DisposableObserver<List<MessageModel>> observer) {
        // Declared as a List but given an ArrayList fallback, so missing data yields an empty
        // list.
        HttpLoginMethods.unwrap(service.getMessage(), new ArrayList<MessageModel>()).subscribe(observer);
    }

    //修改消息状态
    public void editMessageState(String messageId, int state, String method, DisposableObserver<Object> observer) {
        HttpLoginMethods.unwrap(service.editMessageState(messageId, state, method), "").subscribe(observer);
    }

    //获取当前用户未读消息数（无 data 为 0）
    public void getMessageCountUnread(DisposableObserver<Object> observer) {
        // With the fallback 0, a reply lacking data still yields one onNext carrying 0, and a
        // present count goes through the map below.
        HttpLoginMethods.unwrap(service.getMessageCountUnread(), (Object) 0).map(new Function<Object, Object>() {
            // Non-numeric data, such as a string, is passed on unchanged.
            @Override
            public Object apply(Object count) {
                // JSON 数字经 Gson 解析为 Double（3.0），转成整数，toString() 才能 parseInt
                return count instanceof Number ? (Object) ((Number) count).intValue() : count;
            }
        }).subscribe(observer);
    }

    //获取数据列表（资金类型、付款节点、银行）
    public void getDataList(DisposableObserver<Object> observer, String phone) {
        // With a null fallback, the observer gets only onComplete when there is no data; otherwise
        // it gets an untyped Object to cast itself.
        HttpLoginMethods.unwrap(service.getDataList(phone), null).subscribe(observer);
    }

    private static class SingletonHolder {
        private static final MicroDecorationApi INSTANCE = new MicroDecorationApi();
    }
}
