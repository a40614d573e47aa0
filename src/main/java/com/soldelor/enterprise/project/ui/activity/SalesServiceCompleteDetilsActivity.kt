/*
 * Shows the details of a finished after-sales problem. onCreate reads the problem id from the
 * intent and calls getData, which requests the problem info from RetroFactory on an IO thread and
 * handles the reply on the main thread. A reply with code 0 goes to setData, which fills the text
 * fields and builds two horizontal picture lists: one for the problem pictures and one for the
 * after-sale process pictures. Tapping any picture opens PictureViewerActivity with that list's
 * full data.
 */
package com.soldelor.enterprise.project.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.ALog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.adapter.SalesServiceDetilsPhotoAdapter
import com.soldelor.enterprise.project.bean.DataUploadItemModel
import com.soldelor.enterprise.project.bean.ProblemModel
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.utils.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.Serializable
import java.util.ArrayList

class SalesServiceCompleteDetilsActivity:AppCompatActivity() {

    var itemList=ArrayList<DataUploadItemModel>()
    /**
     * Set in onCreate from the "problemId" extra; it is 0 when the extra is absent.
     */
    var problemId:Int=0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sales_service_complete_detils2)
        // A missing extra still leads to a request, made with id 0.
        problemId=intent.getIntExtra("problemId",0)
        findViewById<ImageView>(R.id.back).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
               onBackPressed()
            }

        })
        getData(problemId)
    }

    private fun getData(problemId:Int) {
        // The request runs on the IO scheduler, and results come back on the main thread so
        // setData can change views directly.
        RetroFactory.getInstance().getProblemInfo(problemId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : io.reactivex.Observer<ProblemModel> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(model: ProblemModel) {
                        // Only code 0 counts as success here; any other code shows a toast and
                        // leaves the views as the layout defines them.
                        if (model.code == 0) {
                            setData(model.data)
                        }else{
                            ToastUtil.showToast("暂无数据")
                        }

                    }

                    // A failed request is only logged: no toast is shown and the views keep their
                    // layout defaults.
                    override fun onError(e: Throwable) {
                        ALog.d(e.toString())
                        onComplete()
                    }

                })
    }

    /**
     * Fills the customer and problem fields from the bean, then wires the problem-picture list and
     * the process-picture list, each with its own horizontal LinearLayoutManager.
     */
    private fun setData(data: ProblemModel.DataBean) {
        findViewById<TextView>(R.id.customerName).setText(data.project)
        findViewById<TextView>(R.id.problemType).setText(data.problemType)
        findViewById<TextView>(R.id.problemDescription).setText(data.problemDescription)
        findViewById<TextView>(R.id.phone).setText(data.phone)
        findViewById<TextView>(R.id.name).setText(data.customerName)
        val managers = LinearLayoutManager(this)
        managers.setOrientation(LinearLayoutManager.HORIZONTAL)
        // The adapter is built from the problem's picture list.
        val adapter = data.problemPic?.let {
            SalesServiceDetilsPhotoAdapter(
                    R.layout.picture_sales_item,
                    it
            )
        }

        // The tapped position is not used: the viewer always gets the adapter's whole list, cast
        // to Serializable, under the "data" extra.
        adapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                val intent = Intent(this@SalesServiceCompleteDetilsActivity, PictureViewerActivity::class.java)
                intent.putExtra("data", adapter.getData() as Serializable)
                startActivity(intent)
            }
        })

        findViewById<RecyclerView>(R.id.recycler).setLayoutManager(managers)
        findViewById<RecyclerView>(R.id.recycler).setAdapter(adapter)


        // The problem gallery is hidden when there are no pictures, so an empty list gives GONE
        // and one or more pictures gives VISIBLE.
        if (data.problemPic.size == 0) {
            findViewById<RecyclerView>(R.id.recycler).visibility=View.GONE
        }else{
            findViewById<RecyclerView>(R.id.recycler).visibility=View.VISIBLE
        }


       // The second gallery shows the pictures attached to the resolution; unlike the first one,
       // it is not hidden when empty.
       val picUrls = data.afterSaleProcess.picUrls

        //图片
        val adapter2 = picUrls?.let { SalesServiceDetilsPhotoAdapter(R.layout.picture_sales_item, it) }
        adapter2!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                val intent = Intent(this@SalesServiceCompleteDetilsActivity, PictureViewerActivity::class.java)
                intent.putExtra("data", adapter.getData() as Serializable)
                startActivity(intent)
            }
        })
        val managers2 = LinearLayoutManager(this)
        managers2.setOrientation(LinearLayoutManager.HORIZONTAL)
        findViewById<RecyclerView>(R.id.recycler2).setLayoutManager(managers2)
        findViewById<RecyclerView>(R.id.recycler2).setAdapter(adapter2)
        // The resolution time, method, handler and process text come from afterSaleProcess;
        // contact_person shows customerName, the same value as the name field.
        findViewById<TextView>(R.id.processing_time).setText(data.afterSaleProcess.resolveDatetime)
        findViewById<TextView>(R.id.processing_method).setText(data.afterSaleProcess.resolveType)
        findViewById<TextView>(R.id.handler).setText(data.afterSaleProcess.employeeName)
        findViewById<TextView>(R.id.contact_person).setText(data.customerName)
        findViewById<TextView>(R.id.process).setText(data.afterSaleProcess.resolveProcess)

    }
}
