package com.soldelor.enterprise.project.ui.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout

import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.adapter.TabAdapter
import com.soldelor.enterprise.project.base.MvpFragment
import com.soldelor.enterprise.project.base.ProjectTypeModel
import com.soldelor.enterprise.project.bean.ProjectDetailModel
import com.soldelor.enterprise.project.contract.TabContract
import com.soldelor.enterprise.project.presenter.TabPresenter

/**
 * Shows the project detail list for one tab and reloads it when a broadcast names this tab's
 * itemName.
 */
@SuppressLint("ValidFragment")
class TabFragment : MvpFragment<TabPresenter>, TabContract.View, View.OnClickListener {

    var data: ProjectTypeModel.DataBean
    lateinit var recycler: RecyclerView
    lateinit var view_no_data: LinearLayout
    private var tabType: String = ""
    private val receiver = MyReceiver()
    var currentContractId: Int = 0

    @SuppressLint("ValidFragment")
    constructor(data: ProjectTypeModel.DataBean, currentContractId: Int) {
        this.data = data
        this.currentContractId = currentContractId
        // Also kept in the arguments, which the framework hands back to a fragment it rebuilds.
        arguments = Bundle().apply { putSerializable("data", data); putInt("currentContractId", currentContractId) }
    }


    /**
     * Lets the framework create the fragment without arguments, using an empty DataBean and
     * contract id 0. When it rebuilds a fragment this way it then sets the saved arguments, and
     * onCreate takes the values back from them.
     */
    constructor() : this(ProjectTypeModel.DataBean(), 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        data = arguments!!.getSerializable("data") as ProjectTypeModel.DataBean
        currentContractId = arguments!!.getInt("currentContractId")
    }

    override fun setDetailData(data: List<ProjectDetailModel.DataBean>) {
        recycler.visibility = View.VISIBLE
        view_no_data.visibility = View.GONE
        // A new adapter is built for every result, so each load replaces the whole list.
        recycler.adapter = TabAdapter(R.layout.fragment_tab_item, data)
        recycler.layoutManager = LinearLayoutManager(activity)
    }

    /**
     * Hides the list and shows the empty view instead.
     */
    override fun noDate() {
        recycler.visibility = View.GONE
        view_no_data.visibility = View.VISIBLE
    }

    override fun createPresenter(): TabPresenter {

        return TabPresenter()
    }

    override fun getLayoutId(): Int = R.layout.fragment_tab


    override fun intView(view: View) {
        recycler = view.findViewById<RecyclerView>(R.id.recycler)
        view_no_data = view.findViewById(R.id.view_no_data)
        // Without an item code there is nothing to load or listen for
        if (data.itemCode == null) {
            return
        }
        presenter.getData(data.itemCode, currentContractId)
        // tabType is set only when an item code exists, and the receiver matches broadcasts
        // against it.
        tabType = data.itemName

        // Registered only on this path, after the first load has been requested.
        activity!!.registerReceiver(receiver, IntentFilter("com.soldelor.enterprise.project.ui.Tab"))
    }


    override fun onDestroy() {
        super.onDestroy()
        // Only a tab with an item code registered the receiver in intView.
        if (data.itemCode != null) {
            activity!!.unregisterReceiver(receiver)
        }

    }


    inner class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Other tabs ignore the broadcast, so only the tab whose name matches the itemName
            // extra reloads. A missing extra gives null, which never equals tabType.
            if (intent.getStringExtra("itemName") == tabType) {

                presenter.getData(data.itemCode, currentContractId)
            }

        }

    }


    override fun onClick(v: View?) {
    }
}
