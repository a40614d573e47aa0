/*
 * Lets the user set a new password for the phone number prefilled from UserInfoUtil, using three
 * backend steps reached through RetroFactory. The user first loads an image code, then types it to
 * request an SMS code, and then submits the new password with that SMS code. Each request runs on
 * the IO scheduler and reports back on the main thread, and a response code of 0 means success.
 * After an SMS is sent, a 60-second countdown tracked by isGet blocks further SMS requests.
 */
package com.soldelor.enterprise.project.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.support.v7.app.AppCompatActivity
import android.text.Editable
import android.util.Log
import android.view.View
import android.widget.TextView
import com.blankj.ALog
import com.bumptech.glide.Glide
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.bean.GrabSheetModel
import com.soldelor.enterprise.project.bean.ImageCodeModel
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.utils.ToastUtil
import com.soldelor.enterprise.project.utils.UserInfoUtil
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_change_ass_word.*

class ChangeAssWordActivity : AppCompatActivity() {

    // True while the SMS countdown runs: it is set on every tick and cleared in onFinish, so the
    // SMS button sends a new request only after the timer has ended.
    var isGet = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_ass_word)
        basics_back.visibility = View.VISIBLE
        basics_back.setOnClickListener {
            onBackPressed()
        }
        val title: TextView = title_bar.findViewById(R.id.title)
        title.text = "修改密码"
        // The phone field is filled from the stored user phone, and its current text is what all
        // three requests send.
        phone.text = Editable.Factory.getInstance().newEditable(UserInfoUtil.userPhone)
        get_image_code.setOnClickListener {
            getImageCode()
        }
        // Tapping the loaded image requests a fresh one, just as the text button it replaced did.
        image_code.setOnClickListener {
            getImageCode()
        }
        // An SMS request needs the image code first, because getSnsCode sends it along with the
        // phone.
        get_sns_code.setOnClickListener {
            var imageCode = edit_image_code.text.toString()
            if (imageCode.trim() == "") {
                ToastUtil.showToast("请输入图形验证码")
                return@setOnClickListener
            }
            if (isGet) {
                ToastUtil.showToast("请稍后...")
            } else {
                getSnsCode()
            }
        }
        // Checks run in order and stop at the first failure with a toast. The image code is
        // checked here but is not passed to saveNewPassword; only the SMS code travels with the
        // password.
        save_new_password.setOnClickListener {
            var newPassword = new_password.text.toString()
            if (newPassword.trim() == "") {
                ToastUtil.showToast("请输入新密码")
                return@setOnClickListener
            }
            //再次输入密码
            var newPassword2 = new_password2.text.toString()
            if (newPassword2.trim() == "") {
                ToastUtil.showToast("请再次输入新密码")
                return@setOnClickListener
            }
            if (new_password2.text.toString().trim() != new_password.text.toString()) {
                ToastUtil.showToast("2次输入的密码不一致")
                return@setOnClickListener
            }
            //图形验证码
            var imageCode = edit_image_code.text.toString()
            if (imageCode.trim() == "") {
                ToastUtil.showToast("请输入图形验证码")
                return@setOnClickListener
            }
            //短信验证码
            var smsCode = this.smsCode.text.toString()
            if (smsCode.trim() == "") {
                ToastUtil.showToast("请输入短信验证码")
                return@setOnClickListener
            }

            // The trimmed second entry is the value sent as the new password.
            saveNewPassword(new_password2.text.toString().trim(), smsCode)
        }
    }

    // Sends the phone, new password and SMS code. On code 0 the activity finishes; otherwise the
    // server's msg is shown and the form stays open for another try.
    private fun saveNewPassword(newPassword: String, smsCode: String) {
        RetroFactory.getInstance().updatePwd(phone.text.toString(), newPassword, smsCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<GrabSheetModel> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: GrabSheetModel) {
                    if (t.code == 0) {
                        ToastUtil.showToast("密码修改成功")
                        finish()
                    } else {
                        ToastUtil.showToast(t.msg)
                    }
                }

                // Network or parsing failures show the exception's message. The manual onComplete
                // call has no effect because onComplete is empty.
                override fun onError(e: Throwable) {
                    ALog.d(e.toString())
                    ToastUtil.showToast(e.localizedMessage)
                    onComplete()
                }

            })
    }

    // Runs a 60000 ms timer that ticks every 1000 ms and turns the SMS button into a seconds
    // label. millisUntilFinished / 1000 truncates, so 59400 ms left shows 59. onFinish restores
    // the button label and clears isGet.
    private fun CountDown() {
        object : CountDownTimer(60000, 1000) {
            override fun onFinish() {
                get_sns_code.text = "点击获取"
                isGet = false
            }

            override fun onTick(millisUntilFinished: Long) {
                get_sns_code.text = (millisUntilFinished / 1000).toString()
                isGet = true
            }

        }.start()
    }

    /**
     * 获取短信验证码
     */
    private fun getSnsCode() {
        // Sends the phone and the trimmed image code. Only code 0 starts the countdown, so if the
        // image code is rejected, the button can be used again at once.
        RetroFactory.getInstance()
            .apiFindpasswordSms(phone.text.toString(), edit_image_code.text.toString().trim())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<GrabSheetModel> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(model: GrabSheetModel) {
                    if (model.code == 0) {
                        CountDown()
                    } else {
                        ToastUtil.showToast(model.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    ALog.d(e.toString())
                    ToastUtil.showToast(e.localizedMessage)
                    onComplete()
                }
            })


    }

    /**
     * 获取图形验证码
     */
    private fun getImageCode() {
        // Requests an image code for the phone in the field. The response carries a URL that Glide
        // loads into image_code.
        RetroFactory.getInstance().getcode(phone.text.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ImageCodeModel> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(imageCodeModel: ImageCodeModel) {
                    // On success the text button is hidden and the image is shown in its place. A
                    // non-zero code changes nothing and shows no message.
                    if (imageCodeModel.code == 0) {
                        get_image_code.visibility = View.GONE
                        image_code.visibility = View.VISIBLE
                        Log.d("HttpUrl", imageCodeModel.data.imageUrl)
                        Glide.with(this@ChangeAssWordActivity).load(imageCodeModel.data.imageUrl)
                            .into(image_code)
                    }
                }

                // Failures are only logged, so the screen stays as it was and the user can tap
                // again.
                override fun onError(e: Throwable) {
                    ALog.d(e.toString())
                    onComplete()
                }

            })
    }
}
