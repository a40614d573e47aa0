/*
 * Declares a Retrofit API in which each method maps to one POST endpoint and returns an RxJava
 * Observable of HttpBaseResult wrapping that endpoint's payload type. Every method carries the
 * static header version: v2.0. Most methods send their parameters as form-encoded fields, and the
 * @Field name, not the Java parameter name, is what goes on the wire. uploadReceipts instead
 * builds a multipart body from its named parts plus every entry of the request body map, and
 * getMessage and getMessageCountUnread take no parameters. Customer-scoped calls pass customerCode
 * as an int, while the appointment, contract and budget calls also pass an erp_url.
 */
package com.soldelor.enterprise.proder.ui.activity.microdecoration.service;

import com.soldelor.enterprise.proder.api.entity.HttpBaseResult;
import com.soldelor.enterprise.proder.ui.activity.microdecoration.model.BudgetModel;
import com.soldelor.enterprise.proder.ui.activity.microdecoration.model.ContractPayModel;
import com.soldelor.enterprise.proder.ui.activity.microdecoration.model.EnMaterialModel;
import com.soldelor.enterprise.proder.ui.activity.microdecoration.model.NewContractModel;
import com.soldelor.enterprise.proder.ui.activity.microdecoration.model.Receipts;
import com.soldelor.enterprise.project.bean.RoleSubject;
import com.soldelor.enterprise.proder.ui.activity.microdecoration.model.VersionModel;
import com.soldelor.enterprise.project.bean.ConfirmUserModel;
import com.soldelor.enterprise.project.bean.NewReservationSubject;
import com.soldelor.enterprise.project.bean.ReservationDetailSubject;
import com.soldelor.enterprise.project.model.MessageModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Parameter names and wire names differ in places: getVersion sends packageName as package, since
 * package is a Java keyword and cannot name a parameter; budget sends appointId as appointmentId,
 * while contract_order and reservation_detail send it as appointId; erpUrl always goes out as
 * erp_url. In uploadReceipts each key of the request body map becomes the name of an extra part.
 * getEnMaterial identifies the customer by String customid and subid rather than an int
 * customerCode. uploadReceipts, changeReceipt, editMessageState, getMessageCountUnread and
 * getDataList are declared with HttpBaseResult of Object, so their payload reaches the caller
 * untyped.
 */
public interface MicroDecorationService {

    // 确认用户
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5f2cb24225d6c.html")
    public Observable<HttpBaseResult<ConfirmUserModel>> confirm_user(
            @Field("customerCode") int customerCode,
            @Field("note") String note);

    // 获取版本信息
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5e69da2334b83.html")
    public Observable<HttpBaseResult<VersionModel>> getVersion(
            @Field("package") String packageName,
            @Field("type") String type);

    // 获取角色
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5d80a32cea44b.html")
    public Observable<HttpBaseResult<RoleSubject>> get_role(
            @Field("phone") String phone);

    // 上传凭证
    @Headers("version: v2.0")
    @Multipart
    @POST("5ef078e80b5de.html")
    public Observable<HttpBaseResult<Object>> uploadReceipts(
            @Part("fundCode") String fundCode,
            @Part("customerCode") int customerCode,
            @Part("paymentTermCode") String paymentTermCode,
            @Part("payment") String payment,
            @Part("paymentDate") String paymentDate,
            @Part("bankCode") String bankCode,
            @Part("remark") String remark,
            @PartMap() HashMap<String, RequestBody> requestBodyMap);

    // 获取凭证列表
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5ef162f39ea02.html")
    public Observable<HttpBaseResult<Receipts>> getReceipts(
            @Field("customerCode") int customerCode);

    // 获取材料下单记录
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5b6d604fafbbe.html")
    public Observable<HttpBaseResult<List<EnMaterialModel>>> getEnMaterial(
            @Field("customid") String customid,
            @Field("subid") String subid);

    // 获得合同下单列表
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5ec3a0e14d37d.html")
    public Observable<HttpBaseResult<ArrayList<NewContractModel>>> new_contract_list(
            @Field("customerAccount") String customerAccount,
            @Field("customerCode") int customerCode
    );

    // 合同付款信息
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5deda9a4f1ef2.html")
    public Observable<HttpBaseResult<ContractPayModel>> contract_order(
            @Field("contractId") int contractId,
            @Field("erp_url") String erpUrl,
            @Field("iscustomization") int iscustomization,
            @Field("appointId") int appointId
    );

    // 预约信息
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5dd7a102e4d4d.html")
    public Observable<HttpBaseResult<ReservationDetailSubject>> reservation_detail(

            @Field("erp_url") String erpUrl,
            @Field("appointId") int appointId
    );

    // 预算信息
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5dea01ce79782.html")
    public Observable<HttpBaseResult<BudgetModel>> budget(
            @Field("erp_url") String erpUrl,
            @Field("appointmentId") int appointId
    );

    // 获得预约列表
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5ec3a85513461.html")
    public Observable<HttpBaseResult<ArrayList<NewReservationSubject>>> all_reservation_list(
            @Field("customerAccount") String customerAccount,
            @Field("customerCode") int customerCode);

    // 修改凭证
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5f0c0e862a31e.html")
    public Observable<HttpBaseResult<Object>> changeReceipt(
            @Field("receiptId") String receiptId,
            @Field("price") String price,
            @Field("type") String type,
            @Field("phone") String phone);

    // 获取当前用户消息列表
    @Headers("version: v2.0")
    @POST("5f2267374c4b6.html")
    public Observable<HttpBaseResult<List<MessageModel>>> getMessage();

    // 修改消息状态
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5f22696c4ddf6.html")
    public Observable<HttpBaseResult<Object>> editMessageState(
            @Field("message_id") String messageId,
            @Field("state") int state,
            @Field("method") String method);

    // 获取当前用户未读消息数
    @Headers("version: v2.0")
    @POST("5f2293ed8286d.html")
    public Observable<HttpBaseResult<Object>> getMessageCountUnread();

    // 获取数据列表
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5ef1bb8f776a9.html")
    public Observable<HttpBaseResult<Object>> getDataList(
            @Field("phone") String phone);
}
