/*
 * Shows one service problem, loaded by the id passed in the intent, and lets the user attach up to
 * six photos, pick a resolve type, write a process text of at most 240 characters and submit.
 * onCreate starts two independent loads: getData fills the read-only problem fields and photos,
 * and getTabData sets the default resolve type. Photos chosen in the Matisse picker come back
 * through onActivityResult and are appended to itemList, which the adapter also displays. On
 * submit the photos are uploaded in one multipart request, the returned urls are written back into
 * itemList, and then startSubmit sends everything.
 */
package com.soldelor.enterprise.project.ui.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.Log

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.ALog
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.adapter.DataUploadSalesAdapter
import com.soldelor.enterprise.project.adapter.SalesServiceDetilsPhotoAdapter
import com.soldelor.enterprise.project.bean.DataUploadItemModel
import com.soldelor.enterprise.project.bean.GrabSheetModel
import com.soldelor.enterprise.project.bean.ProblemModel
import com.soldelor.enterprise.project.bean.ProblemTypeModel
import com.soldelor.enterprise.project.bean.ServerImageModel
import com.soldelor.enterprise.project.http.ApiService
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.utils.GifSizeFilter
import com.soldelor.enterprise.project.utils.GlideEngine
import com.soldelor.enterprise.project.utils.RealPathFromUriUtils
import com.soldelor.enterprise.project.utils.TipsDialogUtils
import com.soldelor.enterprise.project.utils.ToastUtil
import com.soldelor.enterprise.project.utils.UserInfoUtil
import com.soldelor.enterprise.project.view.dialog.AllCommonSelcetPoPup2
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.Serializable

import kotlinx.android.synthetic.main.activity_sales_service_detils.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class SalesServiceDetilsActivity : AppCompatActivity() {

    /**
     * The same list object is handed to the adapter below, so items appended in onActivityResult
     * show up after notifyDataSetChanged, and the upload writes urlPath into these items in place.
     */
    var itemList = ArrayList<DataUploadItemModel>()
    lateinit var mSelected: List<Uri>
    /**
     * Matched against the request code in onActivityResult to recognise the picker's result.
     */
    var REQUEST_CODE_CHOOSE = 100
    var adapter = DataUploadSalesAdapter(R.layout.activity_sales_image_item, itemList, this)
    /**
     * Read from the intent in onCreate, 0 when the extra is absent; used both to load the problem
     * and to submit its handling.
     */
    var problemId: Int = 0
    /**
     * Stays 0 until the type list loads; then it holds the first type's id and changes with each
     * popup choice, and startSubmit sends whatever value it has at that moment.
     */
    var resolveTypeId: Int = 0
    /**
     * Caret positions captured in afterTextChanged before any trimming, so the deletion and caret
     * restore can use them.
     */
    var start: Int = 0
    var end: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sales_service_detils)
        problemId = intent.getIntExtra("problemId", 0)
        back.setOnClickListener {
            onBackPressed()
        }
        image_update.setOnClickListener {
            // The cap counts all photos picked so far across repeated picker sessions, not just
            // one selection.
            if (itemList.size == 6) {
                ToastUtil.showToast("只能选择6张图片")
                return@setOnClickListener
            }
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .maxSelectable(6 - itemList.size)
                    .addFilter(GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                    .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(GlideEngine())
                    .forResult(REQUEST_CODE_CHOOSE)
        }
        getData(problemId)
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.adapter = adapter

        recyclerView.layoutManager = manager
        getTabData()
        make.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Calling setText on the edited text fires this watcher again; by then the length
                // is back to 240, so that nested call takes the else branch and refreshes the
                // counter.
                start = make.selectionStart
                end = make.selectionEnd
                // Input is limited to 240 characters; drop the last typed character beyond that
                if (s.length > 240) {
                    s.delete(start - 1, end)
                    val tempSelection = end
                    make.setText(s)
                    make.setSelection(tempSelection)

                    ToastUtil.showToast("你输入的字数已经超过了！")
                } else {

                    // Shows the current length against the limit, e.g. 12 characters gives
                    // "12/240".
                    index.text = "${s.length}/240"
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        update.setOnClickListener {
            // Only the process text is required; name and phone are sent as they stand, even when
            // blank.
            if (make.text.toString().trim() == "") {
                ToastUtil.showToast("请填写处理过程")
                return@setOnClickListener
            }
            adapter.bindToRecyclerView(recyclerView)
            // This progress dialog is dismissed when the submit request completes, or when the
            // upload or the submit fails.
            TipsDialogUtils.showDialog(this, "")
            // Without photos nothing is uploaded and the problem is submitted with no urls.
            if (itemList.isEmpty()) startSubmit(itemList) else startUpdataImage(itemList)
        }
    }

    /**
     * Builds its own Retrofit client rather than using RetroFactory and sends every selected file
     * in one multipart form. Each file becomes a part named "file[]" carrying its own file name.
     * On a successful reply the urls are copied onto the items by position and startSubmit
     * follows; on failure the dialog is dismissed, a toast is shown and nothing is submitted.
     */
    private fun startUpdataImage(itemList: ArrayList<DataUploadItemModel>) {

        val retrofit = Retrofit.Builder()
                .baseUrl("http://service.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        val apiService = retrofit.create(ApiService::class.java)
        val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        for (item in itemList) {
            // filePath was resolved from the picker's uri by RealPathFromUriUtils when the photo
            // was added.
            val file = File(item.filePath)
            val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
            multipartBuilder.addFormDataPart("file[]", file.name, requestFile)
        }
        val requestBody = multipartBuilder.build()
        apiService.apiUploadPictures(requestBody).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                ALog.d(t.message)
                TipsDialogUtils.dialogDissmiss()
                ToastUtil.showToast("图片上传失败")
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // A non-2xx reply has no body and is handled as a failed upload.
                if (!response.isSuccessful) return onFailure(call, HttpException(response))
                // The body is read only after the success check above, and the whole JSON reply is
                // mapped onto ServerImageModel.
                val resultObject = JSONObject.parseObject(response.body()!!.string())
                val model = JSON.toJavaObject(resultObject, ServerImageModel::class.java)
                // Position counter pairing the n-th returned image with the n-th item of itemList.
                var index = 0
                // Uploaded image urls come back in the same order as the selected files
                for (image in model.data) {
                    val temp = itemList[index]
                    temp.urlPath = image.url
                    itemList[index] = temp
                    index++
                }

                // The same list, now carrying the uploaded urls, goes on to the submit request.
                startSubmit(itemList)
            }
        })
    }

    /**
     * Joins the items' urls with commas and drops the trailing one, so urls a and b give "a,b,"
     * and then "a,b"; an empty list gives an empty string. The process text is sent untrimmed,
     * while name and phone are trimmed.
     */
    private fun startSubmit(itemList: ArrayList<DataUploadItemModel>) {
        var url = ""
        for (item in itemList) {
            url += (item.urlPath + ",")
        }
        RetroFactory.getInstance().dealProblem(problemId.toString(), resolveTypeId.toString(), name.text.toString().trim(), phone.text.toString().trim(), make.text.toString(), url.removeSuffix(","))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<GrabSheetModel> {
                    override fun onNext(t: GrabSheetModel) {
                        // Code 0 closes the screen; any other code shows the server's msg and
                        // keeps the screen open, with the dialog dismissed in onComplete either
                        // way.
                        if (t.code == 0) {
                            ToastUtil.showToast("提交成功")
                            finish()
                        } else {
                            ToastUtil.showToast(t.msg)
                        }
                    }

                    // A network or parsing error dismisses the dialog here, because onComplete is
                    // not called after onError.
                    override fun onError(e: Throwable) {
                        ALog.d(e.toString())
                        TipsDialogUtils.dialogDissmiss()
                        ToastUtil.showToast("提交失败")
                    }

                    override fun onComplete() {
                        TipsDialogUtils.dialogDissmiss()
                    }

                    override fun onSubscribe(d: Disposable) {
                    }
                })
    }

    /**
     * Loads the resolve types; on an error only a log entry is written, so the spinner keeps its
     * layout text, gets no click listener and resolveTypeId stays 0.
     */
    private fun getTabData() {
        RetroFactory.getInstance().getProblemType().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ProblemTypeModel> {
                    override fun onNext(t: ProblemTypeModel) {
                        if (t.code == 0) {
                            setSelectdData(t.data)
                        } else {
                            ToastUtil.showToast("暂无数据")
                        }
                    }

                    override fun onError(e: Throwable) {
                        ALog.d(e.toString())
                        onComplete()
                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }
                })
    }

    /**
     * The first type becomes the default shown in the spinner and the id sent on submit. Each
     * click on the spinner creates a new popup over the same data, and a choice updates both the
     * spinner text and resolveTypeId by reading data at the chosen position.
     */
    private fun setSelectdData(data: List<ProblemTypeModel.DataBean>) {
        val mItems = arrayOfNulls<String>(data.size)
        var dataIndex = 0
        for (item in data) {
            mItems[dataIndex] = item.name
            dataIndex++
        }
        spinner1.text = data[0].name
        resolveTypeId = data[0].resolveTypeId
        spinner1.setOnClickListener {
            val pup = AllCommonSelcetPoPup2(this, data)
            pup.showList()
            pup.OnClickListener(object : AllCommonSelcetPoPup2.ClickListener {
                override fun onClickListener(position: Int, list: List<ProblemTypeModel.DataBean>, poPup: AllCommonSelcetPoPup2) {
                    spinner1.text = data[position].name
                    resolveTypeId = data[position].resolveTypeId
                }
            })
            // The popup is anchored to the submit button.
            pup.showPopupWindow(update)
        }

    }

    /**
     * Fetches the problem by id on the io scheduler and delivers it on the main thread; a non-zero
     * code only shows a toast and leaves the fields empty.
     */
    private fun getData(problemId: Int) {
        RetroFactory.getInstance().getProblemInfo(problemId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ProblemModel> {
                    override fun onNext(t: ProblemModel) {
                        if (t.code == 0) {
                            setData(t.data)
                        } else {
                            ToastUtil.showToast("暂无数据")
                        }
                    }

                    override fun onError(e: Throwable) {
                        ALog.d(e.toString())
                        onComplete()
                    }

                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                    }
                })
    }

    /**
     * Fills the read-only problem fields and prefills name and phone from UserInfoUtil, where the
     * user can still edit them before submitting.
     */
    private fun setData(data: ProblemModel.DataBean) {
        customerName.text = data.project
        problemType.text = data.problemType
        problemDescription.text = data.problemDescription
        phone.setText(UserInfoUtil.getUserPhone())
        name.setText(UserInfoUtil.getName())
        val manager = LinearLayoutManager(this@SalesServiceDetilsActivity)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        val adapter = SalesServiceDetilsPhotoAdapter(R.layout.picture_sales_item, data.problemPic)
        // The viewer receives the adapter's whole photo list under "data"; the tapped position is
        // not passed along.
        adapter.setOnItemClickListener { adapter, view, i ->
            val intent = Intent(this, PictureViewerActivity::class.java)
            intent.putExtra("data", adapter.data as Serializable)
            startActivity(intent)
        }
        recycler.layoutManager = manager
        recycler.adapter = adapter
        // Rendered from HTML so the "Tips:" prefix and the rest of the text get different font
        // colors.
        tips.text= Html.fromHtml("<font color=\"#F75451\">Tips:</font><font color=\"#999999\">支持图片类型：jpg，图片大小不能超过10M</font>")
    }

    /**
     * Runs only for the picker's request code with RESULT_OK; a cancelled picker changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            mSelected = Matisse.obtainResult(data!!)
            Log.d("Matisse", "mSelected: $mSelected")
            for (uri in mSelected) {
                // Each uri is stored together with its resolved file path, which the upload later
                // opens as a File.
                itemList.add(DataUploadItemModel(uri, RealPathFromUriUtils.getRealPathFromUri(this, uri)))
            }
            adapter.notifyDataSetChanged()
            updataIndex()
        }
    }

    fun updataIndex() {
        // Shows the photo count against the cap, e.g. three photos give "(3/6)".
        image_index.text = "(" + itemList.size + "/6)"
    }
}
