/*
 * Collects up to six images and uploads them for a contract under a chosen first-level and
 * second-level item. intView reads the contract id, phone and first-level item from the intent,
 * then starts three presenter requests. setFistData, setLinkage and setMicropackData fill the two
 * selectors and the customer fields. Images picked in the selector screen are appended to
 * itemList, which the adapter shares, and the counter label is refreshed after each change. The
 * upload button sends itemList with the current itemCode and itemName, and finshActivity
 * broadcasts itemName and then closes the screen.
 */
package com.soldelor.enterprise.project.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.support.v7.widget.LinearLayoutManager
import android.text.Html
import android.view.View

import com.soldelor.enterprise.R
import com.soldelor.enterprise.proder.ui.activity.imageselector.ImagesSelectorActivity
import com.soldelor.enterprise.project.adapter.DataUploadAdapter
import com.soldelor.enterprise.project.base.MvpActivity
import com.soldelor.enterprise.project.base.ProjectTypeModel
import com.soldelor.enterprise.project.bean.DataUploadItemModel
import com.soldelor.enterprise.project.bean.MicropackModel
import com.soldelor.enterprise.project.contract.DataUploadContract
import com.soldelor.enterprise.project.presenter.DataUploadPresenter
import com.soldelor.enterprise.project.utils.ToastUtil
import com.soldelor.enterprise.project.view.dialog.AllCommonSelcetPoPup
import kotlinx.android.synthetic.main.activity_data_upload.*

/**
 * 功能描述： 资料上传

 */
class DataUploadActivity : MvpActivity<DataUploadPresenter>(), DataUploadContract.View, View.OnClickListener {
    /**
     * @param phone 电话
     *  @param itemName 华为 ， OV等
     * @param contractId 合同ID
     * @param info 一级列表的重整数据
     * @param mSelected 选中的图片uri
     * @param itemCode 华为 ， OV等的具体code
     * @param REQUEST_CODE_CHOOSE 回调请求码
     */
    lateinit var phone: String
    // First-level name: it is sent with the upload and in the finish broadcast, and it changes
    // when another first-level entry is picked.
    var itemName:String=""
    var contractId: Int = 0
    lateinit var info: ProjectTypeModel.DataBean
    lateinit var  mSelected: List<Uri>
    // Set to the first second-level entry in setLinkage and changed by the second popup;
    // startUpdataImage receives whatever value it holds at click time.
    var   itemCode:String=""
    // Matched in onActivityResult so that only the image selector's result is handled.
    var REQUEST_CODE_CHOOSE = 100
    override fun getLayoutInId(): Int {
        return R.layout.activity_data_upload
    }

    override fun createPresenter(): DataUploadPresenter {
        return DataUploadPresenter()
    }

    // The adapter holds this same list instance, so adding to it and calling notifyDataSetChanged
    // shows the new rows.
    var itemList: ArrayList<DataUploadItemModel> = ArrayList<DataUploadItemModel>()//上传的item列表
    var adapter:DataUploadAdapter = DataUploadAdapter(R.layout.activity_data_upload_item, itemList,this@DataUploadActivity)

    override fun intView() {
        contractId = intent.getIntExtra("contractId", 0)
        phone = intent.getStringExtra("phone")
        info = intent.getSerializableExtra("data") as ProjectTypeModel.DataBean//一级标题
        spinner1.setText(info.itemName)//一级标题
        itemName = info.itemName
        // These start loads for the passed first-level item, for the contract's tab data, and for
        // the phone and contract pair.
        presenter.getProjectInfomationChild(info)
        presenter.getTabData(contractId)
        presenter.getMicropack(phone,contractId)
        back.setOnClickListener(this@DataUploadActivity)//返回建
        image_update.setOnClickListener(this@DataUploadActivity)//添加照片
        update.setOnClickListener(this@DataUploadActivity)//上传
        tips.setText(Html.fromHtml("<font color=\"#F75451\">Tips:</font><font color=\"#999999\">支持图片类型：jpg，图片大小不能超过10M</font>"))
        recyclerView.adapter =adapter
        recyclerView.layoutManager=LinearLayoutManager(this@DataUploadActivity)
        // The list is still empty here, so the label starts at "(0/6)".
        updataIndex()
    }

    override fun noDate() {
        TODO("Not yet implemented")
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> {//返回键
                onBackPressed()
            }
            R.id.image_update -> {//添加图片
                if (itemList.size == 6){
                    ToastUtil.showToast("只能选择6张图片")
                    return
                }
                // With 4 images already listed, the selector is limited to 2 more, keeping the
                // total at six.
                var intent: Intent = Intent(this@DataUploadActivity, ImagesSelectorActivity::class.java)
                // 只允许选择剩余的名额，总数不超过6张
                intent.putExtra("selector_max_image_number", 6 - itemList.size);
                intent.putExtra("selector_min_image_size", 20000);
                intent.putExtra("selector_show_camera", true);
                // The selector opens with nothing preselected, and its picks are appended to the
                // existing list rather than replacing it.
                intent.putStringArrayListExtra("selector_initial_selected_list", arrayListOf())
                this@DataUploadActivity.startActivityForResult(intent, REQUEST_CODE_CHOOSE)

            }

            R.id.update -> {//提交
                if (itemList.size == 0) {
                    ToastUtil.showToast("请至少选择一张图片")
                    return
                }
                adapter.bindToRecyclerView(this.recyclerView)
                showTips()
                // Sends the whole list along with the itemCode and itemName selected at the moment
                // of the click.
                presenter.startUpdataImage(itemList, itemCode, contractId,itemName)
            }
        }
    }

    override fun setFistData(data: List<ProjectTypeModel.DataBean>) {
        val ss = arrayOfNulls<String>(data.size)
        var i = 0
        for (bean in data) {
            ss[i] = bean.itemName
            i++
        }
        // Picking a first-level entry updates the shown name and itemName and requests that
        // entry's children with the same call intView makes.
        spinner1.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                var pup = AllCommonSelcetPoPup(this@DataUploadActivity, data)
                pup.showList()
                pup.OnClickListener(object : AllCommonSelcetPoPup.ClickListener {
                    override fun onClickListener(position: Int, list: List<ProjectTypeModel.DataBean>, poPup: AllCommonSelcetPoPup) {
                        spinner1.setText(data.get(position).itemName)//一级标题
                        itemName = data.get(position).itemName
                        presenter.getProjectInfomationChild(data.get(position))
                        poPup.dismiss()
                    }

                })
                // The popup is anchored to the upload button.
                pup.showPopupWindow(update)
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled selection or a result from any other request leaves the list unchanged.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return
            }
            var list = data.getStringArrayListExtra("selector_results")
            // Each returned string becomes a new item, with null as the first argument and the
            // string as the second.
            for (uri: String in list!!) {

                itemList.add(DataUploadItemModel(null, uri))
            }
            adapter.notifyDataSetChanged()
            updataIndex()
        }
    }

    fun updataIndex() {//更新图片个数标签
        // For example, three items give "(3/6)".
        image_index.setText("(" + itemList.size + "/6)")
    }

    override fun setLinkage(data:MutableList<ProjectTypeModel.DataBean>) {
        // Defaults to the first second-level entry, so data needs at least one element.
        spinner2.setText(data.get(0).itemName)//二级标题
        itemCode= data.get(0).itemCode
        spinner2.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                var pup = AllCommonSelcetPoPup(this@DataUploadActivity, data)
                pup.showList()
                pup.OnClickListener(object : AllCommonSelcetPoPup.ClickListener {
                    override fun onClickListener(position: Int, list: List<ProjectTypeModel.DataBean>, poPup: AllCommonSelcetPoPup) {
                        spinner2.setText(data.get(position).itemName)//二级标题
                        // Only itemCode changes here. itemName stays the first-level name.
                        itemCode= data.get(position).itemCode
                        poPup.dismiss()
                    }

                })
                pup.showPopupWindow(update)
            }

        })

    }

    override fun setMicropackData(data: MicropackModel.DataBean?) {
        // data is asserted non-null before its fields fill the three text views.
        this.solutions.text=data!!.solutions
        this.customerName.text=data.customerName
        this.customerAccount.text=data.customerAccount
    }

    override fun finshActivity() {
        // The broadcast carries the uploaded item's name so a receiver for this action can respond
        // before this screen finishes.
        var intent:Intent= Intent("com.soldelor.enterprise.project.ui.Tab")
        intent.putExtra("itemName",itemName)
        sendBroadcast(intent)
        finish()
    }
}
