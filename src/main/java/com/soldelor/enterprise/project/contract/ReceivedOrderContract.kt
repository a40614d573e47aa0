/*
 * Declares the view–presenter pair for received orders: getData takes an order status and keyword,
 * and the view receives an order list, setGone, and three price strings.
 */
package com.soldelor.enterprise.project.contract

import com.soldelor.enterprise.project.base.MvpPresenter
import com.soldelor.enterprise.project.base.MvpView
import com.soldelor.enterprise.project.bean.ReceivedModel

interface ReceivedOrderContract {

    interface View: MvpView{
        fun setData(data: MutableList<ReceivedModel.DataBean.OrderListBean>)
        fun setGone()
        fun setTipsData(actual_price: String, overdue_price: String, total_price: String)
    }

    interface Presenter: MvpPresenter<View>{

        fun getData(order_status: Int, keyword: String)
    }
}
