/*
 * Shows a two-level browser of material categories. On create it loads the top-level categories
 * into a vertical list and loads the first category's children into a three-column grid. Tapping a
 * category marks it as selected and reloads the grid for that category's id, and tapping a child
 * opens AllClassSelectActivity with the child's materialTypeId. Both requests run on the io
 * scheduler and deliver on the main thread, apply data only when code is 0, and close the tips
 * dialog on completion or error.
 */
package com.soldelor.enterprise.project.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView

import com.blankj.ALog
import com.facebook.drawee.view.SimpleDraweeView
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.adapter.PersonaliseMainChildMaterialAdapter
import com.soldelor.enterprise.project.adapter.PersonaliseMainMaterialAdapter
import com.soldelor.enterprise.project.bean.MainChildMaterialModel
import com.soldelor.enterprise.project.bean.MainMaterialModel
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.utils.TipsDialogUtils

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PersonaliseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personalise)

        //请求获取接口数据
        getLeftBigData()

        //返回
        findViewById<ImageView>(R.id.back).setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View?) {
                onBackPressed()
            }
        })
    }

    //请求获取左侧大的类别
    private fun getLeftBigData() {
        RetroFactory.getInstance().getMainTypeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<MainMaterialModel> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: MainMaterialModel) {
                        // A non-zero code leaves the list empty; onComplete still closes the tips
                        // dialog.
                        if (t.code == 0) setNewData(t.data)
                    }

                    override fun onError(e: Throwable) {
                        ALog.d(e.toString())
                        TipsDialogUtils.dialogDissmiss()
                    }

                    override fun onComplete() {
                        TipsDialogUtils.dialogDissmiss()
                    }

                })
    }

    private fun setNewData(data: List<MainMaterialModel.DataBean>) {

        //类别为空时没有第一个类别, 不请求子类别
        if (data.isNotEmpty()) getChildTypeList(data[0].materialTypeId)

        findViewById<RecyclerView>(R.id.recyclerView2).layoutManager = LinearLayoutManager(this)
        val iv = findViewById<SimpleDraweeView>(R.id.simpleDraweeView)
        // The header image view is handed to the adapter together with the category list.
        val materialAdapter = PersonaliseMainMaterialAdapter(R.layout.activity_personalise_main_material_item, data, iv)
        findViewById<RecyclerView>(R.id.recyclerView2).adapter = materialAdapter

        // setIndex followed by notifyDataSetChanged redraws every row so the selection highlight
        // moves to the tapped category, and then the grid is reloaded for that category.
        materialAdapter.setOnItemClickListener { baseAdapter, view, position ->

            materialAdapter.setIndex(position)
            //刷新界面上的类别
            materialAdapter.notifyDataSetChanged()
            //请求对应的材料类别材料
            getChildTypeList(materialAdapter.data[position].materialTypeId)
        }
    }

    /**
     * Each successful response replaces the grid's adapter, so the grid shows the last response
     * that was applied.
     */
    private fun getChildTypeList(materialTypeId: Int) {
        RetroFactory.getInstance().getChildTypeList(materialTypeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :Observer<MainChildMaterialModel>{
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: MainChildMaterialModel) {
                        if (t.code == 0) setNewChildData(t.data)
                    }

                    override fun onError(e: Throwable) {
                        ALog.d(e.toString())
                        TipsDialogUtils.dialogDissmiss()
                    }

                    override fun onComplete() {
                        TipsDialogUtils.dialogDissmiss()
                    }

                })
    }

    private fun setNewChildData(data: List<MainChildMaterialModel.DataBean>) {
        // A new layout manager and adapter are set on each call. With three columns, 7 children
        // fill rows of 3, 3 and 1.
        findViewById<RecyclerView>(R.id.recyclerView3).layoutManager = GridLayoutManager(this,3)
        val adapter = PersonaliseMainChildMaterialAdapter(R.layout.activity_personalise_main_material_child_item, data)
        findViewById<RecyclerView>(R.id.recyclerView3).adapter = adapter
        adapter.setOnItemClickListener { baseAdapter, view, position ->
            var intent = Intent(this@PersonaliseActivity,AllClassSelectActivity::class.java)
            // The tapped child's materialTypeId is passed under the key "materialTypeId" for the
            // next screen.
            intent.putExtra("materialTypeId",data[position].materialTypeId)
            startActivity(intent)
        }
    }
}
