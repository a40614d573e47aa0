/*
 * Fetches a contract review list for the signed-in user's position id and phone, filtered by the
 * status argument, and shows it in a RecyclerView. onViewCreated installs an adapter with an empty
 * list, and onResume then calls getData. getData runs the request on an IO thread and handles the
 * result on the main thread, where it replaces the adapter's data. The adapter field is set only
 * in onViewCreated, so getData depends on that having run first.
 */
package com.soldelor.enterprise.project.ui.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.ALog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.adapter.YuedingContractListAdapter
import com.soldelor.enterprise.project.bean.YudingContractModel
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.utils.TipsDialogUtils
import com.soldelor.enterprise.project.utils.ToastUtil
import com.soldelor.enterprise.project.utils.UserInfoUtil

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Lists contracts filtered by the status passed in, refetched on every resume. The status is kept
 * in the arguments, so a fragment the system rebuilds with the no-argument constructor keeps it.
 */
class YuedingContractFragment() : Fragment() {
    /**
     * The status goes only into the arguments, and mStatus reads it back from there.
     */
    constructor(status: Int) : this() {
        arguments = Bundle().apply { putInt("status", status) }
    }
    lateinit var adapter: YuedingContractListAdapter
    lateinit var recycler: RecyclerView
    /**
     * Read from the arguments on each access. With only the no-argument constructor and no
     * arguments set, this throws.
     */
    val mStatus: Int get() = arguments!!.getInt("status")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_personalized_contract, container, false)

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recycler = view.findViewById(R.id.recycler)
        // Starts empty so the list is in place before the first response arrives.
        adapter = YuedingContractListAdapter(R.layout.activity_yuedingcontract_list_item, ArrayList<YudingContractModel.DataBean>())
        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(activity)
        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val data: YudingContractModel.DataBean = adapter.data[position] as YudingContractModel.DataBean

        }

    }

    /**
     * onResume follows onViewCreated, so the adapter and recycler exist when getData runs.
     */
    override fun onResume() {
        super.onResume()
        getData()
    }

    private fun getData() {
        RetroFactory.getInstance().get_review_list(UserInfoUtil.getEmployeePositionId(), UserInfoUtil.getUserPhone(), mStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<YudingContractModel> {
                    override fun onNext(contractModel: YudingContractModel) {
                        // Code 0 is taken as success. Any other code keeps the current list and
                        // only shows the toast.
                        if (contractModel.code == 0) {
                            val data: List<YudingContractModel.DataBean> = contractModel.data
                            for (bean in data) {
                            }
                            // setNewData swaps in the whole response list rather than appending to
                            // the old items.
                            adapter.setNewData(data)
                        } else {
                            ToastUtil.showToast("暂无数据")
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                        ALog.d(e.toString())
                        // RxJava does not call onComplete after onError, so it is called here to
                        // dismiss the tips dialog.
                        onComplete()
                        ToastUtil.showToast("暂无数据")
                    }

                    override fun onComplete() {
                        TipsDialogUtils.dialogDissmiss()
                    }

                })

    }

}
