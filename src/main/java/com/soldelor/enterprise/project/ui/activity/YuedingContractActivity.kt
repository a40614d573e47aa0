/*
 * Loads the contract details for one appointment and fills the screen from them. Depending on the
 * returned status, it either lets the user edit and submit the deposit, work dates, remark,
 * discount and payment ratio, or shows the stored values read-only. onCreate reads appointId and
 * packageStatus from the intent and calls getData. getData stores the response in model, marks the
 * chosen packages and details, and wires the edit listeners. The confirm button calls yueding.
 * yueding either reroutes to updateSpecialOfferType or gathers the selected detail ids and form
 * fields, checks them and posts them with the picture part that onActivityResult put into map.
 * model must be loaded with code 0 before anything is sent.
 */
package com.soldelor.enterprise.project.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.BottomSheetDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import com.blankj.ALog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.soldelor.enterprise.R
import com.soldelor.enterprise.proder.api.model.DiscountsModel
import com.soldelor.enterprise.proder.api.model.ErpResult
import com.soldelor.enterprise.proder.ui.activity.imageselector.ImagesSelectorActivity
import com.soldelor.enterprise.proder.ui.view.bigimageview.ShowBigImageContainer
import com.soldelor.enterprise.proder.util.LogUtil
import com.soldelor.enterprise.proder.util.datePicker.AlertView
import com.soldelor.enterprise.proder.util.datePicker.OnConfirmeListener
import com.soldelor.enterprise.project.adapter.YuedingContractDiscountAdapter
import com.soldelor.enterprise.project.bean.YuedingContractAgreementBean
import com.soldelor.enterprise.project.bean.YuedingContractDetailsBean
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.utils.ToastUtil
import com.soldelor.enterprise.project.utils.UserInfoUtil
import com.soldelor.enterprise.project.view.dialog.CommentTipsDialog
import com.soldelor.enterprise.project.view.dialog.CommonDialog
import com.soldelor.enterprise.project.view.dialog.SelectRatioDialog

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.text.ParsePosition
import java.text.SimpleDateFormat

import kotlinx.android.synthetic.main.activity_yueding_contract.*

import okhttp3.MediaType
import okhttp3.RequestBody

class YuedingContractActivity : AppCompatActivity() {
    /**
     * Created empty in onCreate and filled by getData; the selected flags on its packages and
     * details are what yueding reads back when building the package id and detail ids.
     */
    lateinit var adapter: YuedingContractDiscountAdapter
    /**
     * Set only in getData's onNext, even when the response code is not 0, so yueding checks
     * isInitialized and the code before reading data.
     */
    lateinit var model: YuedingContractDetailsBean
    /**
     * Taken from the "appointId" extra, 0 when the extra is absent, and passed to every request
     * this screen makes.
     */
    var appointId: Int = 0
    /**
     * Multipart parts keyed by a header fragment; onActivityResult clears it before adding, so it
     * holds at most one picture, and a non-empty map counts as a picked deposit picture in
     * yueding's checks.
     */
    var map = hashMapOf<String, RequestBody>()
    /**
     * Reassigned each time depositCode runs; the confirm and cancel listeners read this field, so
     * they act on the latest dialog.
     */
    lateinit var dialog: CommonDialog
    /**
     * Read from the "packageStatus" extra; when it is 1, getData relabels the confirm button, and
     * that label makes yueding call updateSpecialOfferType instead of submitting.
     */
    var packageStatus = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_yueding_contract)
        // appointId is read before getData because the request uses it; the adapter is attached
        // first so onNext can hand it data with setNewData.
        appointId = intent.getIntExtra("appointId", 0)
        decoration_title.text = "合同约定"
        adapter = YuedingContractDiscountAdapter(R.layout.item_discount, ArrayList())
        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(this)
        back.setOnClickListener { onBackPressed() }
        btn_ok.setOnClickListener { yueding() }
        packageStatus = intent.getIntExtra("packageStatus", 0)
        getData()
    }

    //打开定金券码输入框
    fun depositCode(text: String) {
        // The dialog is built with an empty message and then pre-filled through messageText, which
        // the cast requires to be an EditText, with the cursor at the end; confirm copies
        // dialog.message into deposit_code, cancel leaves it unchanged.
        dialog = CommonDialog.Builder(this).setTitle("录入定金券码").setMessage("")
                .setOnConfirmClickListener("确定", object : CommonDialog.onConfirmClickListener {
                    override fun onClick(view: View?) {
                        deposit_code.text = dialog.message
                        dialog.dismiss()
                    }
                })
                .setOnCancelClickListener("取消", object : CommonDialog.onCancelClickListener {
                    override fun onClick(view: View?) {
                        dialog.dismiss()
                    }

                })
                .build().shown()
        (dialog.messageText as EditText).setText(text)
        (dialog.messageText as EditText).setSelection(text.length)
    }

    //定金金额弹出输入框
    fun depositMoney(text: String) {
        // The choices come from a fixed list holding only "1000"; tapping a row writes that string
        // into deposit_money and closes the sheet, while cancel closes it without touching the
        // field.
        val list = ArrayList<String>()
        list.add("1000")
        var bottomSheetDialog = BottomSheetDialog(this)
        val contentView = LayoutInflater.from(this).inflate(R.layout.listview_deposit, null)
        val listView = contentView.findViewById<ListView>(R.id.rlv_list)
        val cancle = contentView.findViewById<TextView>(R.id.tv_cancle)
        bottomSheetDialog.setContentView(contentView)
        cancle.setOnClickListener { bottomSheetDialog.dismiss() }
        bottomSheetDialog.show()
        listView.adapter = ListViewAdapter(this, list)
        listView.onItemClickListener =
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    deposit_money.text = list[position]
                    bottomSheetDialog.dismiss()
                }

    }

    /**
     * Recycles rows: a null convertView inflates item_tv and stores a new ViewHolder as its tag,
     * otherwise the tag is reused; positions index itemList directly and also serve as item ids.
     */
    class ListViewAdapter(private var activity: Activity, private var itemList: ArrayList<String>) : BaseAdapter() {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var view: View
            var holder: ViewHolder
            view = if (convertView == null) {
                View.inflate(activity, R.layout.item_tv, null).apply { holder = ViewHolder(this);tag = holder }
            } else {
                //有数据 不需要在构建视图了 还使用 转换后的图层
                holder = convertView.tag as ViewHolder
                convertView
            }
            holder.tv_item.text = itemList[position]
            return view
        }

        override fun getItem(position: Int): Any {
            return itemList[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getCount(): Int {
            return itemList.size
        }

        /**
         * Caches the tv_item lookup so a recycled row skips findViewById.
         */
        class ViewHolder(var view: View) {
            var tv_item = view.findViewById<TextView>(R.id.tv_item)
        }
    }

    //定金比例弹出选项框
    fun selectRatio() {
        // The dialog gets the paymentProportion view itself; yueding later reads whatever text
        // that view holds to build compensationRatio.
        SelectRatioDialog(this, paymentProportion).show()
    }

    //添加定金图图片选择
    fun selectPicture() {

        // Request code 1000 is the one onActivityResult handles, and a limit of one image matches
        // map holding a single picture part.
        var intent = Intent(this, ImagesSelectorActivity::class.java)
        intent.putExtra("selector_max_image_number", 1)
        intent.putExtra("selector_min_image_size", 20000)
        intent.putExtra("selector_show_camera", true)
        intent.putStringArrayListExtra("selector_initial_selected_list", arrayListOf())
        startActivityForResult(intent, 1000)
    }

    //定金图片放大显示
    fun showLargePicture(url: String) {
        // The viewer gets a one-item list and position 0, so it opens on that single picture.
        var list=ArrayList<String>()
        list.add(url)
        val intent = Intent(this, ShowBigImageContainer::class.java)
        intent.putExtra("position", 0)
        intent.putStringArrayListExtra("list", list)
        startActivity(intent)
    }


    //时间选择
    fun selectDate(textView: TextView) {
        // Years 2018 through 2100 are offered; the confirmed string goes to setText for the view
        // that was tapped.
        AlertView("请选择日期", this, 2018, 2100, object : OnConfirmeListener {
            override fun result(date: String) {
                setText(textView, date)
            }
        }).show()
    }

    //显示时间
    private fun setText(textView: TextView, date: String) {
        textView.text = date
        // The workday request fires only once both dates have text, so picking the first date
        // alone sends nothing; dates are turned from the X年Y月Z日 form into X-Y-Z first.
        if (!start_date.text.isBlank() && !end_date.text.isBlank()) {
            getWorkday(transformDate(start_date.text.toString()), transformDate(end_date.text.toString()))
        }
    }

    private fun transformDate(date: String): String {
        // 年 and 月 become dashes and 日 is dropped, so "X年Y月Z日" becomes "X-Y-Z".
        return date.replace("年", "-").replace("月", "-").replace("日", "")
    }

    //获取工作天数
    fun getWorkday(startDay: String, endDay: String) {
        // On a true status, info is cast to Double and truncated, so 12.0 shows as "12个工作日"; a
        // false status leaves workday as it was and errors are only logged.
        RetroFactory.getErpInstance().getWorkDay(startDay, endDay)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ErpResult> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(erpResult: ErpResult) {
                        if (erpResult.status) {
                            val day = erpResult.info as Double
                            workday.setText("${day.toInt()}个工作日")
                        }
                    }

                    override fun onError(e: Throwable) {
                        Log.d("Yueding", e.toString())
                    }
                })

    }

    private fun yueding() {

       var btn_okText= btn_ok.text
        // The label is set in getData only when packageStatus is 1, so the button text decides
        // between the package change and a normal submit.
        if("更改合同优惠"==btn_okText){
            updateSpecialOfferType()
        }else{
        // Nothing is sent before the details have loaded, or when their load failed.
        if (!this::model.isInitialized || model.code != 0) {
            ToastUtil.showToast("暂无数据")
            return
        }
        //获取选择的优惠包id
        var ids = ""
        var packageId = 0
        for (discountPackage in model.data.discountPackage) {
            if (discountPackage.selected) {
                var num = 0
                packageId = discountPackage.package_id
                for (detail in discountPackage.detail) {
                    if (detail.selected) {
                        num++
                        if (num == 1) {
                            ids = detail.detail_id
                            continue
                        }
                        ids += "," + detail.detail_id
                    }
                }
            }
        }

        var inputRemark = ed_remark.text.toString()
        var discountprice = ed_discountprice0.text.toString()
        var depositCode = deposit_code.text.toString()
        var depositMoney = deposit_money.text.toString()
        var startDate = start_date.text.toString()
        var endDate = end_date.text.toString()
        // The deposit fields are all or nothing: if any of the code, the amount or a picked
        // picture is present, all three are required; leaving all three empty passes.
        if (depositCode.isNotBlank() || depositMoney.isNotBlank() || !map.isEmpty()) {
            if (depositCode.isBlank()) {
                ToastUtil.showToast("请填写定金券码！")
                return
            }
            if (depositMoney.isBlank()) {
                ToastUtil.showToast("请填写定金券金额！")
                return
            }
            if (map.isEmpty()) {
                ToastUtil.showToast("请上传定金券照片！")
                return
            }
        }
        // Only checked when both dates are present; equal dates are refused as well as an end
        // before the start.
        if (!startDate.isBlank() && !endDate.isBlank()) {
            // Both strings go through the same conversion and pattern, so they compare on equal
            // terms; parsing from ParsePosition(0) stops where the pattern ends, so the trailing
            // dash left by replacing 日 is ignored.
            var startDatel = SimpleDateFormat("yy-MM-dd").parse(startDate.replace("年","-").replace("月","-").replace("日","-"), ParsePosition(0)).time
            var endDateL = SimpleDateFormat("yy-MM-dd").parse(endDate.replace("年","-").replace("月","-").replace("日","-"), ParsePosition(0)).time
            if (startDatel >= endDateL) {
                ToastUtil.showToast("请确定完工时间大于开工时间！")
                return
            }
        }
        // Reverses the display form set in getData: "(a；b)" becomes "a;b"; an empty view sends an
        // empty string.
        var compensationRatio=""
        if (paymentProportion.text.isEmpty()) {
        }else{
            compensationRatio=paymentProportion.text.toString().replace("(","").replace(")","").replace("；",";")
        }

        // A blank discount uses the call without a discount price. Otherwise the text is sent as a
        // Float; text that is no number (such as ".") is refused.
        if (discountprice.isBlank()) {
            // The dates are sent in their displayed 年月日 form, not the dashed form used for the
            // workday request; onNext toasts the returned data, errors toast and keep the screen
            // open, and completion closes it.
            RetroFactory.getInstance().add_contract_agreement(appointId, packageId, inputRemark, ids, depositCode, depositMoney, startDate, endDate,map,compensationRatio)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<YuedingContractAgreementBean> {
                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onNext(contractModel: YuedingContractAgreementBean) {
                            ToastUtil.showToast(contractModel.data.toString())

                        }

                        override fun onError(e: Throwable) {
                            ToastUtil.showToast(e.toString())
                        }

                        override fun onComplete() {
                            finish()
                        }
                    })
        } else {
            // toFloatOrNull turns "12.5" into 12.5f; text with no number gives null.
            val discount = discountprice.toFloatOrNull()
            if (discount == null) {
                ToastUtil.showToast("优惠金额格式不正确")
                return
            }
            // Same request as the blank-discount branch plus the parsed discount, with the same
            // toast and finish handling.
            RetroFactory.getInstance().add_contract_agreement(appointId, packageId, inputRemark, ids, discount, depositCode, depositMoney, startDate, endDate, map,compensationRatio)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<YuedingContractAgreementBean> {
                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onNext(contractModel: YuedingContractAgreementBean) {
                            ToastUtil.showToast(contractModel.data.toString())

                        }

                        override fun onError(e: Throwable) {
                            ToastUtil.showToast(e.toString())
                        }

                        override fun onComplete() {
                            finish()
                        }
                    })
        }
        }
    }


    private fun getData() {
        // The review info is requested for this appointment and the current employee's position
        // id.
        RetroFactory.getInstance().get_review_info(appointId, UserInfoUtil.getEmployeePositionId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<YuedingContractDetailsBean> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(contractModel: YuedingContractDetailsBean) {
                        // Stored before the code check; yueding sends nothing while the code is
                        // not 0.
                        model = contractModel
                        if (contractModel.code != 0) {
                            return
                        }

                        // The contract link and every view below are filled only after a 0 code,
                        // so a failed code leaves the screen in its layout defaults.
                        ll_contract_content.setOnClickListener {
                            val intent = Intent(this@YuedingContractActivity, WebActivity::class.java)
                            intent.putExtra("url", contractModel.data.contarctLink)
                            startActivity(intent)
                        }
                        tv_address.text = contractModel.data.address
                        tv_name.text = contractModel.data.customerName
                        tv_phone.text = contractModel.data.customerPhone
                        tv_contract_type.text = contractModel.data.contractGenre
                        tv_total_price.text = "¥" + contractModel.data.price
                        // Semicolons are shown full-width inside parentheses; yueding strips both
                        // back off before sending.
                        if (contractModel.data.paymentProportion.length > 0) {
                            paymentProportion.text = "(" + contractModel.data.paymentProportion.replace(";", "；") + ")"
                        }

                        // Flags are set before setNewData so the list shows the stored choice and
                        // yueding reads it back; every detail is compared with every selected
                        // detail by id.
                        for (discountPackage in contractModel.data.discountPackage) {
                            if (discountPackage.package_id == contractModel.data.selectPackageId) {
                                discountPackage.selected = true
                            }
                            for (detail in discountPackage.detail) {
                                for (selectedDetail in contractModel.data.selectPackageDetail) {
                                    if (detail.detail_id == selectedDetail.detail_id) {
                                        detail.selected = true
                                    }
                                }

                            }
                        }


                        adapter.setNewData(contractModel.data.discountPackage)
                        // Names are comma-joined, so ["A","B"] gives "A,B"; an empty list leaves
                        // the text empty.
                        var solutionName = ""
                        var i = 0
                        for (s in contractModel.data.solutionName) {
                            i++
                            if (i == 1) {
                                solutionName = s
                            } else
                                solutionName += "," + s
                            LogUtil.d("!!!", s)
                        }
                        // packageContent takes the first line, then each selected detail is
                        // numbered, such as "1:x" and "2:y", with a newline after each except the
                        // last.
                        var packageName = ""
                        if (!contractModel.data.packageContent.isBlank()) {
                            packageName = contractModel.data.packageContent + "\n"
                        }
                        var j = 0

                        for (detail in contractModel.data.selectPackageDetail) {
                            j++
                            if (j < contractModel.data.selectPackageDetail.size) {
                                packageName += j.toString() + ":" + detail.detail_name + "\n"
                            } else {
                                packageName += j.toString() + ":" + detail.detail_name
                            }
                        }


                        tv_solution_name.setText(solutionName)
                        // Status 0 is the editable form; statuses 1, 2 and 4 take the read-only
                        // branch, and any other status wires neither set of listeners.
                        if (contractModel.data.status == 0) {
                            ll_btn_shenhe.visibility = View.GONE
                            start_date.setOnClickListener { selectDate(start_date) }
                            end_date.setOnClickListener { selectDate(end_date) }
                            ll_deposit_picture.setOnClickListener { selectPicture() }
                            deposit_code.setOnClickListener { depositCode(deposit_code.text.toString()) }
                            deposit_money.setOnClickListener { depositMoney(deposit_money.text.toString()) }
                            ll_yueding.visibility = View.VISIBLE
                            ll_shenhe.visibility = View.GONE
                            ll_ed_discountprice0.visibility = View.VISIBLE
                            // The tiny threshold treats a zero discount as absent, so the field
                            // stays empty instead of showing 0.0.
                            if (contractModel.data.discounts > 0.00000001) {
                                ed_discountprice0.setText(contractModel.data.discounts.toString())
                            }
                            ll_compensation.setOnClickListener { selectRatio() }
                            // Relabeling here reroutes the confirm button through
                            // updateSpecialOfferType.
                            if(packageStatus==1){
                                btn_ok.setText("更改合同优惠")
                            }

                        } else if (contractModel.data.status == 1 || contractModel.data.status == 2 || contractModel.data.status == 4) {
                            // The viewer opens only when a picture URL was stored.
                            ll_deposit_picture.setOnClickListener {
                                if (!contractModel.data.downPaymentTicketPic.isBlank()) {
                                    showLargePicture(contractModel.data.downPaymentTicketPic)
                                }
                            }
                            deposit_code.text = contractModel.data.downPaymentTicketCode
                            deposit_money.text = contractModel.data.downPaymentTicketPrice
                            Glide.with(this@YuedingContractActivity).load(contractModel.data.downPaymentTicketPic).into(deposit_picture)
                            start_date.text = contractModel.data.startWorkDate
                            end_date.text = contractModel.data.endWorkDate
                            // The server dates are sent as they are for the workday count, and
                            // only when a start date exists.
                            if (contractModel.data.startWorkDate.length > 0) {
                                getWorkday(contractModel.data.startWorkDate, contractModel.data.endWorkDate)

                            }


                            ll_remark1.visibility = View.VISIBLE
                            ed_remark1.isEnabled = false
                            ll_yueding.visibility = View.GONE
                            ll_shenhe.visibility = View.VISIBLE
                            ed_discountprice.isEnabled = false
                            ll_ed_discountprice.setBackground(null)
                            ed_shenheyijian.isEnabled = false
                            ll_btn_shenhe.visibility = View.GONE
                            ll_ed_shenheyijian.setBackground(null)
                            // With packageStatus 1 the confirm button stays visible for the
                            // package change; otherwise the whole confirm row is hidden, since
                            // nothing else can be submitted in this state.
                            if(packageStatus==1){
                                btn_ok.setText("更改合同优惠")
                            }else{
                                ll_ok.visibility=View.GONE
                            }
                            add_picture.visibility = View.GONE
                            // A stored discount is shown with a currency sign; none hides the
                            // discount row.
                            if (contractModel.data.discounts > 0.00000001) {
                                ed_discountprice.setText("￥" + contractModel.data.discounts)
                            } else {
                                ll_discountprice.visibility = View.GONE
                            }
                            add_picture.visibility = View.GONE
                            deposit_picture.visibility = View.VISIBLE
                        }
                        // append adds to any text already in the fields; with no remark, the
                        // read-only remark row is hidden.
                        if (!contractModel.data.remark.isBlank()) {
                            ed_remark.text.append(contractModel.data.remark)
                            ed_remark1.text.append(contractModel.data.remark)
                        }else{
                            ll_remark1.visibility = View.GONE
                        }
                        if (!packageName.isBlank()) {
                            tv_shenpineirong.text = packageName
                            ll_shenpineirong.visibility = View.VISIBLE
                        } else {
                            ll_shenpineirong.visibility = View.GONE
                        }
                        // Without a review note, its whole row is hidden.
                        if (!contractModel.data.checkNote.isBlank()) {
                            ed_shenheyijian.setText(contractModel.data.checkNote)
                        } else {
                            ll_shenpiyijian.visibility = View.GONE
                        }
                    }

                    // The error only toasts; model stays unset, so yueding refuses to send later.
                    override fun onError(e: Throwable) {
                        ALog.d(e.toString())
                        ToastUtil.showToast("获取数据失败")
                        onComplete()
                    }

                    override fun onComplete() {
                    }

                })

    }

    /**
     * Only an OK result for request 1000 with non-null data is handled; anything else leaves the
     * picture and map unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> when (requestCode) {
                1000->if(data!=null){
                    add_picture.visibility = View.GONE
                    deposit_picture.visibility = View.VISIBLE
                    var selectedPaths = data.getStringArrayListExtra("selector_results")
                    // Only the first returned path is used, matching the limit of one image set in
                    // selectPicture.
                    val path = selectedPaths?.get(0)
                    val file = File(path)
                    val requestOptions = RequestOptions()
                    Glide.with(this).load(file).apply(requestOptions).into(deposit_picture)
                    // The key closes the quoted part name and appends a filename, so inside a
                    // form-data name="…" header it reads name="pic[]";filename="photo.jpg". The
                    // key includes the file name. Only one picture is sent, so an earlier pick is
                    // dropped first.
                    val key = "pic[]\";filename=\""+file.name
                    val body = RequestBody.create(MediaType.parse("image/*"), file)
                    map.clear()
                    map[key]=body
                }
            }
        }
    }
//更换优惠包
    private fun updateSpecialOfferType() {
        // Asks for confirmation first; the right button sends the change for appointId, and the
        // left one only closes the dialog.
        val dialog = CommentTipsDialog(this, R.style.dialog, "确定更改优惠包？")
        dialog.show()
        dialog.setListener(object : CommentTipsDialog.OnRightAndLeftClickListener {
            override fun onClickRight(dialog: CommentTipsDialog) {
                RetroFactory.getErpInstance().updateSpecialOfferType(appointId).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<DiscountsModel> {
                            override fun onSubscribe(d: Disposable) {
                            }

                            // Any reply closes the dialog, shows its info text and closes the
                            // screen, whatever that info says.
                            override fun onNext(discountsModel: DiscountsModel) {
                                dialog.dismiss()
                                Toast.makeText(this@YuedingContractActivity, discountsModel.info, Toast.LENGTH_LONG).show()
                                finish()
                            }

                            override fun onError(e: Throwable) {
                                // On failure the dialog stays open, so the user can try again or
                                // cancel.
                                Toast.makeText(this@YuedingContractActivity, e.localizedMessage ?: e.toString(), Toast.LENGTH_LONG).show()
                            }

                            override fun onComplete() {
                            }
                        })
            }

            override fun onClickLeft(dialog: CommentTipsDialog) {
                dialog.dismiss()
            }
        })
    }
}
