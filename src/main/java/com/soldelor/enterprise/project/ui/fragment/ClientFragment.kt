/*
 * Shows a paged, searchable list of customers and lets the user filter it by a project status and
 * by a year and month, each picked from a popup. Every query goes to the presenter with the
 * current page, search text, status code, year and month. The presenter answers through the
 * ClientContract.View callbacks: setNewData replaces the list and addNewData appends a page, and
 * both store the returned page number and the server's total count. Load-more uses those stored
 * values to ask for pageindex + 1, and it stops once the loaded items reach recordCount. Searches,
 * refreshes and filter changes all reset pageindex to 1 before querying.
 */
package com.soldelor.enterprise.project.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.adapter.ClientAdapter
import com.soldelor.enterprise.project.base.MvpFragment
import com.soldelor.enterprise.project.bean.ContractModel
import com.soldelor.enterprise.project.bean.ProjectStateModel
import com.soldelor.enterprise.project.bean.UseModel
import com.soldelor.enterprise.project.contract.ClientContract
import com.soldelor.enterprise.project.presenter.ClientPresenter
import com.soldelor.enterprise.project.ui.activity.ClientInformationActivity
import com.soldelor.enterprise.project.ui.activity.ContractListActivity
import com.soldelor.enterprise.project.view.CustomLoadMoreView
import com.soldelor.enterprise.project.view.dialog.EngineeringStatusPoPup
import com.soldelor.enterprise.project.view.dialog.TimeStatusPoPup

import java.io.Serializable

import razerdp.basepopup.BasePopupWindow

/**
 * Covers the Resources.getColor(int) calls below, which are deprecated from API 23.
 */
@Suppress("DEPRECATION")
class ClientFragment() : MvpFragment<ClientPresenter>(), ClientContract.View, View.OnClickListener {

    lateinit var engineering_status: LinearLayout
    lateinit var recycler: RecyclerView
    lateinit var time_status: LinearLayout
    lateinit var search: EditText
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var adapter: ClientAdapter
    /**
     * This is the 1-based page last loaded. It is taken from the presenter's reply, not set when a
     * request is sent. For example, once page 2 arrives, the next load-more asks for page 3.
     */
    private var pageindex = 1
    var searchText = ""
    var scode = 0
    /**
     * year and month are both 0 when the time filter is cleared, and that is what the queries
     * send.
     */
    var year = 0
    var month = 0
    /**
     * This stays 0 in this code, so the load-more check is posted to the next pass of the main
     * thread's queue instead of running inside the adapter's callback.
     */
    var delayMillis = 0
    private var recordCount = 0
    lateinit var engineering_txt: TextView
    lateinit var engineering_triangle: TextView
    lateinit var time_triangle: TextView
    lateinit var time_txt: TextView
    lateinit var statusPoPup: EngineeringStatusPoPup
    lateinit var timeStatusPoPup: TimeStatusPoPup
    /**
     * Holds the status choices for the status popup. onClick rebuilds that popup from this list
     * each time.
     */
    var data: List<ProjectStateModel.DataBean> = ArrayList()

    override fun intView(view: View) {
        engineering_status = view.findViewById(R.id.engineering_status)
        recycler = view.findViewById(R.id.recycler)
        time_status = view.findViewById(R.id.time_status)
        search = view.findViewById(R.id.search)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        engineering_txt = view.findViewById(R.id.engineering_txt)
        engineering_triangle = view.findViewById(R.id.engineering_triangle)
        time_triangle = view.findViewById(R.id.time_triangle)
        time_txt = view.findViewById(R.id.time_txt)
        // Both popups are built here so that the lateinit fields are set before the search box's
        // click listener dismisses them. onClick replaces both with fresh instances.
        statusPoPup = EngineeringStatusPoPup(activity as Context, ArrayList(), this);
        timeStatusPoPup = TimeStatusPoPup(activity as Context, this,time_txt.text);
        engineering_status.setOnClickListener(this)
        time_status.setOnClickListener(this)
        adapter = ClientAdapter(R.layout.fragment_client_item, ArrayList<UseModel.DataBean.CustomerListBean>())
        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(activity)
        // The lambda's adapter and view parameters shadow the fields. The tapped customer's phone
        // and id go to ClientInformationActivity.
        adapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data[position] as UseModel.DataBean.CustomerListBean
            val intent = Intent(activity, ClientInformationActivity::class.java)
            intent.putExtra("phone", data.custom_phone)
            intent.putExtra("customerCode",data.custom_id)
            startActivity(intent)
        }
        showTips()
        // This first request uses an empty search text and the initial filter values of 0.
        presenter.getData(pageindex, "", scode, year, month)
        adapter.setEnableLoadMore(true)
        adapter.setLoadMoreView(CustomLoadMoreView())
        adapter.setOnLoadMoreListener({
            recycler.postDelayed(Runnable {
                // recordCount is compared with the number of loaded items: it is the total item
                // count the server reports. Until the first response arrives it is 0, and any
                // load-more request ends at once.
                if (adapter.data.size >= recordCount) {
                    adapter.loadMoreEnd()
                } else {
                    presenter.getData(pageindex + 1, searchText, scode, year, month)
                }
            }, delayMillis.toLong())
        }, recycler)
        // This runs before the first response has filled the list. It checks the items currently
        // shown against the visible area.
        adapter.disableLoadMoreIfNotFullPage()
        presenter.getProjectState()
        // Returning true consumes only the IME search action. Any other action returns false and
        // is left to the default handling.
        search.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //这里处理回车事件
                hideKeyboard(search)
                pageindex = 1
                adapter.setEnableLoadMore(false)
                showTips()
                // The query is stored so that later load-more and refresh requests repeat the same
                // search.
                searchText = search.text.toString()
                presenter.getData(pageindex, searchText, scode, year, month)
                true
            } else false
        }
        // Tapping into the search box closes either filter popup, so the two do not overlap.
        search.setOnClickListener {
            if (statusPoPup != null) {
                statusPoPup.dismiss()
            }
            if (timeStatusPoPup != null) {
                timeStatusPoPup.dismiss()
            }
        }
        // A pull-to-refresh reloads page 1 with every current filter. The spinner is cleared by
        // setNewData or errorView.
        swipeRefreshLayout.setOnRefreshListener {
            pageindex = 1;
            presenter.getData(pageindex, searchText, scode, year, month)
        }

    }

    /**
     * Flag 0 requests no special hiding behaviour. The window token ties the request to the search
     * box's window.
     */
    private fun hideKeyboard(editText: EditText) {
        val imm = editText.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    override fun createPresenter(): ClientPresenter =
        ClientPresenter()


    override fun getLayoutId(): Int = R.layout.fragment_client

    /**
     * Each tap builds a new popup. While a popup is open its triangle turns red and its label
     * turns the select colour, and the dismiss listener restores both to black.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.engineering_status -> {
                // data is only filled by setProjectStateData, in response to getProjectState. A
                // tap before that response arrives shows an empty list.
                statusPoPup = EngineeringStatusPoPup(activity as Context, data, this);
                if (statusPoPup.isShowing) {
                    statusPoPup.dismiss();
                    engineering_triangle.setBackgroundResource(R.mipmap.black_triangle)
                    engineering_txt.setTextColor(activity!!.resources.getColor(R.color.black))
                } else {
                    statusPoPup.setAlignBackground(true);
                    statusPoPup.showList();
                    // The listener is attached before showPopupWindow, so closing the popup by any
                    // route resets the label.
                    statusPoPup.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                        @SuppressLint("NewApi")
                        override fun onDismiss() {
                            engineering_triangle.setBackgroundResource(R.mipmap.black_triangle)
                            engineering_txt.setTextColor(activity!!.resources.getColor(R.color.black))

                        }
                    })
                    statusPoPup.showPopupWindow(engineering_status)
                    engineering_triangle.setBackgroundResource(R.mipmap.red_triangle)
                    engineering_txt.setTextColor(activity!!.resources.getColor(R.color.select_button))
                }
            }
            R.id.time_status -> {
                // The popup receives the label currently shown in time_txt.
                timeStatusPoPup = TimeStatusPoPup(activity as Context, this,time_txt.text)
                if (timeStatusPoPup.isShowing) {
                    timeStatusPoPup.dismiss();
                    engineering_triangle.setBackgroundResource(R.mipmap.black_triangle)
                    engineering_txt.setTextColor(activity!!.resources.getColor(R.color.black))
                    time_triangle.setBackgroundResource(R.mipmap.black_triangle)
                    time_txt.setTextColor(activity!!.resources.getColor(R.color.black))

                } else {

                    timeStatusPoPup.showList();
                    timeStatusPoPup.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                        @SuppressLint("NewApi")
                        override fun onDismiss() {
                            // Dismissing the time popup resets both filter labels, not only the
                            // time label.
                            engineering_triangle.setBackgroundResource(R.mipmap.black_triangle)
                            engineering_txt.setTextColor(activity!!.resources.getColor(R.color.black))
                            time_triangle.setBackgroundResource(R.mipmap.black_triangle)
                            time_txt.setTextColor(activity!!.resources.getColor(R.color.black))

                        }
                    })
                    timeStatusPoPup.showPopupWindow(engineering_status)
                    time_triangle.setBackgroundResource(R.mipmap.red_triangle)
                    time_txt.setTextColor(activity!!.resources.getColor(R.color.select_button))
                }
            }
        }

    }

    /**
     * This handles a page-1 result. It replaces the list, stops the refresh spinner, and calls
     * loadMoreComplete so the adapter can request another page.
     */
    override fun setNewData(data: List<UseModel.DataBean.CustomerListBean>, recordCount: Int, pageindex: Int) {
        this.pageindex = pageindex
        this.recordCount = recordCount
        adapter.setNewData(data)
        swipeRefreshLayout.isRefreshing = false
        adapter.loadMoreComplete()

    }

    /**
     * This appends a later page and does not touch the refresh spinner. It updates recordCount, so
     * the end-of-list check in the load-more listener uses the latest total.
     */
    override fun addNewData(customerList: List<UseModel.DataBean.CustomerListBean>, recordCount: Int, pageindex: Int) {
        this.pageindex = pageindex
        this.recordCount = recordCount
        adapter.addData(customerList)
        adapter.loadMoreComplete()
    }

    /**
     * Only the spinner is reset. pageindex and the list stay as they were, so the next load-more
     * asks for the same page again.
     */
    override fun errorView() {
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * position indexes the adapter's current list, and data must be non-null or !! throws. Exactly
     * one contract opens the customer screen with that contract's customerAccount as the phone.
     * Any other count, including 0, opens ContractListActivity with the whole list.
     */
    override fun redirectionContract(data: List<ContractModel.DataBean>?, position: Int) {
        if (data!!.size == 1) {
            val intent = Intent(activity, ClientInformationActivity::class.java)
            intent.putExtra("data", adapter.data[position] as Serializable)
            intent.putExtra("phone", data[0].customerAccount)
            startActivity(intent)
        } else {
            val intent = Intent(activity, ContractListActivity::class.java)
            intent.putExtra("list", data as Serializable)
            intent.putExtra("user", adapter.data[position] as Serializable)
            startActivity(intent)
        }
    }

    override fun setProjectStateData(data: List<ProjectStateModel.DataBean>) {
        this.data = data
    }

    /**
     * status must parse as an Int or toInt throws. The query uses the stored year and month, not
     * the yearText and monthText passed in, and sends them as strings, so an unset time filter
     * goes as "0".
     */
    override fun setEngineeringStatus(status: String, yearText: String, monthText: String, sName: String) {
        pageindex = 1;
        showTips()
        engineering_txt.text = sName
        scode = status.toInt();
        presenter.getDataForScode(pageindex, status, "" + year, "" + month, searchText)
    }

    /**
     * When both texts are empty the label shows "全部" and year and month become 0. Otherwise both
     * texts must parse as Ints; for example, a year with an empty month throws in toInt. The
     * stored scode is sent along with the new time filter.
     */
    override fun setEngineeringStatusForTime(status: String, yearText: String, monthText: String) {
        pageindex = 1;
        showTips()
        if (yearText == "" && monthText == "") {
            time_txt.text = "全部"
            this.year = 0
            this.month = 0
        } else {
            time_txt.text = "$yearText-$monthText"
            this.year = yearText.toInt()
            this.month = monthText.toInt()
        }
        presenter.getDataForScode(pageindex, scode.toString(), "" + this.year, "" + this.month, searchText)
    }

    override fun noDate() {
        TODO("Not yet implemented")
    }

}
