/*
 * Booking-order screen holding a single tab. intView puts one OrderFragment into mFragments, binds
 * it with its title to the sliding tab strip and the ViewPager, and wires the back button. The
 * presenter comes from createPresenter and the layout from getLayoutInId.
 */
package com.soldelor.enterprise.project.ui.activity

import android.support.v4.app.Fragment
import android.view.View

import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.base.MvpActivity
import com.soldelor.enterprise.project.contract.ReservationContract
import com.soldelor.enterprise.project.presenter.ReservationPresenter
import com.soldelor.enterprise.project.ui.fragment.OrderFragment
import kotlinx.android.synthetic.main.activity_reservation_activiy.*

/*
预约单
 */
class ReservationActiviy : MvpActivity<ReservationPresenter>(), ReservationContract.View, View.OnClickListener {
    override fun onClick(v: View) {
        when(v.id){
            R.id.back ->{
                onBackPressed()
            }
        }
    }

    private var mFragments = ArrayList<Fragment>()
    override fun intView() {
        mFragments.add(OrderFragment())
        // Titles and fragments are paired by index, so adding a tab needs both a new title and a
        // new fragment in the same position.
        sliding_tab.setViewPager(viewpage, arrayOf("订单"),
                this, mFragments)
        back.setOnClickListener (this)
    }

    override fun noDate() {
        TODO("Not yet implemented")
    }

    override fun createPresenter(): ReservationPresenter = ReservationPresenter()


    override fun getLayoutInId(): Int = R.layout.activity_reservation_activiy
}
