/*
 * Lists after-sales problems and opens a detail screen for the row the user taps. onCreate reads
 * index and customerAccount from the launching intent and sets up the adapter and click handling.
 * onStart calls getData, so the list is fetched again on first display and on every return from a
 * detail screen. getData uses index to pick the query: 6 asks by customer account, and any other
 * value asks by the logged-in employee code.
 */
package com.soldelor.enterprise.project.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView
import com.blankj.ALog
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.adapter.AfterSalesServiceAdapter
import com.soldelor.enterprise.project.bean.ProblemListModel
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.utils.UserInfoUtil
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_after_sales_service.*

class AfterSalesServiceActivity : AppCompatActivity() {

    // Stays -1 when the intent carries no index, and only the value 6 changes which query getData
    // sends.
    var index = -1
    lateinit var customerAccount : String
    lateinit var adapter : AfterSalesServiceAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_after_sales_service)

        index = intent.getIntExtra("index",-1)
        // The launching intent must carry customerAccount, because a missing extra yields null and
        // this non-null property cannot hold it.
        customerAccount = intent.getStringExtra("customerAccount")
        adapter =
            AfterSalesServiceAdapter(
                R.layout.after_sales_item,
                ArrayList()
            )
        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(this)
        // position indexes adapter.data, the list from the last successful load, and only
        // problemId is passed on to either detail screen.
        adapter.setOnItemClickListener { adapter, view, position ->
            val dataBean = adapter.data[position] as ProblemListModel.DataBean
            // Completed problems open the read-only detail screen
            if (dataBean.problemStatus.equals("已完成")) {
                val intent = Intent(this@AfterSalesServiceActivity, SalesServiceCompleteDetilsActivity::class.java)
                intent.putExtra("problemId", dataBean.problemId)
                this@AfterSalesServiceActivity.startActivity(intent)
            }else {
                // Any status that is not an exact match for the completed value opens
                // SalesServiceDetilsActivity.
                val intent = Intent(this@AfterSalesServiceActivity, SalesServiceDetilsActivity::class.java)
                intent.putExtra("problemId", dataBean.problemId)
                this@AfterSalesServiceActivity.startActivity(intent)
            }
        }

        basics_back.visibility = View.VISIBLE
        basics_back.setOnClickListener {
            onBackPressed()
        }

        // The title TextView sits inside title_bar, so it is found by its id within that view.
        title_bar.findViewById<TextView>(R.id.title).text =  "售后服务"
    }

    override fun onStart() {
        super.onStart()
        getData()
    }

    private fun getData() {
        // The two string arguments swap roles: with index 6 the employee code is sent empty and
        // customerAccount fills the second slot, and otherwise the employee code is sent and the
        // account is empty.
        if (index == 6) {
            RetroFactory.getInstance().getProblemList("",customerAccount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ProblemListModel> {
                    override fun onError(e: Throwable) {
                        ALog.d(e.toString())
                        // Errors are only logged, and onComplete does nothing, so the list keeps
                        // the rows it already had.
                        onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: ProblemListModel) {
                        // A non-zero code is ignored without logging and leaves the current rows
                        // in place.
                        if (t.code == 0) {
                            adapter.setNewData(t.data)
                        }
                    }

                    override fun onComplete() {

                    }
                })
        }else {
            RetroFactory.getInstance().getProblemList(UserInfoUtil.employeeCode.toString(),"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ProblemListModel> {
                    override fun onError(e: Throwable) {
                        ALog.d(e.toString())
                        onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: ProblemListModel) {
                        if (t.code == 0) {
                            adapter.setNewData(t.data)
                        }
                    }

                    override fun onComplete() {
                    }
                })
        }
    }
}
