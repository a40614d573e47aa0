/*
 * Start screen that offers login, registration and exit. Login and registration open for a result
 * with request codes 1 and 2, and a RESULT_OK from either one closes this screen and returns OK to
 * its own caller. Both the back key and the exit icon open a confirmation dialog whose second
 * button calls exitAllActivity. A static field holds the current instance while it is alive.
 */
package com.soldelor.enterprise.proder.ui.activity.userlogin;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.soldelor.enterprise.R;
import com.soldelor.enterprise.proder.ui.activity.BaseActivity;
import com.soldelor.enterprise.proder.util.LogUtil;
import com.soldelor.enterprise.proder.util.UserInfoUtil;
import com.soldelor.enterprise.project.ui.activity.LoginActivity;

public class UserLoginRegActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack;
    private Button btnLogin;
    private Button btnRegister;

    /**
     * Set to the latest instance on each create and cleared when that instance is destroyed.
     */
    public static UserLoginRegActivity userLoginReg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userloginreg);
        initView();
    }

    private void initView() {
        userLoginReg = this;
        ivBack = findViewById(R.id.login_exit);//返回键
        btnLogin = findViewById(R.id.user_login);//登录
        btnRegister = findViewById(R.id.user_register);//注册
        ivBack.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_exit:
                exitApp();
                break;
            case R.id.user_login://用户登录
                // The stored phone is cleared so the login screen shows its form instead of
                // going straight to the main screen.
                UserInfoUtil.saveUserPhone("");
                // Request code 1 identifies the login screen when onActivityResult checks the
                // result.
                startActivityForResult(new Intent(this, LoginActivity.class), 1);
                break;
            case R.id.user_register://用户注册
                Intent intent = new Intent(this, RegisterActivity.class);
                // 0 selects registration mode in RegisterActivity, and request code 2 identifies
                // that screen in onActivityResult.
                intent.putExtra("isforget", 0);
                startActivityForResult(intent, 2);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a newer instance, set by a later onCreate, from being cleared
        // when an older instance is destroyed.
        if (userLoginReg == this) userLoginReg = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground: a stored user id with no token
        // produces the expired-login toast.
        if(UserInfoUtil.getUserId()!=null&&UserInfoUtil.getUserToken()==null){
            toast("登录失效，请重新登录！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.e("UserLoginReg", (RESULT_OK == resultCode) + "");
        // Only RESULT_OK from request 1 or 2 closes this screen and passes OK up. Other
        // results leave it open.
        if ((requestCode == 1||requestCode == 2) && RESULT_OK == resultCode) {
            setResult(RESULT_OK);
            finish();//结束登录注册主界面
        }
    }

    @Override
    public void onBackPressed() {
        exitApp();
    }

    //退出App提醒
    private void exitApp() {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.setTitle("退出提醒");
        dialog.content("是否退出App？");
        // The first listener only dismisses the dialog; the second calls exitAllActivity and then
        // dismisses it.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                exitAllActivity();
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
