/*
 * Presenter for a user-info screen: it loads the stored head portrait, opens a one-picture image
 * selector, shows a chosen picture and keeps a compressed copy as a multipart part, and submits
 * profile edits together with that part. Results and errors go back through the UserInfoMvpView
 * callbacks. Calls made through safe calls do nothing once the view is detached. openImageList,
 * showDate and getHeader cast the context or use !!, so they need an attached view whose context
 * is an Activity. A picture is sent only if setImages ran before setUserInfo; otherwise the map
 * passed to the request is empty.
 */
package com.soldelor.enterprise.proder.ui.activity.userinfo.persenter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.qqtheme.framework.picker.DatePicker

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.soldelor.enterprise.R
import com.soldelor.enterprise.proder.api.HttpMethods
import com.soldelor.enterprise.proder.api.model.UserInfoPerModel
import com.soldelor.enterprise.proder.ui.activity.imageselector.ImagesSelectorActivity
import com.soldelor.enterprise.proder.ui.activity.userinfo.mvpview.UserInfoMvpView
import com.soldelor.enterprise.proder.ui.view.YuanImageView
import com.soldelor.enterprise.proder.util.ImageUtil
import com.soldelor.enterprise.proder.util.LogUtil
import com.soldelor.enterprise.project.utils.UserInfoUtil

import io.reactivex.observers.DisposableObserver

import java.io.File

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * The part added by setImages stays in imageMap and goes out with every later setUserInfo call,
 * until the next setImages replaces it.
 */
class UserInfoPersneter(private var userInfoMvpView: UserInfoMvpView?) {

    //上传图片文件数据
    private val imageMap = HashMap<String, RequestBody>()

    /**
     * After this, the safe calls in onNext and onError do nothing, so a response that arrives
     * after the screen is gone is dropped.
     */
    fun detachView() {
        userInfoMvpView = null
    }

    /**
     * The same default_contact_icon is shown while the image loads and when loading fails.
     */
    fun showHeadPortrait(imageView: ImageView): Unit {
        val options = RequestOptions()
                .placeholder(R.drawable.default_contact_icon)
                .error(R.drawable.default_contact_icon)
        Glide.with(userInfoMvpView?.getJhomeContext())
                .load(UserInfoUtil.getHeadPortrait()) //加载图片
                .apply(options)
                .into(imageView)
    }

    fun openImageList() {
        // The selector is set up to allow one picture, with the camera shown and an empty initial
        // selection.
        val intent = Intent(userInfoMvpView?.getJhomeContext(), ImagesSelectorActivity::class.java)
        intent.putExtra("selector_max_image_number", 1)
        /*最小照片大小*/
        intent.putExtra("selector_min_image_size", 20000)
        intent.putExtra("selector_show_camera", true)
        val mSelectPath = ArrayList<String>()
        intent.putStringArrayListExtra("selector_initial_selected_list", mSelectPath)
        // The cast fails if the view is detached or its context is not an Activity.
        val context:Activity = userInfoMvpView?.getJhomeContext() as Activity
        // Request code 1, so the Activity's onActivityResult has to look for 1 to receive the
        // picked path.
        context.startActivityForResult(intent, 1)
    }

    /**
     * uri is used as a file path: the full-size file is shown in imageView, while only the scaled
     * copy from ImageUtil.scal is uploaded.
     */
    fun setImages(uri: String, imageView: YuanImageView): Unit {
        val file = File(uri)
        val options = RequestOptions()
                .placeholder(R.drawable.default_contact_icon)
                .error(R.drawable.default_contact_icon)
        Glide.with(userInfoMvpView?.getJhomeContext())
                .load(file)
                .apply(options)
                .into(imageView)
        //压缩图片
        val scaledFile = ImageUtil.scal(uri)
        val fileBody =
                RequestBody.create(MediaType.parse("image/*"), scaledFile);

        // The key carries the part name and the filename of the scaled file. An earlier pick is
        // dropped first, so only the newest picture is uploaded.
        imageMap.clear()
        imageMap.put("pic[]\";filename=\"" + scaledFile.name, fileBody)
    }

    /**
     * 提交数据 修改用户信息
     */
    fun setUserInfo(nickName: String, phone: String, birthday: String, email: String, gender: Int) {
        // The user id is turned into a String by prefixing "" before it goes into the request.
        LogUtil.e("nickName=$nickName,phone=$phone,birthday=$birthday,emial=$email,gender=$gender" + UserInfoUtil.getUserId())
        userInfoMvpView?.showProgressIndicator("数据保存中...")
        // imageMap is passed as it stands, so it holds either nothing or the part from the most
        // recent setImages call.
        HttpMethods.getInstance().setUserInfo("" + UserInfoUtil.getUserId(), nickName, phone, birthday, email
                , "", gender, imageMap).subscribe(object : DisposableObserver<UserInfoPerModel>() {
            override fun onComplete() {

            }

            override fun onNext(t: UserInfoPerModel) {
                // The returned model goes to the view unchanged; presenting the saved data is up
                // to showRepositories.
                userInfoMvpView?.showRepositories(t)
            }

            override fun onError(e: Throwable) {
                LogUtil.d("error" + e.message)
                // Falls back to toString() when the throwable has no message, so the view always
                // gets a non-null text.
                userInfoMvpView?.showMessage(e.message ?: e.toString())
            }

        })
    }

    /**
     * 显示生日
     */
    fun showDate(textView: TextView) {
        // The range runs from 1990-01-01 to 2050-12-30, and 2018-08-01 is preselected; the header
        // built by getHeader supplies the only buttons that write a result.
        val picker = DatePicker(userInfoMvpView!!.getJhomeContext() as Activity, 0)
        picker.setUseWeight(true)
        picker.setHeaderView(getHeader(picker, textView))
        picker.setRangeStart(1990, 1, 1)//开始日期
        picker.setRangeEnd(2050, 12, 30)//结束日期
        picker.setSelectedItem(2018, 8, 1)//默认选中
        picker.show()
    }

    /**
     * Builds the picker's header with cancel and confirm buttons; cancel just closes the picker,
     * while confirm also writes the date to textView.
     */
    private fun getHeader(picker: DatePicker, textView: TextView): View {
        val view = LayoutInflater.from(userInfoMvpView!!.getJhomeContext()).
                inflate(R.layout.item_timer_header, null)
        val cancel = view.findViewById<TextView>(R.id.timer_cancel)
        val confirm = view.findViewById<TextView>(R.id.timer_queding)
        cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                picker.dismiss()
            }
        })
        confirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Parts are joined without zero padding; for example, year 2018, month 8, day 1
                // gives "2018-8-1".
                textView.text = picker.selectedYear.toString() + "-" + picker.selectedMonth + "-" + picker.selectedDay
                picker.dismiss()
            }
        })
        return view;
    }
}
