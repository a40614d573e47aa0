/*
 * Shows a list of missed orders filtered by a region code and a search text, which are kept in
 * fields and passed to the presenter on every reload. intView wires the views, creates the region
 * popup and the adapter, loads orders with the defaults (region -1, empty text), then fetches the
 * region list. Picking a region in the popup or pressing the keyboard's search action updates the
 * matching field and asks the presenter again, which answers through setNewData. The region list
 * arrives over RxJava, fetched on the io scheduler and delivered on the main thread.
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
import com.soldelor.enterprise.project.adapter.MissedOrderAdapter
import com.soldelor.enterprise.project.base.MvpFragment
import com.soldelor.enterprise.project.bean.MissedOrderModel
import com.soldelor.enterprise.project.bean.RegionModel
import com.soldelor.enterprise.project.contract.MissedOrderContract
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.presenter.MissedOrderPresenter
import com.soldelor.enterprise.project.utils.TipsDialogUtils
import com.soldelor.enterprise.project.utils.ToastUtil
import com.soldelor.enterprise.project.view.dialog.RegionPoPup

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import razerdp.basepopup.BasePopupWindow

class MissedOrderFragment : MvpFragment<MissedOrderPresenter>(), MissedOrderContract.View, View.OnClickListener {

    lateinit var regionPoPup: RegionPoPup

    override fun createPresenter(): MissedOrderPresenter = MissedOrderPresenter()

    override fun getLayoutId(): Int =  R.layout.fragment_missd_order

    lateinit var area_txt: TextView

    lateinit var area_triangle: TextView

    lateinit var search: EditText

    lateinit var area_status: LinearLayout


    lateinit var adapter: MissedOrderAdapter
    /**
     * -1 is also the code of the prepended "全部" entry, so picking that entry sends the same value
     * as the first load.
     */
    var selectedRegionCode: Int=-1
    /**
     * Updated only when the search action fires, so text that is typed but not submitted is
     * ignored by a later region pick.
     */
    var searchText:String=""



    override fun intView(view: View) {
        area_status = view.findViewById(R.id.area_status)
        area_txt = view.findViewById(R.id.area_txt)
        area_triangle= view.findViewById(R.id.area_triangle)
        // The popup starts with an empty list; getRegionList fills it later. A selection reuses
        // the last submitted searchText, not the field's current text.
        regionPoPup= RegionPoPup(activity as Context, ArrayList<RegionModel.DataBean>(), object : RegionPoPup.OnRegionSelectedListener{
            override fun onRegionSelected(dataBean: RegionModel.DataBean) {
                area_txt.text =dataBean.regionName
                selectedRegionCode=dataBean.regionCode
                presenter.getData(selectedRegionCode,searchText)
            }
        })

        area_status.setOnClickListener(this)

        search=view.findViewById(R.id.search)
        adapter= MissedOrderAdapter(R.layout.fragment_missd_order_item, ArrayList<MissedOrderModel.DataBean>(),this)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.adapter=adapter
        recyclerView.layoutManager=LinearLayoutManager(activity)
        showTips()
        presenter.getData(selectedRegionCode,searchText)
        search.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(textview: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
                var result: Boolean=false
                // Only the search action is consumed; other actions return false and fall through
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(search)
                    // Load-more is turned off before the fresh search request is sent.
                    adapter.setEnableLoadMore(false)
                    showTips()
                    searchText=search.text.toString()
                    LogUtil.d("!!!",searchText)
                    presenter.getData(selectedRegionCode,searchText)
                    result= true
                }
                return result
            }
        })

        search.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Tapping the search field closes the region popup if it is open.
                regionPoPup.dismiss()
            }

        })
        getRegionList()


    }

    /**
     * 隐藏软件盘
     * @param v
     */
    private fun hideKeyboard(v: View) {
        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.area_status->{
                // The area header toggles the popup: the arrow and the text turn red while it is
                // open and go back to black when it is closed.
                if(regionPoPup.isShowing){
                    regionPoPup.dismiss()
                    area_triangle.setBackgroundResource(R.mipmap.black_triangle)
                    area_txt.setTextColor(activity!!.resources.getColor(R.color.black))
                }else{
                    regionPoPup.setAlignBackground(true)
                    regionPoPup.showList()
                    // Registered on every open, so the black style is also restored when the popup
                    // is closed by something other than this header, such as the search field's
                    // dismiss.
                    regionPoPup.setOnDismissListener(object : BasePopupWindow.OnDismissListener(){
                        public override fun onDismiss() {
                            area_triangle.setBackgroundResource(R.mipmap.black_triangle)
                            area_txt.setTextColor(activity!!.resources.getColor(R.color.black))
                        }
                    })
                    // Shown anchored to the area header view.
                    regionPoPup.showPopupWindow(area_status)
                    area_triangle.setBackgroundResource(R.mipmap.red_triangle)
                    area_txt.setTextColor(activity!!.resources.getColor(R.color.select_button))

                }
            }
        }

    }

    /**
     * 获取区域列表
     */
    fun getRegionList(){
        RetroFactory.getInstance().get_region_list().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<RegionModel> {

            override fun onComplete() {
                LogUtil.d("!!!!!3")
                // The tips dialog is closed on both completion and error, so it does not stay up
                // after the region request ends.
                TipsDialogUtils.dialogDissmiss()
            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: RegionModel) {
                LogUtil.d("!!!!!1", t.toString())
                if (t.code == 0) {
                    // Puts an entry named "全部" with code -1 in front: if the server returns [A,
                    // B], the popup gets [全部, A, B].
                    var item=RegionModel.DataBean()
                    item.selected=false
                    item.regionName="全部"
                    item.regionCode=-1
                    t.data.add(0,item)
                    regionPoPup.setData(t.data)
                } else ToastUtil.showToast(t.msg)
            }

            override fun onError(e: Throwable) {
                ToastUtil.showToast(e.localizedMessage)
                TipsDialogUtils.dialogDissmiss()

            }
        })
    }

    /**
     * 填充数据
     */
    override fun setNewData(data: List<MissedOrderModel.DataBean>) {
        // Replaces the whole list with the presenter's result rather than appending to it.
        this.adapter.setNewData(data)
        this.adapter.notifyDataSetChanged()
    }

    override fun noDate() {
        TODO("Not yet implemented")
    }

    /**
     * Re-runs the current query with the selected region and the last submitted search text.
     */
    fun updateDate() {
        presenter.getData(selectedRegionCode,searchText)
    }
}
