/*
 * Shows a list of received orders that can be filtered by region and by search text. Both filters
 * live in selectedRegionCode and searchText, and every reload passes the pair to the presenter's
 * getData. The presenter answers through setData, setTipsData and setGone. The region choices are
 * fetched separately in getRegionList and fed into a popup, with an "all" entry of code -1 placed
 * first. intView assigns the lateinit views, so these callbacks are only usable after it has run.
 */
package com.soldelor.enterprise.project.ui.fragment

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.soldelor.enterprise.R
import com.soldelor.enterprise.proder.util.LogUtil
import com.soldelor.enterprise.project.adapter.ReceivedOrdersAdapter
import com.soldelor.enterprise.project.base.MvpFragment
import com.soldelor.enterprise.project.bean.ReceivedModel
import com.soldelor.enterprise.project.bean.RegionModel
import com.soldelor.enterprise.project.contract.ReceivedOrderContract
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.presenter.ReceivedOrderPresenter
import com.soldelor.enterprise.project.utils.TipsDialogUtils
import com.soldelor.enterprise.project.utils.ToastUtil
import com.soldelor.enterprise.project.view.dialog.RegionPoPup

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import razerdp.basepopup.BasePopupWindow

class ReceivedOrdersFragment: MvpFragment<ReceivedOrderPresenter>(), ReceivedOrderContract.View,
    View.OnClickListener {
    /**
     * Builds the summary line in the order total, then overdue, then actual amount, which differs
     * from the parameter order.
     */
    override fun setTipsData(actualPrice: String, overduePrice: String, totalPrice: String) {
        tips.visibility=View.VISIBLE
        tips.text="订单总额："+"¥$totalPrice"+"  未结全额："+"¥$overduePrice"+"  可提全额："+"¥ "+actualPrice
    }

    override fun setGone() {
        tips.visibility=View.GONE
    }

    override fun noDate() {
        TODO("Not yet implemented")
    }

    override fun setData(data: MutableList<ReceivedModel.DataBean.OrderListBean>) {
        adapter.setNewData(data)
    }

    lateinit var area_status: LinearLayout
    lateinit var area_txt: TextView
    lateinit var area_triangle: TextView
    lateinit var regionPoPup : RegionPoPup
    /**
     * -1 means no region filter. It equals the code of the "all" entry added in getRegionList, so
     * picking that entry brings back the unfiltered query.
     */
    var selectedRegionCode = -1
    /**
     * Changes only when the search action fires, so text typed but not submitted is not used when
     * a region pick reloads the list.
     */
    var searchText=""
    lateinit var search: EditText
    lateinit var recycler: RecyclerView
    lateinit var tips: TextView
    /**
     * Created with an empty list when the fragment is constructed, so it already exists when
     * intView attaches it; setData later replaces its contents.
     */
    var adapter=ReceivedOrdersAdapter(R.layout.fragment_received_order_item, ArrayList())
    override fun intView(view: View) {
        area_status = view.findViewById(R.id.area_status)
        area_txt = view.findViewById(R.id.area_txt)
        area_triangle = view.findViewById(R.id.area_triangle)
        // The popup starts empty and is filled by getRegionList. A pick updates the label, stores
        // the code and reloads with the current search text.
        regionPoPup = RegionPoPup(activity as Context, ArrayList(),
            object : RegionPoPup.OnRegionSelectedListener {
                override fun onRegionSelected(bean: RegionModel.DataBean) {
                    area_txt.text = bean.regionName
                    selectedRegionCode=bean.regionCode
                    this@ReceivedOrdersFragment.getPresenter().getData(selectedRegionCode,searchText)
                }
            })
        area_status.setOnClickListener(this)
        search=view.findViewById(R.id.search)
        recycler=view.findViewById(R.id.recycler)
        tips=view.findViewById(R.id.tips)
        recycler.adapter=adapter
        recycler.layoutManager=LinearLayoutManager(activity)
        // First load runs with -1 and an empty string, so it is unfiltered.
        presenter.getData(selectedRegionCode,searchText)
        search.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search IME action is consumed; any other action returns false so the
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(search)
                    // Load-more is turned off before the new filtered query is sent.
                    adapter.setEnableLoadMore(false)
                    showTips()
                    searchText=search.text.toString()
                    LogUtil.d("!!!",searchText)
                    presenter.getData(selectedRegionCode,searchText)
                    return true
                }
                return false
            }
        })
        // Tapping the search box closes the region popup if it is open.
        search.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                regionPoPup.dismiss()
            }
        })
        // Called only after regionPoPup is assigned, because onNext writes the fetched regions
        // into it.
        getRegionList()
    }
    private fun hideKeyboard(view: View) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_received_orders
    }

    override fun createPresenter(): ReceivedOrderPresenter {
        return ReceivedOrderPresenter()
    }

    /**
     * 获取代领收区域筛选数据
     */
    fun getRegionList(){
       // The request runs on the IO scheduler and its results arrive on the main thread, so the
       // popup and toasts are touched on the UI thread. The Disposable is not kept.
       RetroFactory.getInstance().get_region_list()
           .subscribeOn(Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread())
           .subscribe(object : Observer<RegionModel>{
               override fun onComplete() {
                   LogUtil.d("!!!!!3")
                   TipsDialogUtils.dialogDissmiss()
               }

               override fun onSubscribe(d: Disposable) {
               }

               override fun onNext(model: RegionModel) {
                   LogUtil.d("!!!!!1",model.toString())
                   // A code of 0 is treated as success; any other code shows the returned message
                   // instead.
                   if (model.code==0)
                       {
                           val bean= RegionModel.DataBean()
                           bean.selected=false
                           bean.regionName="全部"
                           bean.regionCode=-1

                           // Inserted at index 0 so "all" appears first in the popup list.
                           model.data.add(0,bean)

                           regionPoPup.setData(model.data)
                       }
                   else{
                       // On failure the popup keeps whatever data it already had.
                       ToastUtil.showToast(model.msg)
                    }

               }

               // Both onError and onComplete dismiss the tips dialog.
               override fun onError(e: Throwable) {
                   ToastUtil.showToast(e.localizedMessage)
                   TipsDialogUtils.dialogDissmiss()
               }
           })
    }
    override fun onClick(v: View) {
        when(v.id) {
            R.id.area_status -> {
                // The region control works as a toggle. If the popup is open, it is closed and the
                // arrow and text go back to black.
                if (regionPoPup.isShowing) {
                    regionPoPup.dismiss()
                    area_triangle.setBackgroundResource(R.mipmap.black_triangle)
                    area_txt.setTextColor(activity!!.resources.getColor(R.color.black))

                } else {
                    regionPoPup.isAlignBackground = true
                    regionPoPup.showList()
                    // Resets the arrow and text colour whenever the popup closes without this
                    // toggle, for example after a region is picked.
                    regionPoPup.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                        override fun onDismiss() {
                            area_triangle.setBackgroundResource(R.mipmap.black_triangle)
                            area_txt.setTextColor(activity!!.resources.getColor(R.color.black))
                        }
                    })

                    // Opens the popup anchored below area_status, with a red arrow and highlight
                    // colour while it is open.
                    regionPoPup.showPopupWindow(area_status)
                    area_triangle.setBackgroundResource(R.mipmap.red_triangle)
                    area_txt.setTextColor(activity!!.resources.getColor(R.color.select_button))
                }
            }
        }
    }
}
