/*
 * Presenter for a project data-upload screen. getTabData loads picture types,
 * getProjectInfomationChild loads the children of a chosen type for a linked selection, and
 * getMicropack loads micropack data; each passes its success data to the view. The upload has two
 * stages that must run in order. startUpdataImage sends every item's file in one multipart request
 * and writes the returned URLs back into the items by position. startSubmit then joins the items'
 * urlPath, make and visible values into comma-separated strings and submits them with itemCode and
 * contractId; a success finishes the activity.
 */
package com.soldelor.enterprise.project.presenter

import com.alibaba.fastjson.JSONObject
import com.blankj.ALog
import com.soldelor.enterprise.project.base.MvpBasePresenter
import com.soldelor.enterprise.project.base.ProjectTypeModel
import com.soldelor.enterprise.project.bean.DataUploadItemModel
import com.soldelor.enterprise.project.bean.GrabSheetModel
import com.soldelor.enterprise.project.bean.MicropackModel
import com.soldelor.enterprise.project.bean.ProjectInfomationModel
import com.soldelor.enterprise.project.bean.ServerImageModel
import com.soldelor.enterprise.project.contract.DataUploadContract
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
 * The only state shared between stages is the caller's itemList. It is passed from the upload
 * callback into startSubmit.
 */
class DataUploadPresenter : MvpBasePresenter<DataUploadContract.View>(), DataUploadContract.Presenter {

    /**
     * itemList is changed in place: each matched item's urlPath is overwritten. The caller's
     * objects therefore carry the server URLs afterwards.
     */
    override fun startUpdataImage(itemList: ArrayList<DataUploadItemModel>, itemCode: String, contractId: Int, itemName: String) {
        val apiService = Retrofit.Builder()
                .baseUrl("http://api.example/api/")//必要
                .addConverterFactory(GsonConverterFactory.create())
                .build().create<ApiService>(ApiService::class.java)

       val  builder = MultipartBody.Builder().setType(MultipartBody.FORM)

        // Adds one "file[]" part per item, in list order. That order matters because the response
        // URLs are matched back to the items by position.
        for (item in itemList) {
            val file = File(item.filePath)
            val requestFile = MultipartBody.create(MediaType.parse("multipart/form-data"), file)
            builder.addFormDataPart("file[]", file.name, requestFile)
        }

        val requestBody = builder.build()
        // Asynchronous. On Android, Retrofit runs these callbacks on the main thread.
        apiService.apiUploadPictures(requestBody).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // body() is null for a non-2xx status, which is handled as a failed upload. Only a
                // success body reaches the fastjson parsing.
                val body=response.body()?.string() ?: return onFailure(call, HttpException(response))
                val jsonObject = JSONObject.parseObject(body)
                val serverModel = com.alibaba.fastjson.JSON.toJavaObject(jsonObject, ServerImageModel::class.java)
                // index pairs the k-th returned URL with the k-th item. For example, with 3 items
                // and 3 URLs, items 0, 1 and 2 get URLs 0, 1 and 2. The server must return no more
                // entries than itemList holds, because itemList[index] throws past the end. With
                // fewer entries, the remaining items keep their previous urlPath.
                var index = 0
                // 按上传顺序把服务器返回的地址写回对应条目
                for (model in serverModel.data) {
                    val urlModel = itemList[index]
                    urlModel.urlPath = model.url
                    itemList[index] = urlModel
                    index++
                }
                // Runs only after every returned URL has been written back, because startSubmit
                // reads urlPath.
                startSubmit(itemList, itemCode, contractId)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                ALog.d(t.message)
                ToastUtil.showToast(t.message ?: "上传失败")
                TipsDialogUtils.dialogDissmiss()
            }
        })
    }

    /**
     * The three strings are built in parallel from the same items, so position k in each refers to
     * the same item.
     */
    private fun startSubmit(itemList: ArrayList<DataUploadItemModel>, itemCode: String, contractId: Int) {
        var urlStr = ""
        var titleStr = ""
        var picVisibleStr = ""
        // Example: two items with urlPath a and b, make x and y, and visible true and false give
        // "a,b,", "x,y," and "true,false,". After the trailing comma is stripped, these are sent
        // as the url, title and visibility arguments.
        for (i in itemList.indices) {
            val model = itemList[i]
            urlStr = urlStr + model.urlPath + ","
            titleStr = titleStr + model.make + ","
            // visible is sent as the literal text true or false.
            picVisibleStr = picVisibleStr + if (model.visible) "true," else "false,"
        }

        // itemList must hold at least one item. With none, all three strings are empty and
        // substring(0, -1) throws. Each string is sent without its final comma.
        RetroFactory.getInstance().api_upload_project_information(UserInfoUtil.getErp_url().trim(), itemCode, contractId, titleStr.substring(0, titleStr.length - 1), picVisibleStr.substring(0, picVisibleStr.length - 1), UserInfoUtil.getEmployeeCode(), urlStr.substring(0, urlStr.length - 1))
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

                    // The server message is shown for every code. Only code 0 calls finshActivity.
                    override fun onNext(model: GrabSheetModel) {
                        ToastUtil.showToast(model.msg)
                        if (model.code == 0) {
                            view!!.finshActivity()
                        }
                    }
                })
    }

    /**
     * Reads the model through getData() and getMsg(). Failures here are only logged, with no
     * toast.
     */
    override fun getMicropack(phone: String, contractId: Int) {
        RetroFactory.getInstance().apiGetUserMicropack(phone, contractId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<MicropackModel> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onError(e: Throwable) {
                        ALog.d(e.toString())
                    }

                    override fun onComplete() {
                        TipsDialogUtils.dialogDissmiss()
                    }

                    override fun onNext(model: MicropackModel) {
                        if (model.code == 0) {
                            view!!.setMicropackData(model.getData())
                        } else {
                            ToastUtil.showToast(model.getMsg())
                        }
                    }
                })
    }

    /**
     * Asks the address from getErp_url, trimmed of surrounding spaces, for the children of
     * projectType's itemCode.
     */
    override fun getProjectInfomationChild(projectType: ProjectTypeModel.DataBean) {
        RetroFactory.getInstance().api_get_project_infomation_child(UserInfoUtil.getErp_url().trim(), projectType.getItemCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ProjectInfomationModel> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onError(e: Throwable) {
                        ALog.d(e.toString())
                    }

                    override fun onComplete() {
                        TipsDialogUtils.dialogDissmiss()
                    }

                    // On success, only the children of the returned data go to setLinkage.
                    override fun onNext(erpModel: ProjectInfomationModel) {
                        if (erpModel.code == 0) {
                            view!!.setLinkage(erpModel.getData().children)
                        } else {
                            ToastUtil.showToast(erpModel.msg)
                        }
                    }
                })
    }

    /**
     * contractId may be null and is passed through unchanged to apiGetProjectPictureType.
     */
    override fun getTabData(contractId: Int?) {
        RetroFactory.getInstance().apiGetProjectPictureType(contractId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ProjectTypeModel> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onError(e: Throwable) {
                        ALog.d(e.toString())
                    }

                    override fun onComplete() {
                        TipsDialogUtils.dialogDissmiss()
                    }

                    override fun onNext(projectTypeModel: ProjectTypeModel) {
                        // Code 0 sends the data list to setFistData. Other codes show the server
                        // message instead.
                        if (projectTypeModel.code == 0) {
                            view!!.setFistData(projectTypeModel.data)
                        } else {
                            ToastUtil.showToast(projectTypeModel.msg)
                        }
                    }
                })
    }

    companion object {
        private val TAG = "DataUploadPresenter"
    }
}
