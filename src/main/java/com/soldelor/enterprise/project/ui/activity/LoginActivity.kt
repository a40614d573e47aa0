/*
 * Acts as the launch and login screen on the MVP base: the activity only renders and forwards
 * input, while LoginPresenter decides what happens and calls back through the LoginContract.View
 * methods here. The login form stays hidden until requestFilePermisson runs, so the user sees the
 * form only if the presenter chooses that callback.
 */
package com.soldelor.enterprise.project.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.view.View

import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.base.MvpActivity
import com.soldelor.enterprise.project.contract.LoginContract
import com.soldelor.enterprise.project.presenter.LoginPresenter
import com.soldelor.enterprise.project.utils.TipsDialogUtils
import com.soldelor.enterprise.project.utils.ToastUtil
import com.soldelor.enterprise.project.utils.UserInfoUtil
import kotlinx.android.synthetic.main.activity_login.*

/*
登录（启动页）
 */
class LoginActivity : MvpActivity<LoginPresenter>(), LoginContract.View, View.OnClickListener {

    // Request code that tags the storage permission prompt.
    private val requestStorageCode = 111

    override fun getLayoutInId(): Int = R.layout.activity_login

    override fun intView() {
        // The listener is attached before checkLogin, so the button works as soon as the form
        // appears.
        btn_login.setOnClickListener(this)
        //已登录直接进入首页，否则显示登录表单
        presenter.checkLogin()
    }

    override fun createPresenter(): LoginPresenter = LoginPresenter()

    override fun noDate() {
    }

    // Asks for read and write storage only when either one is missing, then shows the form at once
    // without waiting for the answer, so a denial still leaves login usable.
    override fun requestFilePermisson() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    requestStorageCode)
        }
        ll_login_form.visibility = View.VISIBLE
    }

    override fun jumpMainActivity() {
        // Any tips dialog is dismissed before this activity finishes.
        TipsDialogUtils.dialogDissmiss()
        startActivity(Intent(this, MainActivity::class.java))
        //由失效重登打开时, 通知 UserLoginRegActivity 一并关闭
        setResult(RESULT_OK)
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_login -> {
                // Both fields are trimmed first, so input of only spaces counts as empty and stops
                // with a toast before the presenter is called.
                val phone = et_phone.text.toString().trim()
                val pwd = et_password.text.toString().trim()
                if (phone.isEmpty()) {
                    ToastUtil.showToast("请输入手机号")
                    return
                }
                if (pwd.isEmpty()) {
                    ToastUtil.showToast("请输入密码")
                    return
                }
                presenter.userLogin(phone, pwd, UserInfoUtil.getDeviceToken())
            }
        }
    }
}
