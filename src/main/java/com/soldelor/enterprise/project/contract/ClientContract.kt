/*
 * Declares the client list screen's view and presenter. The presenter fetches pages of customers
 * filtered by search text, status code, year and month. The view receives those pages through
 * setNewData or addNewData, together with a record count and page index. It also receives project
 * states, engineering status filters, contract lists and an error signal.
 */
package com.soldelor.enterprise.project.contract

import com.soldelor.enterprise.project.base.MvpPresenter
import com.soldelor.enterprise.project.base.MvpView
import com.soldelor.enterprise.project.bean.ContractModel
import com.soldelor.enterprise.project.bean.ProjectStateModel
import com.soldelor.enterprise.project.bean.UseModel

interface ClientContract {

    interface View: MvpView {
        fun setNewData(customerListBeanList: List<UseModel.DataBean.CustomerListBean>, recordCount:Int,pageindex:Int)

        fun addNewData(
            customerListBeanList: List<UseModel.DataBean.CustomerListBean>,
            recordCount: Int,
            pageindex: Int
        )

        /**
         * Receives the contracts found by getContentAgreement, together with the position passed
         * there.
         */
        fun redirectionContract(mData: List<ContractModel.DataBean>?, position: Int)

        fun setProjectStateData(mDataProjectState: List<ProjectStateModel.DataBean>)

        fun setEngineeringStatus(scode:String,year:String,month:String,shigong_status_name:String)

        fun setEngineeringStatusForTime(scode:String,year:String,month:String)

        fun errorView()

    }

    interface Presenter : MvpPresenter<View> {

        /**
         * Takes the status code, year and month as integers, while getDataForScode takes the same
         * filters as strings and adds no other parameter.
         */
        fun getData(pageindex:Int,searchText:String,scode:Int,year:Int,month:Int)

        /**
         * The position is carried through so the view can match the result to a list row.
         */
        fun getContentAgreement(phone:String,position:Int)

        fun getProjectState()

        fun getDataForScode( pageindex:Int , scode:String ,year:String,month:String,  searchText:String )
        /**
         * Filters by year and month in place of keyword and status.
         */
        fun getDataForScodeTime( pageindex:Int ,searchText:String,  year:String ,month:String )
    }

}
