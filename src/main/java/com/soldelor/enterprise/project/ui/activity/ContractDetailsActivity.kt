/*
 * Shows the orders and total price of one contract, fetched straight from the network rather than
 * through a presenter. onCreate reads iscustomization, contractId and appointId from the intent
 * and attaches an empty adapter. It then calls getData, which runs the contractOrder request on an
 * IO thread and handles the result on the main thread. A code of 0 fills the total and replaces
 * the adapter's orders. The budget button opens BudgetDataActivity with the appointment id.
 */
package com.soldelor.enterprise.project.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.blankj.ALog
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.adapter.ContractDetailsAdapter
import com.soldelor.enterprise.project.bean.ContractDetailsBean
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.utils.UserInfoUtil

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_contract_details.*

import kotlin.properties.Delegates

class ContractDetailsActivity : AppCompatActivity() {


    /**
     * Delegates.notNull throws if read before onCreate assigns it; it is 0 when the extra is
     * absent.
     */
    var iscustomization: Int by Delegates.notNull()
    lateinit var contractId:String
    lateinit var appointId:String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contract_details)

        iscustomization = intent.getIntExtra("iscustomization",0)
        contractId = intent.getStringExtra("contractId")
        // getData calls toInt on this, so it must hold a decimal integer string, otherwise
        // NumberFormatException is thrown.
        appointId = intent.getStringExtra("appointId")



        // The adapter must exist before getData, because onNext replaces its items.
        adapter = ContractDetailsAdapter(R.layout.contract_details_item, arrayListOf())
        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(this)

        back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onBackPressed()
            }
        })

        // Runs after the adapter and recycler are set up, so a fast response always has somewhere
        // to go.
        getData(contractId,iscustomization,appointId)
        budget_data.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                val intent =  Intent(this@ContractDetailsActivity,BudgetDataActivity::class.java)
                intent.putExtra("appointmentId",appointId)
                startActivity(intent)
            }

        })

    }

    private fun getData(contractId: String,iscustomization:Int,appointId:String) {
        // The ERP base URL is trimmed of surrounding whitespace; appointId is converted to Int for
        // the request, so "42" is sent as 42.
        RetroFactory.getInstance().contractOrder(UserInfoUtil.erp_url.trim(), contractId,iscustomization,appointId.toInt())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ContractDetailsBean> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(contractModel: ContractDetailsBean) {
                        // Only code 0 updates the screen; any other code leaves the empty list and
                        // the layout's initial total unchanged.
                        if (contractModel.code == 0) {
                            totalPrice.text = contractModel.data.contractTotalPrice.toString()
                            adapter.setNewData(contractModel.data.orders)
                        }
                    }

                    // Errors are only logged; the onComplete called here is this observer's empty
                    // method, so the screen keeps its current state.
                    override fun onError(e: Throwable) {
                        ALog.d(e.toString())
                        onComplete()
                    }

                })
    }

    /**
     * Assigned in onCreate before getData runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: ContractDetailsAdapter


}
