/*
 * Shows a budget breakdown for one appointment. onCreate reads the appointment id as a string
 * extra, wires the back button and calls getBudgetData. That method parses the id to an int and
 * requests the budget on an IO thread. On the main thread it writes the price, ratio and note
 * fields and fills a RecyclerView with the budget line items. The tips dialog opened before the
 * request is dismissed on completion or error.
 */
package com.soldelor.enterprise.project.ui.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.adapter.BudgetDataAdapter
import com.soldelor.enterprise.project.bean.BudgetBean
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.utils.TipsDialogUtils
import com.soldelor.enterprise.project.utils.UserInfoUtil

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class BudgetDataActivity : AppCompatActivity() {
    /**
     * It is set from the intent in onCreate before any use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appointmentId:String
    /**
     * It is assigned only when a successful response arrives, so it stays uninitialized if the
     * request fails or returns a non-zero code.
     */
    lateinit var adapter: BudgetDataAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_budget_data)
         appointmentId = intent.getStringExtra("appointmentId")


        findViewById<ImageView>(R.id.back).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        getBudgetData(appointmentId)


    }

    private fun getBudgetData(appointId: String) {
        TipsDialogUtils.showDialog(this, "")
        // The id is parsed here, so the extra must be a decimal integer string; for example, "42"
        // becomes 42.
        RetroFactory.getInstance().budget(UserInfoUtil.getErp_url().trim(), Integer.parseInt(appointId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BudgetBean> {
                    override fun onComplete() {
                        TipsDialogUtils.dialogDissmiss()

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(budgetBean: BudgetBean) {
                        // Only code 0 updates the screen. Any other code leaves the views as laid
                        // out and shows no message.
                        if (budgetBean.code == 0) {
                            var data=budgetBean.data
                            // Prices are prefixed with the full-width yen sign, while the ratios
                            // are shown bare through string concatenation.
                            findViewById<TextView>(R.id.totalBudgetPrice_gold).text="￥"+data.totalBudgetPrice
                            findViewById<TextView>(R.id.directCharge_gold).text="￥"+data.directCharge
                            findViewById<TextView>(R.id.managePrice_gold).text="￥"+data.managePrice
                            findViewById<TextView>(R.id.manageRatio_gold).text=""+data.manageRatio
                            findViewById<TextView>(R.id.totalPrice_gold).text="￥"+data.totalPrice
                            findViewById<TextView>(R.id.taxPrice_gold).text="￥"+data.taxPrice
                            findViewById<TextView>(R.id.taxRatio_gold).text=""+data.taxRatio
                            findViewById<TextView>(R.id.totalBudgetPrice_gold).text="￥"+data.totalBudgetPrice
                            // The labels embed the server's notes; for example, a
                            // budgetTotalPriceNote of X gives "预计合计(X):".
                            findViewById<TextView>(R.id.totalBudgetPrice_text).text="预计合计(${data.budgetTotalPriceNote}):"
                            findViewById<TextView>(R.id.totalPrice_text).text="合计(${data.totalPriceNote}):"

                            // The adapter is rebuilt from data.list and bound with a vertical
                            // LinearLayoutManager.
                            adapter=BudgetDataAdapter(R.layout.activity_budget_item,data.list)
                            findViewById<RecyclerView>(R.id.recycler).adapter=adapter
                            findViewById<RecyclerView>(R.id.recycler).layoutManager= LinearLayoutManager(this@BudgetDataActivity)


                        }
                    }

                    override fun onError(e: Throwable) {
                        // Only the error message is logged, under the tag "error". The user sees
                        // no feedback beyond the dialog closing.
                        Log.d("error", "" + e.message)
                        TipsDialogUtils.dialogDissmiss()

                    }
                })
    }


}
