/*
 * Declares the HTTP endpoints that a Retrofit client calls for accounts, work orders, contracts,
 * materials, payments, reservations, project progress and problem handling. A caller gets an
 * implementation from a Retrofit instance and calls a method. The returned Observable sends the
 * request when subscribed and converts the response body into the named model type;
 * apiUploadPictures alone returns a raw Call<ResponseBody>. Parameters reach the server in four
 * ways: query strings, form-encoded fields, multipart parts, or a prebuilt RequestBody. No state
 * is kept here, because the base URL, converters and call adapters all come from the Retrofit
 * builder.
 */
package com.soldelor.enterprise.project.http

import com.soldelor.enterprise.proder.api.model.BankModel
import com.soldelor.enterprise.proder.api.model.DiscountsModel
import com.soldelor.enterprise.proder.api.model.ErpResult
import com.soldelor.enterprise.proder.api.model.MaterialModel
import com.soldelor.enterprise.project.base.ProjectTypeModel
import com.soldelor.enterprise.project.bean.BillModel
import com.soldelor.enterprise.project.bean.BudgetBean
import com.soldelor.enterprise.project.bean.ContractDetailsBean
import com.soldelor.enterprise.project.bean.ContractModel
import com.soldelor.enterprise.project.bean.ContractProgressPictureModel
import com.soldelor.enterprise.project.bean.DeliveryPlanModel
import com.soldelor.enterprise.project.bean.DetailMaterialModel
import com.soldelor.enterprise.project.bean.GrabSheetModel
import com.soldelor.enterprise.project.bean.ImageCodeModel
import com.soldelor.enterprise.project.bean.JzSolutionModel
import com.soldelor.enterprise.project.bean.LoginModel
import com.soldelor.enterprise.project.bean.MainChildMaterialModel
import com.soldelor.enterprise.project.bean.MainMaterialModel
import com.soldelor.enterprise.project.bean.MaterialListModel
import com.soldelor.enterprise.project.bean.MicropackModel
import com.soldelor.enterprise.project.bean.MissedOrderModel
import com.soldelor.enterprise.project.bean.OrderPackageModel
import com.soldelor.enterprise.project.bean.OrderSettleModel
import com.soldelor.enterprise.project.bean.OrderSolutionslModel
import com.soldelor.enterprise.project.bean.ProblemListModel
import com.soldelor.enterprise.project.bean.ProblemModel
import com.soldelor.enterprise.project.bean.ProblemTypeModel
import com.soldelor.enterprise.project.bean.ProjectCommentModel
import com.soldelor.enterprise.project.bean.ProjectCustomerModel
import com.soldelor.enterprise.project.bean.ProjectDetailModel
import com.soldelor.enterprise.project.bean.ProjectInfomationModel
import com.soldelor.enterprise.project.bean.ProjectProcessModel
import com.soldelor.enterprise.project.bean.ProjectStateModel
import com.soldelor.enterprise.project.bean.QrCodeModel
import com.soldelor.enterprise.project.bean.ReceivedModel
import com.soldelor.enterprise.project.bean.RegionModel
import com.soldelor.enterprise.project.bean.ReservaDetail2Model
import com.soldelor.enterprise.project.bean.ReservaDetailModel
import com.soldelor.enterprise.project.bean.ReservaTionModel
import com.soldelor.enterprise.project.bean.ReserveModel
import com.soldelor.enterprise.project.bean.RoleModel
import com.soldelor.enterprise.project.bean.RoomModel
import com.soldelor.enterprise.project.bean.SettlementPlanModel
import com.soldelor.enterprise.project.bean.UseModel
import com.soldelor.enterprise.project.bean.YudingContractModel
import com.soldelor.enterprise.project.bean.YuedingContractAgreementBean
import com.soldelor.enterprise.project.bean.YuedingContractDetailsBean

import io.reactivex.Observable

import java.util.HashMap

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query

/**
 * Each annotated function maps to one request template, and Retrofit checks a function's
 * annotations the first time it is invoked, unless validation is made eager. Observable return
 * types only work if an RxJava call adapter is registered on the builder. Paths without a leading
 * slash resolve against the base URL, so that URL's path must end in a slash for them to append.
 * Most endpoints carry the static header version: v2.0, but getMaterial, getBank, getBills,
 * updateSpecialOfferType, getWorkDay and getSolutions do not, so those go out without it unless an
 * interceptor adds it.
 */
interface ApiService {

    /**
     * TODO 用户登录
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5ea979b5a0b50.html")
    fun userLogin(
        @Field("phone_number") phone_number: String,
        @Field("password") password: String,
        @Field("device_token") device_token: String
    ): Observable<LoginModel>

    /**
     * TODO 获取验证码
     */
    @Headers("version: v2.0")
    @GET("5975aa40c4afd.html")
    fun getcode(
        @Query("phone_mob") phone: String
    ): Observable<ImageCodeModel>


    /**
     *  TODO 忘记密码账号短信获取
     */
    @Headers("version: v2.0")
    @GET("5976aef463a77.html")
    fun apiFindpasswordSms(
        @Query("phone_number") phone_number: String,
        @Query("photoCode") photoCode: String
    ): Observable<GrabSheetModel>

    /**
     *  TODO 更改密码
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5975bac76f210.html")
    fun updatePwd(
        @Field("phone_number") phone_number: String,
        @Field("password") password: String,
        @Field("code") code: String
    ): Observable<GrabSheetModel>

    /**
     * TODO 获取工单角色
     */
    @Headers("version: v2.0")
    @GET("5d80a32cea44b.html")
    fun getRole( @Query("phone") phone: String?): Observable<RoleModel>

    /**
     * TODO 获取地区
     */
    @Headers("version: v2.0")
    @GET("5ed9f54218ab7.html")
    fun get_region_list(): Observable<RegionModel>



    /**
     * TODO 工单管理我的接单列表
     */
    @Headers("version: v2.0")
    @GET("5dedaa30adc7a.html")
    fun missedOrder(
        @Query("employeeCode") employeeCode: String
    ): Observable<MissedOrderModel>

    /**
     * This overload adds a text filter to the same list request. Kotlin picks it at compile time
     * for a (String, String) call, and Retrofit appends employeeCode and searchstr, URL-encoding
     * both. For example, missedOrder("E01", "a b") produces employeeCode=E01&searchstr=a%20b, and
     * no regionCode is sent. Both parameters are non-null, so a caller cannot drop the filter by
     * passing null; it must call the single-argument overload. An empty string is still sent, as
     * searchstr= with an empty value.
     */
    @Headers("version: v2.0")
    @GET("5dedaa30adc7a.html")
    fun missedOrder(
        @Query("employeeCode") employeeCode: String,
        @Query("searchstr") searchstr: String
    ): Observable<MissedOrderModel>

    /**
     * Kotlin chooses between this overload and the search overload only by the static type of the
     * second argument. missedOrder("E01", 5) lands here and sends regionCode=5, while
     * missedOrder("E01", "5") goes to the search overload and sends searchstr=5. So the same
     * digits typed differently reach a different server parameter. The Int is written as its
     * decimal string, and because it is non-null it is always present in the query.
     */
    @Headers("version: v2.0")
    @GET("5dedaa30adc7a.html")
    fun missedOrder(
        @Query("employeeCode") employeeCode: String,
        @Query("regionCode") regionCode: Int
    ): Observable<MissedOrderModel>

    /**
     * This is the combined filter. Retrofit writes query parameters in declaration order, so
     * ("E01", "pipe", 3) becomes employeeCode=E01&searchstr=pipe&regionCode=3 on the same path as
     * the other three overloads. Every parameter here is non-null, so each subset of filters needs
     * its own overload. Any further filter the server accepts would double the number of
     * declarations unless the parameters were made nullable, which Retrofit drops from the query
     * when null.
     */
    @Headers("version: v2.0")
    @GET("5dedaa30adc7a.html")
    fun missedOrder(
        @Query("employeeCode") employeeCode: String,
        @Query("searchstr") searchstr: String,
        @Query("regionCode") regionCode: Int
    ): Observable<MissedOrderModel>

    /**
     * TODO 已接收订单
     */
    @Headers("version: v2.0")
    @GET("5dedaae75fa88.html")
    fun receivedList(
        @Query("employeeCode") employeeCode: String
    ): Observable<ReceivedModel>

    @Headers("version: v2.0")
    @GET("5dedaae75fa88.html")
    fun receivedList(
        @Query("employeeCode") employeeCode: String,
        @Query("searchstr") searchstr: String
    ): Observable<ReceivedModel>

    /**
     * Each overload is a separate JVM method whose annotations Retrofit parses and caches on its
     * own. A typo in one overload's path or query key therefore breaks only calls that resolve to
     * that overload, and the other receivedList variants keep working. Here regionCode is written
     * as the decimal text of the Int, for example 7 becomes regionCode=7. Because the parameter is
     * non-null, it is always sent.
     */
    @Headers("version: v2.0")
    @GET("5dedaae75fa88.html")
    fun receivedList(
        @Query("employeeCode") employeeCode: String,
        @Query("regionCode") regionCode: Int
    ): Observable<ReceivedModel>

    /**
     * This is the full filter combination for received orders, with the same shape as the matching
     * missedOrder overload. The declaration order gives the query order: receivedList("E01",
     * "door", 2) produces employeeCode=E01&searchstr=door&regionCode=2. Characters such as & or =
     * inside searchstr are percent-encoded, so they cannot split the query into extra parameters.
     */
    @Headers("version: v2.0")
    @GET("5dedaae75fa88.html")
    fun receivedList(
        @Query("employeeCode") employeeCode: String,
        @Query("searchstr") searchstr: String,
        @Query("regionCode") regionCode: Int
    ): Observable<ReceivedModel>

    /**
     * TODO 根据工单Id获取结算计划
     */
    @Headers("version: v2.0")
    @GET("5dedaa8ab8130.html")
    fun settlement_plan(
        @Query("erp_url") erp_url: String,
        @Query("constructionOrderId") constructionOrderId: Int
    ): Observable<SettlementPlanModel>

    /**
     * TODO 根据合同Id获取项目图片类型
     */
    @Headers("version: v2.0")
    @GET("5def648392ed2.html")
    fun apiGetProjectPictureType(
        @Query("contractId") currentContractId: Int?
    ): Observable<ProjectTypeModel>

    /**
     * TODO 更新项目进度
     */
    @Headers("version: v2.0")
    @GET("5dee55f8cdb09.html")
    fun api_update_project_process(
        @Query("erp_url") erp_url: String,
        @Query("constructionOrderId") constructionOrderId: String,
        @Query("contractId") contractId: String,
        @Query("employeeCode") employeeCode: String
    ): Observable<GrabSheetModel>

    /**
     * TODO 抢单
     */
    @Headers("version: v2.0")
    @GET("5dedab212d857.html")
    fun grab_sheet(
        @Query("erp_url") erp_url: String,
        @Query("customerAccount") customerAccount: String,
        @Query("contractId") contractId: String,
        @Query("employeeCode") employeeCode: String,
        @Query("constructionOrderId") constructionOrderId: String
    ): Observable<GrabSheetModel>

    /**
     * TODO 上门配送
     */
    @Headers("version: v2.0")
    @GET("5dedaa5e94129.html")
    fun deliveryPlan(
        @Query("erp_url") erp_url: String,
        @Query("constructionOrderId") constructionOrderId: Int
    ): Observable<DeliveryPlanModel>

    /**
     * TODO 合同模块根据用户账号获取合同数据
     */
    @Headers("version: v2.0")
    @GET("5deda94896be3.html")
    fun contractList(
        @Query("erp_url") erp_url: String,
        @Query("customerAccount") customerAccount: String,
        @Query("iscustomization") iscustomization: Int,
        @Query("customerCode") customerCode: Int
    ): Observable<ContractModel>

    /**
     * TODO 清单页面报价
     */
    @Headers("version: v2.0")
    @GET("5dea01ce79782.html")
    fun budget(
        @Query("erp_url") erp_url: String,
        @Query("appointmentId") appointmentId: Int
    ): Observable<BudgetBean>

    /**
     * TODO 根据合同id  iscustomization 获取合同数据
     */
    @Headers("version: v2.0")
    @GET("5deda9a4f1ef2.html")
    fun contractOrder(
        @Query("erp_url") erp_url: String,
        @Query("contractId") contractId: String,
        @Query("iscustomization") iscustomization: Int,
        @Query("appointId") appointId: Int
    ): Observable<ContractDetailsBean>

    /**
     * TODO 根据合同id获取订单方案
     */
    @Headers("version: v2.0")
    @GET("5e19ecb064863.html")
    fun orderSolutions(
        @Query("erp_url") erp_url: String,
        @Query("contractId") contractId: String
    ): Observable<OrderSolutionslModel>

    /**
     * TODO 自主定制配置
     */
    @Headers("version: v2.0")
    @GET("5dedaac75a7d2.html")
    fun order_package(
        @Query("erp_url") erp_url: String,
        @Query("contractId") contractId: Int
    ): Observable<OrderPackageModel>

    /**
     * TODO 获取物料主类列表
     */
    @Headers("version: v2.0")
    @GET("5d8c1fc4e72c3.html")
    fun getMainTypeList(): Observable<MainMaterialModel>

    /**
     * TODO 根据主类id获取物料子类列表
     */
    @Headers("version: v2.0")
    @GET("5d8c2093729e2.html")
    fun getChildTypeList(
        @Query("maintypeId") maintypeId: Int
    ): Observable<MainChildMaterialModel>

    /**
     * TODO 配置自主定制固装数据列表
     */
    @Headers("version: v2.0")
    @GET("5d81e18151186.html")
    fun getListMaterial(
        @Query("partTypeCode") partTypeCode: String?,
        @Query("companyCode") companyCode: String?,
        @Query("budgetType") budgetType: String?,
        @Query("materialTypeId") materialTypeId: Int?,
        @Query("PageIndex") pageIndex: Int?,
        @Query("PageSize") pageSize: Int?,
        @Query("CustomizationTypeID") customizationTypeId: Int?
    ): Observable<MaterialListModel>

    /**
     * TODO  获取物料详情
     */
    @Headers("version: v2.0")
    @GET("5d81f6d8358f0.html")
    fun getDetailMaterial(
        @Query("materialCode") materialCode: String?,
        @Query("customerCode") customerCode: String?
    ): Observable<DetailMaterialModel>

    /**
     * TODO 加入配置
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5d8078d3b214f.html")
    fun postJoinConfiguration(
        @Field("customerCode") customerCode: Int?,
        @Field("selectNumber") selectNumber: Int?,
        @Field("PartTypeCode") partTypeCode: String?,
        @Field("IsCustomization") isCustomization: Int?,
        @Field("MaterialId") materialId: Int?,
        @Field("MaterialCode") materialCode: String?,
        @Field("erp_url") erp_url: String?
    ): Observable<GrabSheetModel>

    /**
     * TODO 获取房间
     */
    @Headers("version: v2.0")
    @GET("5d89ddd588d3b.html")
    fun getFindRoom(
        @Query("erp_url") erp_url: String,
        @Query("phoneNumber") phoneNumber: String
    ): Observable<RoomModel>

    /**
     * TODO 配置搜搜列表
     */
    @Headers("version: v2.0")
    @GET("5d89da43b9e0f.html")
    fun apiListUser(
        @Query("phoneNumber") phoneNumber: String?,
        @Query("erp_url") erp_url: String?,
        @Query("PageIndex") PageIndex: Int,
        @Query("scode") scode: String,
        @Query("year") year: String,
        @Query("month") month: String
    ): Observable<UseModel>

    /**
     * TODO  搜索客户
     */
    @Headers("version: v2.0")
    @GET("5d8c708d704f2.html")
    fun apiSearchCustomer(
        @Query("phone") phone: String?,
        @Query("erp_url") erp_url: String?,
        @Query("pageindex") pageindex: Int?,
        @Query("name") name: String,
        @Query("scode") scode: String,
        @Query("year") year: String,
        @Query("month") month: String
    ): Observable<UseModel>

    /**
     * TODO 物料编号查找子类物料详情
     */
    @GET("material/getMaterialData")
    fun getMaterial(
        @Query("customerCode") customerCode: String,
        @Query("subId") subId: String
    ): Observable<MaterialModel>

    /**
     * TODO 银行列表
     */
    @GET("unionpay/bank")
    fun getBank(
        @Query("customerCode") customerCode: Int
    ): Observable<BankModel>

    /**
     * TODO 获取账单
     */
    @GET("unionpay/bill")
    fun getBills(
        @Query("customerCode") customerCode: Int
    ): Observable<BillModel>

    /**
     * TODO 同步记录
     */
    @Headers("version: v2.0")
    @POST("unionpay/syncRecord")
    fun syncRecord(
        @Body requestBody: RequestBody
    ): Observable<Any>

    /**
     * TODO 同步订单生成二维码
     */
    @Headers("version: v2.0")
    @POST("unionpay/queryQrCode")
    fun queryQrCode(
        @Body requestBody: RequestBody
    ): Observable<QrCodeModel>

    /**
     * TODO 预约详详情
     */
    @Headers("version: v2.0")
    @GET("5dd7a102e4d4d.html")
    fun reservationDetail(
        @Query("erp_url") erp_url: String,
        @Query("appointId") appointId: Int
    ): Observable<ReservaDetailModel>

    /**
     * TODO 预约列表
     */
    @Headers("version: v2.0")
    @GET("5dd79f58712d4.html")
    fun reservationList(
        @Query("erp_url") erp_url: String,
        @Query("customerAccount") customerAccount: String
    ): Observable<ReservaTionModel>

    /**
     * TODO 预约详详情
     */
    @Headers("version: v2.0")
    @GET("5e64ca08be283.html")
    fun reservation_detail(
        @Query("erp_url") erp_url: String,
        @Query("appointId") appointId: Int
    ): Observable<ReservaDetail2Model>

    /**
     * TODO 获取待接单列表
     */
    @Headers("version: v2.0")
    @GET("5e64c766a68a7.html")
    fun reserveList(
        @Query("erp_url") erp_url: String,
        @Query("customerAccount") customerAccount: String
    ): Observable<ReserveModel>

    /**
     * TODO 更新特价类型
     */
    @POST("soft/updateSpecialOfferType")
    fun updateSpecialOfferType(
        @Query("appointId") appointId: Int
    ): Observable<DiscountsModel>

    /**
     *
     * TODO 工作日计算
     */
    @POST("contract/getWorkDay")
    fun getWorkDay(@Query("startDate") startDate: String, @Query("endDate") endDate: String): Observable<ErpResult>


    /**
     *
     * TODO 获取方案
     */
    @GET("part/getSolutions")
    fun getSolutions(@Query("appointId") appointId: Int): Observable<JzSolutionModel>


    /**
     * TODO 发起约定合同协议
     */
    @Headers("version: v2.0")
    @Multipart
    @POST("5f193e0d68064.html")
    fun add_contract_agreement(
        @Part("appointId") appointId: Int,
        @Part("packageId") packageId: Int,
        @Part("remark") remark: String,
        @Part("packageDetailIds") packageDetailIds: String,
        @Part("discounts") discounts: Float,
        @Part("downPaymentTicketCode") downPaymentTicketCode: String,
        @Part("downPaymentTicketPrice") downPaymentTicketPrice: String,
        @Part("startWorkDate") startWorkDate: String,
        @Part("endWorkDate") endWorkDate: String,
        @PartMap images : HashMap<String, RequestBody> ,
        @Part("paymentProportion") paymentProportion: String
    ): Observable<YuedingContractAgreementBean>

    /**
     * TODO 发起约定合同协议
     */
    @Headers("version: v2.0")
    @Multipart
    @POST("5f193e0d68064.html")
    fun add_contract_agreement(
        @Part("appointId") appointId: Int,
        @Part("packageId") packageId: Int,
        @Part("remark") remark: String,
        @Part("packageDetailIds") packageDetailIds: String,
        @Part("downPaymentTicketCode") downPaymentTicketCode: String,
        @Part("downPaymentTicketPrice") downPaymentTicketPrice: String,
        @Part("startWorkDate") startWorkDate: String,
        @Part("endWorkDate") endWorkDate: String,
        @PartMap images : HashMap<String, RequestBody> ,
        @Part("paymentProportion") paymentProportion: String
    ): Observable<YuedingContractAgreementBean>

    /**
     * TODO 获取约定合同明细
     */
    @Headers("version: v2.0")
    @GET("5f193bde7fa1c.html")
    fun get_review_info(
        @Query("appointId") appointId: Int,
        @Query("role") role: Int
    ): Observable<YuedingContractDetailsBean>

    /**
     * TODO 审批约定合同
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5f193aea486b8.html")
    fun to_review(
        @Field("appointId") appointId: Int,
        @Field("checkNote") checkNote: String,
        @Field("employeeAccount") employeeAccount: String,
        @Field("discounts") discounts: Float,
        @Field("checkStatus") checkStatus: Int,
        @Field("remark") remark: String,
        @Field("paymentProportion") paymentProportion: String
    ): Observable<YuedingContractAgreementBean>

    /**
     * TODO 审批约定合同
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5f193aea486b8.html")
    fun to_review(
        @Field("appointId") appointId: Int,
        @Field("checkNote") checkNote: String,
        @Field("employeeAccount") employeeAccount: String,
        @Field("checkStatus") checkStatus: Int,
        @Field("remark") remark: String,
        @Field("paymentProportion") paymentProportion: String
    ): Observable<YuedingContractAgreementBean>

    /**
     * TODO 获取定定合同列表
     */
    @Headers("version: v2.0")
    @GET("5f193c2b3e908.html")
    fun get_review_list(
        @Query("role") role: Int,
        @Query("employeeAccount") employeeAccount: String,
        @Query("status") status: Int
    ): Observable<YudingContractModel>


    /**
     * TODO 获取客户信息
     */
    @Headers("version: v2.0")
    @GET("5e12a07f55774.html")
    fun getCustomerInfo(
        @Query("customerAccount") customerAccount: String,
        @Query("customerCode") customerCode: Int
    ): Observable<ProjectCustomerModel>


    /**
     * TODO 获取用户微包
     */
    @Headers("version: v2.0")
    @GET("5e01d29336607.html")
    fun apiGetUserMicropack(
        @Query("customerAccount") customerAccount: String,
        @Query("contractId") contractId: Int
    ): Observable<MicropackModel>


    /**
     * TODO 项目进度 获取项目信息接口
     */
    @Headers("version: v2.0")
    @GET("5df20dd8555a9.html")
    fun api_project_infomation_detail(
        @Query("erp_url") erp_url: String,
        @Query("contractId") currentContractId: Int,
        @Query("itemCode") itemCode: String
    ): Observable<ProjectDetailModel>
    /**
     * TODO 项目进度 获取工单项目评论
     */
    @Headers("version: v2.0")
    @GET("5dfb56b1513af.html")
    fun apiGetProjectComment(
        @Query("erp_url") erp_url: String,
        @Query("contractId") contractId: Int,
        @Query("customerAccount") customerAccount: String
    ): Observable<ProjectCommentModel>

    /**
     * TODO 项目进度 ---  项目进度信息
     */
    @Headers("version: v2.0")
    @GET("5e0073d1a1824.html")
    fun api_get_project_infomation_child(
        @Query("erp_url") erp_url: String,
        @Query("mainTypeCode") itemCode: String
    ): Observable<ProjectInfomationModel>

    /**
     * TODO 功能描述 获取上传照片接口签名
     */
    @Headers("version: v2.0")
    @POST("5df253e0b2e68.html")
    fun apiUploadPictures(@Body requestBody: RequestBody): Call<ResponseBody>


    /**
     * TODO 功能描述 上传照片给服务器存储
     */
    @Headers("version: v2.0")
    @GET("5df25479c499e.html")
    fun apiUploadProjectPicture(
        @Query("erp_url") erp_url: String,
        @Query("deliveryPlanId") deliveryPlanId: String,
        @Query("title") title: String,
        @Query("hasOpened") hasOpened: String,
        @Query("description") description: String,
        @Query("employeeCode") employeeCode: String,
        @Query("pictures") pictures: String
    ): Observable<GrabSheetModel>


    /**
     * TODO 工程信息 提交总控制接口
     */
    @Headers("version: v2.0")
    @GET("5df25565904eb.html")
    fun api_upload_project_information(
        @Query("erp_url") erp_url: String,
        @Query("itemCode") itemCode: String,
        @Query("contractId") currentContractId: Int?,
        @Query("title") title: String,
        @Query("hasOpened") hasOpened: String,
        @Query("employeeCode") employeeCode: String,
        @Query("pictures") pictures: String
    ): Observable<GrabSheetModel>
    /**
     * TODO 取消订单 --
     */
    @Headers("version: v2.0")
    @GET("5df09169c91ff.html")
    fun api_cancel_project_order(
        @Query("erp_url") erp_url: String,
        @Query("employeeCode") employeeCode: String,
        @Query("constructionOrderId") constructionOrderId: Int
    ):Observable<GrabSheetModel>


    /**
     * TODO 评论 获取合同列表
     */
    @Headers("version: v2.0")
    @GET("5f041a0ab5f7c.html")
    fun get_comment_contract_list(
        @Query("customerAccount") customerAccount: String,
        @Query("customerCode") customerCode: Int
    ):Observable<ContractModel>


    /**
     * TODO 项目信息 获取合同列表
     */
    @Headers("version: v2.0")
    @GET("5f0419b6c922b.html")
    fun get_information_contract_list(
        @Query("customerAccount") customerAccount: String,
        @Query("customerCode") customerCode: Int
    ):Observable<ContractModel>


    /**
     * TODO 项目进度 获取合同列表
     */
    @Headers("version: v2.0")
    @GET("5f0419e947743.html")
    fun get_process_contract_list(
        @Query("customerAccount") customerAccount: String,
        @Query("customerCode") customerCode: Int
    ):Observable<ContractModel>


    /**
     * TODO 项目进度 ---  项目进度
     */
    @Headers("version: v2.0")
    @GET("5f35ea7447d58.html")
    fun get_project_process(
        @Query("contractId") contractId: Int,
        @Query("hasOpened") hasOpened: Int
    ): Observable<ProjectProcessModel>

    /**
     * TODO 获取必拍的照片URL列表
     */
    @Headers("version: v2.0")
    @GET("5f2d097bac76e.html")
    fun get_must_upload_image(
        @Query("constructionOrderId") constructionOrderId: Int,
        @Query("deliveryPlanId") deliveryPlanId: String,
        @Query("showExamplePic") showExamplePic: Int
        ): Observable<ContractProgressPictureModel>

    /**
     * TODO 工单结算 ---  获取工单结算列表
     */
    @Headers("version: v2.0")
    @GET("5df0a4c18d281.html")
    fun api_get_order_settleDetial(
        @Query("erp_url") erp_url: String,
        @Query("constructionOrderId") constructionOrderId: Int
    ): Observable<OrderSettleModel>

    /**
     * TODO 添加评论
     */
    @Headers("version: v2.0")
    @GET("5f3f5bdca2d1a.html")
    fun add_comment(
        @Query("content") content: String,
        @Query("phone") phone: String,
        @Query("userRole") userRole: Int,
        @Query("deliveryPlanId") deliveryPlanId: Int
    ):Observable<GrabSheetModel>


    /**
     * TODO 编辑施工图说明
     */
    @Headers("version: v2.0")
    @GET("5f33a3a68cedd.html")
    fun editShareDescription(
        @Query("constructionOrderId") constructionOrderId: Int,
        @Query("itemCode") itemCode: String,
        @Query("description") description: String
    ):Observable<GrabSheetModel>


    /**
     * TODO 上传照片
     */
    @Headers("version: v2.0")
    @GET("5f4461a040576.html")
    fun uploadImage(
        @Query("employeeCode") employeeCode: String,
        @Query("constructionOrderId") constructionOrderId: Int,
        @Query("itemCode") itemCode: String,
        @Query("uploadFilePath") uploadFilePath: String
    ):Observable<GrabSheetModel>

    /**
     * TODO 获取工单状态
     */
    @Headers("version: v2.0")
    @GET("5f28fccd1bb58.html")
    fun getProjectState(
        @Query("phone") phone: String
    ):Observable<ProjectStateModel>




    /**
     * This fetches a problem list filtered by employeeCode and customerAccount, both sent as query
     * parameters, and converts the body into ProblemListModel. Unlike the work-order lists, it has
     * no search or region overloads. Both arguments are non-null Strings, so an empty value still
     * goes out as a key with nothing after the equals sign rather than being omitted.
     */
    @Headers("version: v2.0")
    @GET("5e741cf98ff0a.html")
    fun  getProblemList(
        @Query("employeeCode") employeeCode: String,
        @Query("customerAccount") customerAccount: String
    ):Observable<ProblemListModel>



    /**
     * The Int problemId is written in decimal, so 42 becomes problemId=42. dealProblem sends the
     * same query key but declares it as a String. A caller holding an Int must therefore convert
     * it with toString before calling dealProblem, and the wire format is identical either way.
     */
    @Headers("version: v2.0")
    @GET("5e741e2d9cca4.html")
    fun getProblemInfo(
        @Query("problemId") problemId: Int
    ):Observable<ProblemModel>


    /**
     * This call takes no parameters, so each subscription sends a bare GET that carries only the
     * version header from this interface. The response is converted into ProblemTypeModel.
     */
    @Headers("version: v2.0")
    @GET("5e741f429a3a9.html")
    fun getProblemType(
    ):Observable<ProblemTypeModel>

    /**
     * The Kotlin parameter prolemId is sent under the key problemId, because Retrofit uses the
     * annotation string. All six values travel in the URL query of a GET, each URL-encoded, so &
     * or = inside a value does not break the query. picUrls is a single String, so several picture
     * URLs must already be combined into one string before the call. The result is parsed as
     * GrabSheetModel, the same type returned by several other calls here that send data to the
     * server.
     */
    @Headers("version: v2.0")
    @GET("5e74205c1c54e.html")
    fun dealProblem(
        @Query("problemId") prolemId: String,
        @Query("resolveTypeId") resolveTypeId: String,
        @Query("employeeName") employeeName: String,
        @Query("phone") phone: String,
        @Query("resolveProcess") resolveProcess: String,
        @Query("picUrls") picUrls: String
    ):Observable<GrabSheetModel>

}
