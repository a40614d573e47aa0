/*
 * Shows materials of one type in a two-column grid and loads them page by page. onCreate fetches
 * the first page, and each load-more request from the adapter calls getData again until the loaded
 * row count reaches totalCount. getData, setNewData and the load-more callback share pageindex,
 * totalCount and the adapter's data. getData requests page pageindex + 1, and setNewData appends
 * the rows, advances pageindex and records totalCount.
 */
package com.soldelor.enterprise.project.ui.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import com.blankj.ALog
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.adapter.StandardAdapter
import com.soldelor.enterprise.project.bean.MaterialListModel
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.utils.TipsDialogUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_all_class_select.*

class AllClassSelectActivity : AppCompatActivity() {

    // Number of pages loaded so far; 0 means none, so the first request asks for page 1.
    var pageindex = 0
    // Stays -1 when the intent carries no materialTypeId, and is sent to the server unchanged.
    var materialTypeId = -1
    var adapter: StandardAdapter? = null
    var pageSize = 20
    // Total record count reported by the server, set on the first load
    internal var totalCount = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_class_select)
        materialTypeId = intent.getIntExtra("materialTypeId", -1)
        adapter = StandardAdapter(R.layout.fragment_standard_upgrade_item, ArrayList())
        recycler.adapter = adapter
        recycler.layoutManager = GridLayoutManager(this, 2)

        getData(materialTypeId)
        adapter!!.setOnItemClickListener { adapter, view, position -> }
        adapter!!.setOnLoadMoreListener({
            // Each load-more waits 3000 ms and then compares the loaded rows with totalCount. For
            // example, with 45 records and pageSize 20, pages bring the count to 20, 40 and 45,
            // and then paging ends.
            recycler.postDelayed(object : Runnable {
                override fun run() {
                    if (adapter!!.getData()?.size!! >= totalCount) {
                        adapter!!.loadMoreEnd()
                    } else {
                        getData(materialTypeId)
                    }
                }
            }, 3000)
        }, recycler)
        back.setOnClickListener {
            onBackPressed()
        }
    }

    internal fun getData(materialTypeId: Int) {
        // The dialog is shown for every page, including load-more pages, and is closed in
        // onComplete or onError.
        TipsDialogUtils.showDialog(this, "")
        // The page number is 1-based: with pageindex 2, page 3 is requested.
        RetroFactory.getInstance().getListMaterial(null, null, null, materialTypeId, pageindex + 1, pageSize,0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<MaterialListModel> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(t: MaterialListModel) {
                        if (0 == t.code) {
                            setNewData(t.data)
                            // loadMoreComplete lets the adapter fire the load-more listener again
                            // for the next page.
                            adapter!!.loadMoreComplete()
                        }else {
                            ALog.d(t.msg)
                            // A non-zero code is handled like a network error, so the footer shows
                            // a failed state.
                            adapter!!.loadMoreFail()
                        }
                    }

                    override fun onError(e: Throwable) {
                        ALog.d(e.toString())
                        TipsDialogUtils.dialogDissmiss()
                        // The footer offers a retry instead of loading forever.
                        adapter!!.loadMoreFail()
                    }

                    override fun onComplete() {
                        TipsDialogUtils.dialogDissmiss()
                    }
                })
    }

    private fun setNewData(data: MaterialListModel.DataBean?) {
        // A null data block adds no rows and leaves pageindex unchanged, so the next load-more
        // asks for the same page again.
        if (data != null) {
            adapter!!.addData(data.list!!)
            // pageindex only advances after rows arrive, which keeps the next request on the
            // following page.
            pageindex++
            adapter!!.notifyDataSetChanged()
            // A totalCount of 0 means "not yet known". It is taken from the first page that brings
            // data.
            if (totalCount == 0) {
                totalCount = data.recordTotalCount.toInt()
            }
        }
    }
}
