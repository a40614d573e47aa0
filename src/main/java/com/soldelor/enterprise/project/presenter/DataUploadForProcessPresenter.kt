/*
 * Presenter for a construction-order progress screen: it loads customer info and the list of
 * pictures that must be uploaded, and passes each successful result to the view. The upload flow
 * has two stages. startUpdataImage posts one file as a multipart request to a Retrofit service it
 * builds itself. For each URL the server returns, startSubmit registers that URL against the
 * item's itemCode through RetroFactory, and a success refreshes the view. Every result path,
 * whether success, server error or failure, dismisses the shared TipsDialogUtils dialog.
 */
package com.soldelor.enterprise.project.presenter

import com.alibaba.fastjson.JSONObject
import com.blankj.ALog
import com.soldelor.enterprise.project.base.MvpBasePresenter
import com.soldelor.enterprise.project.bean.ContractProgressPictureModel
import com.soldelor.enterprise.project.bean.GrabSheetModel
import com.soldelor.enterprise.project.bean.ProjectCustomerModel
import com.soldelor.enterprise.project.bean.ServerImageModel
import com.soldelor.enterprise.project.contract.DataUploadForProcessContract
import com.soldelor.enterprise.project.http.ApiService
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.utils.TipsDialogUtils
import com.soldelor.enterprise.project.utils.ToastUtil
import com.soldelor.enterprise.project.utils.UserInfoUtil
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds no state of its own. The view comes from MvpBasePresenter and is used with !! in onNext,
 * so it must still be attached when a success result arrives.
 */
class DataUploadForProcessPresenter : MvpBasePresenter<DataUploadForProcessContract.View>(), DataUploadForProcessContract.Presenter {
    /**
     *  根据客户手机号获取客户信息
     *
     * @param phone 客户手机号
     * @param customerCode 客户编号
     */
    override fun getCustomerInfo(phone: String, customerCode: Int) {
        // subscribeOn(io) runs the request off the main thread. observeOn(mainThread) delivers the
        // callbacks on the main thread, so they can touch the view, toasts and the dialog.
        RetroFactory.getInstance().getCustomerInfo(phone, customerCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ProjectCustomerModel> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    // Under the RxJava contract, onComplete does not follow onError, so the dialog
                    // must also be dismissed here. Any transport or parse failure shows the same
                    // no-data toast.
                    override fun onError(e: Throwable) {
                        ALog.d(e.toString())
                        ToastUtil.showToast("暂无数据")
                        TipsDialogUtils.dialogDissmiss()
                    }

                    override fun onComplete() {
                        TipsDialogUtils.dialogDissmiss()
                    }

                    override fun onNext(projectCustomerModel: ProjectCustomerModel) {
                        // Code 0 means success. Any other code shows the server's msg and leaves
                        // the view unchanged.
                        if (projectCustomerModel.code == 0) {
                            view!!.setCustomerInfo(projectCustomerModel)
                        } else {
                            ToastUtil.showToast(projectCustomerModel.msg)
                        }
                    }
                })
    }

    /**
     *  获取必须上传的图片
     *
     * @param constructionOrderId  施工单ID
     * @param deliveryPlanId  交付计划ID
     */
    override fun getData(constructionOrderId: Int, deliveryPlanId: String) {
        // Passes constant 1 as the third argument, so this call takes only the construction order
        // ID and delivery plan ID from the caller.
        RetroFactory.getInstance().get_must_upload_image(constructionOrderId, deliveryPlanId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ContractProgressPictureModel> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onError(e: Throwable) {
                        ALog.d(e.toString())
                        ToastUtil.showToast("暂无数据")
                        TipsDialogUtils.dialogDissmiss()
                    }

                    override fun onComplete() {
                        TipsDialogUtils.dialogDissmiss()
                    }

                    override fun onNext(picModel: ContractProgressPictureModel) {
                        // Only code 0 reaches setData. Other codes show the server message, and
                        // onComplete still dismisses the dialog.
                        if (picModel.code == 0) {
                            view!!.setData(picModel)
                        } else {
                            ToastUtil.showToast(picModel.msg)
                        }
                    }
                })
    }

    /**
     *  上传文件
     */
    override fun startUpdataImage(constructionOrderId: Int, item: ContractProgressPictureModel.ContractProgressPictureBean, uploadFilePath: String) {
        /*进行Retrofit请求*/
        val apiService = Retrofit.Builder()
                .baseUrl("http://api.example/api/")//必要
                .addConverterFactory(GsonConverterFactory.create())
                .build().create<ApiService>(ApiService::class.java)


        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)

        val file = File(uploadFilePath)
        // The file is streamed from disk when the request is written, so uploadFilePath must still
        // point at a readable file when the enqueued call runs.
        val requestFile = MultipartBody.create(MediaType.parse("multipart/form-data"), file)

        // Adds exactly one part, named "file[]", using the file's own name as the filename.
        builder.addFormDataPart("file[]", file.name, requestFile)

        val requestBody =builder.build()

        // enqueue is asynchronous. On Android, Retrofit delivers onResponse and onFailure on the
        // main thread, which is what the toast and dialog calls need.
        apiService.apiUploadPictures(requestBody).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // body() is null for a non-2xx status, which is handled as a failed upload. Only a
                // success body is parsed with fastjson into ServerImageModel.
                val body=response.body()?.string() ?: return onFailure(call, HttpException(response))
                val jsonObject = JSONObject.parseObject(body)
                // fastjson first parses the text into a JSONObject, then maps it onto
                // ServerImageModel. Its data list holds the returned URLs.
                val serverModel = com.alibaba.fastjson.JSON.toJavaObject(jsonObject, ServerImageModel::class.java)
                // Starts one independent submit per returned URL. For example, two URLs give two
                // uploadImage calls, two toasts and up to two view refreshes.
                for (model in serverModel.data) {
                    startSubmit(UserInfoUtil.getEmployeeCode(), constructionOrderId, item.itemCode, model.url)
                }
            }

            // Also reached from onResponse with an HttpException when there is no body. A null
            // message falls back to 上传失败.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                ALog.d(t.message)
                ToastUtil.showToast(t.message ?: "上传失败")
                TipsDialogUtils.dialogDissmiss()
            }
        })
    }

    /**
     * Links one uploaded URL to an item of the construction order under the current employee code.
     */
    private fun startSubmit(employeeCode: String, constructionOrderId: Int, itemCode: String, url: String) {
        RetroFactory.getInstance().uploadImage(employeeCode, constructionOrderId, itemCode, url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<GrabSheetModel> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onError(e: Throwable) {
                        ALog.d(e.toString())
                        ToastUtil.showToast(e.message ?: "上传失败")
                        TipsDialogUtils.dialogDissmiss()
                    }

                    override fun onComplete() {
                        TipsDialogUtils.dialogDissmiss()
                    }

                    override fun onNext(model: GrabSheetModel) {
                        // The server message is shown whatever the code. Only code 0 triggers
                        // view.refresh().
                        ToastUtil.showToast(model.msg)
                        if (model.code == 0) {
                            view!!.refresh()
                        }
                    }
                })
    }

    companion object {
        private val TAG = "DataUploadForProcessPresenter"
    }
}
