/*
 * Shows the progress pictures for one construction order and delivery plan in a two-column grid,
 * and lets the user replace each picture with an image from the device. intView reads the ids from
 * the launching intent and asks the presenter for the customer header and the picture list. The
 * results come back through setCustomerInfo and setData. setData refills itemList, which is the
 * same list the adapter displays. A tap on an item goes through onItemClick, which stores the item
 * and opens the Matisse picker. onActivityResult then turns the chosen URI into a file path and
 * passes it to the presenter together with that stored item.
 */
package com.soldelor.enterprise.project.ui.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.support.v7.widget.GridLayoutManager
import android.util.Log
import android.view.View

import com.soldelor.enterprise.R
import com.soldelor.enterprise.proder.util.LogUtil
import com.soldelor.enterprise.project.adapter.DataUploadForProcessAdapter
import com.soldelor.enterprise.project.base.MvpActivity
import com.soldelor.enterprise.project.bean.ContractProgressPictureModel
import com.soldelor.enterprise.project.bean.ProjectCustomerModel
import com.soldelor.enterprise.project.contract.DataUploadForProcessContract
import com.soldelor.enterprise.project.presenter.DataUploadForProcessPresenter
import com.soldelor.enterprise.project.utils.GifSizeFilter
import com.soldelor.enterprise.project.utils.GlideEngine
import com.soldelor.enterprise.project.utils.RealPathFromUriUtils
import com.soldelor.enterprise.project.utils.ToastUtil
import com.soldelor.enterprise.project.view.GridSpaceItemDecoration
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import kotlinx.android.synthetic.main.activity_data_upload_for_process.*

/**
 * 进度界面
 */
class DataUploadForProcessActivity : MvpActivity<DataUploadForProcessPresenter>(),
    DataUploadForProcessContract.View, View.OnClickListener {
    lateinit var mSelected: List<Uri>
    // Request code shared by the picker launch in onItemClick and the check in onActivityResult,
    // so both must use this value.
    var REQUEST_CODE_CHOOSE = 100
    // The adapter below wraps this exact list instance. setData therefore clears and refills it in
    // place instead of replacing it, which lets notifyDataSetChanged show the new rows.
    var itemList = ArrayList<ContractProgressPictureModel.ContractProgressPictureBean>()
    var adapter = DataUploadForProcessAdapter(R.layout.activity_data_upload_item, itemList, this)
    // Assigned in onItemClick before the picker opens and read in onActivityResult, so an upload
    // belongs to whichever item was tapped last.
    lateinit var selectedItem: ContractProgressPictureModel.ContractProgressPictureBean
    lateinit var deliveryPlanId: String
    lateinit var deliveryPlanName: String
    lateinit var phone: String
    var customerCode: Int = 0
    // Falls back to 0 when the launching intent has no such extra.
    var constructionOrderId=0
    var contractId: Int = 0
    override fun finshActivity() {
        finish()
    }

    override fun refresh() {
        // Re-queries with the ids captured in intView, so it relies on intView having assigned the
        // lateinit deliveryPlanId first.
        presenter.getData(constructionOrderId,deliveryPlanId )
    }

    override fun setData(model: ContractProgressPictureModel) {
        // Only the first DataBean's informationResultDetails are shown. An empty response leaves
        // the current grid untouched.
        if (model.data.isNotEmpty()) {
          itemList.clear()
         itemList.addAll((model.data[0] as ContractProgressPictureModel.DataBean).informationResultDetails)
          adapter.notifyDataSetChanged()
        }
    }

    override fun noDate() {
        TODO("Not yet implemented")
    }

    override fun setCustomerInfo(data: ProjectCustomerModel) {
        // A blank field keeps the view's existing text. For example, if currentProgress is blank,
        // stage_of_project keeps the deliveryPlanName set in intView.
        if (data.data.customerName.isNotBlank()) customerName.text = data.data.customerName
        if (data.data.customerAccount.isNotBlank()) customerAccount.text = data.data.customerAccount
        if (data.data.budgetType.isNotBlank()) solutions.text = data.data.budgetType
        if (data.data.currentProgress.isNotBlank()) stage_of_project.text = data.data.currentProgress
    }

    override fun createPresenter(): DataUploadForProcessPresenter {
        return DataUploadForProcessPresenter()
    }

    override fun getLayoutInId(): Int {
        return R.layout.activity_data_upload_for_process
    }

    fun onItemClick(item: ContractProgressPictureModel.ContractProgressPictureBean) {
        selectedItem = item

        // With maxSelectable(1), the result handled in onActivityResult carries at most one URI.
        // Each pick therefore triggers at most one upload for selectedItem.
        Matisse.from(this@DataUploadForProcessActivity)
            .choose(MimeType.ofImage()) // 选择 mime 的类型
            .countable(true)// 显示选择的数量
            .maxSelectable(1) // 最大选择数量
            .addFilter(
                GifSizeFilter(
                    320, 320,
                    5 * Filter.K * Filter.K
                )
            ) // 图片的显示过滤
            .gridExpectedSize(
                resources.getDimensionPixelSize(R.dimen.grid_expected_size)
            )  // 图片的显示的宽度
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) // 可选择的方向，如竖直或水平
            .thumbnailScale(0.85f) // 缩略图的等比例缩放大小
            .imageEngine(GlideEngine()) // 图片显示的引擎
            .forResult(REQUEST_CODE_CHOOSE)
    }

    override fun intView() {
        // Each missing int extra becomes 0 and is passed to the presenter unchanged.
        constructionOrderId = intent.getIntExtra("constructionOrderId",0)
        customerCode = intent.getIntExtra("customerCode",0)
        contractId = intent.getIntExtra("contractId",0)
        phone = intent.getStringExtra("phone")
        LogUtil.d("!!!!!!!customerCode=",customerCode.toString())
        LogUtil.d("!!!!!!!phone=",phone)
        deliveryPlanName = intent.getStringExtra("deliveryPlanName")
        deliveryPlanId = intent.getStringExtra("deliveryPlanId")
        // Shows the plan name at once. setCustomerInfo may later overwrite it with the customer's
        // currentProgress.
        stage_of_project.text = deliveryPlanName

        // Both requests are issued together. Their answers arrive independently through
        // setCustomerInfo and setData.
        presenter.getCustomerInfo( phone,customerCode)
        presenter.getData(constructionOrderId, deliveryPlanId)
        back.setOnClickListener(this)
        update.setOnClickListener(this)
        recyclerView.adapter = adapter
        // The span count of 2 here matches the column count given to GridSpaceItemDecoration.
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        recyclerView.addItemDecoration(GridSpaceItemDecoration(2, 20, 60))


    }

    override fun onClick(v: View) {

        when (v.id) {
            R.id.back -> {
                onBackPressed()
            }
            R.id.update -> {

                // Stops here with a toast when the grid holds no items.
                if (itemList.size==0){
                    ToastUtil.showToast("请至少选择一张图片")
                    return
                }
                adapter.bindToRecyclerView(recyclerView)


                showTips()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes fall through without doing anything.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            mSelected = Matisse.obtainResult(data!!)
            for (uri in mSelected) {
                // The picker returns content URIs. Each one is resolved to a filesystem path
                // before it reaches the presenter's upload call.
                var path = RealPathFromUriUtils.getRealPathFromUri(this, uri).toString()
                Log.d("!!!!!!!!!!!!!", path)
                presenter.startUpdataImage(constructionOrderId, selectedItem, path)
            }
            // Redraws the grid once every selected URI has been handed to the presenter.
            adapter.notifyDataSetChanged()
        }
    }
}
