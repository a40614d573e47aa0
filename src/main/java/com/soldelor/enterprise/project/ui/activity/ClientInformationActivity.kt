/*
 * Shows one customer's project summary and a grid of feature tiles, built on MvpActivity with
 * ClientInformationPresenter. intView reads the phone and customerCode extras and builds the info
 * dialog. Each onStart asks the presenter for data, and the presenter answers through setData,
 * which fills the views and rebuilds the grid adapter. The confirm button appears only while the
 * response says the customer has not confirmed their info, and it opens that dialog.
 */
package com.soldelor.enterprise.project.ui.activity

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.adapter.ClientInformationAdapter
import com.soldelor.enterprise.project.base.MvpActivity
import com.soldelor.enterprise.project.bean.Client
import com.soldelor.enterprise.project.bean.ProjectCustomerModel
import com.soldelor.enterprise.project.contract.ClientInformationContract
import com.soldelor.enterprise.project.presenter.ClientInformationPresenter
import com.soldelor.enterprise.project.utils.UserInfoUtil
import com.soldelor.enterprise.project.view.dialog.ModifyUserInfoDialog
import kotlinx.android.synthetic.main.activity_client_information.*
import java.util.ArrayList

class ClientInformationActivity : MvpActivity<ClientInformationPresenter>(),
    ClientInformationContract.View, View.OnClickListener {

    lateinit var phone: String
    var customerCode = 0
    /**
     * Taken from each response in setData and handed to the adapter.
     */
    var currentContractId = 0
    var modifyUserInfoDialog: ModifyUserInfoDialog? = null
    override fun setData(model: ProjectCustomerModel) {
        name_phone.text = "" + model.data.customerName + "   " + phone
        address.text = model.data.address
        designer.text = model.data.designer
        tv_pm.text = model.data.projectManager
        tv_current_progress.text = model.data.currentProgress
        if (model.data.HasConfirmInfo) {
            btn_infoconfirm.visibility = View.GONE
        } else {
            btn_infoconfirm.visibility = View.VISIBLE

        }
        currentContractId = model.data.currentContractId
        // The dialog is created in intView, so this line relies on intView having run first. The
        // dialog gets the customerCode from the intent, not the one in the response.
        modifyUserInfoDialog!!.setCutomerCode(customerCode)
        val list = ArrayList<Client>()
        // Position 5 gets 3 tiles. Every other position gets 8, which the 3-column grid lays out
        // as rows of 3, 3 and 2.
        if (UserInfoUtil.getEmployeePositionId() == 5) {//职位 5 只显示三项功能
            list.add(Client("合同"))
            list.add(Client("资料"))
            list.add(Client("进度"))
        } else {
            list.add(Client("订单"))
            list.add(Client("合同"))
            list.add(Client("资料"))
            list.add(Client("进度"))
            list.add(Client("评价"))
            list.add(Client("收据"))
            list.add(Client("收款"))
            list.add(Client("材料"))
        }


        // A new adapter is built on every setData, so a reload from onStart replaces the tiles
        // instead of adding to them.
        val adapter = ClientInformationAdapter(
            R.layout.activity_client_information_item,
            list,
            phone,
            currentContractId,
            model.data.contractCount,
            model.data.customerCode
        )
        recycler.adapter = adapter
        recycler.layoutManager = GridLayoutManager(this, 3)

    }

    override fun noDate() {
        TODO("Not yet implemented")
    }


    /**
     * Runs each time the screen becomes visible, so coming back from another screen reloads the
     * summary.
     */
    override fun onStart() {
        super.onStart()
        presenter.getData(phone, customerCode)
    }


    override fun createPresenter(): ClientInformationPresenter {
        return ClientInformationPresenter()
    }

    override fun intView() {
        phone = intent.getStringExtra("phone")
        // A missing customerCode extra falls back to 0, and that value is sent to the presenter.
        customerCode = intent.getIntExtra("customerCode", 0)
        back.setOnClickListener(this)
        btn_infoconfirm.setOnClickListener(this)
        modifyUserInfoDialog = ModifyUserInfoDialog.Builder(this).build()

    }


    override fun getLayoutInId(): Int {
        return R.layout.activity_client_information
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_infoconfirm -> {
                // The dialog is shown first, then any open soft keyboard is closed.
                modifyUserInfoDialog!!.show()
                hideInputMethod()
            }
            R.id.back -> onBackPressed()
        }
    }

    /**
     * 影藏输入法
     */
    private fun hideInputMethod() {
        // Without a focused view there is no window token to give the input method manager, so the
        // method returns and does nothing.
        if (currentFocus == null || currentFocus?.windowToken == null) return
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
            currentFocus?.windowToken,
            0
        )

    }


}
