/*
 * Drives one screen that serves both account registration and password reset, picked by the
 * integer extra "isforget" read once in initView: 1 selects reset mode, and any other value,
 * including the default 0 when the extra is absent, selects registration. Every tap goes through
 * onClick, which runs the validators in order and only then calls one of the HttpLoginMethods
 * requests. Each request reports back through a DisposableObserver that shows a toast. Requesting
 * a phone code needs a phone number and a filled picture code, and it also starts a background
 * countdown that posts one message per second to the handler, which rewrites and finally
 * re-enables the phone-code button. The field isforget is the shared state that picks between the
 * register and reset calls, both when sending the code and when submitting.
 */
package com.soldelor.enterprise.proder.ui.activity.userlogin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.soldelor.enterprise.R;
import com.soldelor.enterprise.proder.api.HttpLoginMethods;
import com.soldelor.enterprise.proder.api.model.login.PhotoCodeModel;
import com.soldelor.enterprise.proder.api.model.login.RegisterModel;
import com.soldelor.enterprise.proder.ui.activity.BaseActivity;
import com.soldelor.enterprise.proder.util.LogUtil;

import io.reactivex.observers.DisposableObserver;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private ImageView regExit;
    private ImageView ivPhotoCode;
    private ImageView agreementExit;
    private EditText etUserPhone;
    private EditText etUserPhotoCode;
    private EditText etUserPhoneCode;
    private EditText etUserPwd;
    private EditText etUserRePwd;
    private Button regConfirm;
    private TextView userAgreement;
    private TextView userContext;
    private TextView userPhotoCode;
    private TextView userPhoneCode;

    private LinearLayout llAgreement;
    private RelativeLayout RlAgreement;
    /**
     * 1 means password-reset mode; it is set only in initView and read by onClick to choose which
     * requests to send.
     */
    private int isforget;
    private TextView userRegText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initView();
    }

    private void initView() {
        // A missing extra yields 0, so a plain launch opens in registration mode.
        isforget = getIntent().getIntExtra("isforget", 0);
        llAgreement = findViewById(R.id.ll_agreement);
        userRegText = findViewById(R.id.user_reg_text);
        regConfirm = findViewById(R.id.register);
        if (isforget == 1) {
            // INVISIBLE rather than GONE keeps the agreement row's space, so the views below it do
            // not shift in reset mode.
            llAgreement.setVisibility(View.INVISIBLE);
            userRegText.setText("忘记密码");
            regConfirm.setText("提交");
        }
        etUserPhone = findViewById(R.id.user_phone);
        etUserPhotoCode = findViewById(R.id.user_photo_code);
        etUserPhoneCode = findViewById(R.id.user_phone_code);
        etUserPwd = findViewById(R.id.user_reg_pwd);
        etUserRePwd = findViewById(R.id.user_regre_pwd);
        ivPhotoCode = findViewById(R.id.iv_photo_code);
        regExit = findViewById(R.id.reg_exit);
        agreementExit = findViewById(R.id.agreement_exit);
        userPhoneCode = findViewById(R.id.tv_phonecode_get);
        userPhotoCode = findViewById(R.id.tv_photocode_get);
        userAgreement = findViewById(R.id.user_agreement);
        userContext = findViewById(R.id.user_context);
        // Lets the agreement text scroll within the TextView's bounds when it is longer than the
        // view.
        userContext.setMovementMethod(ScrollingMovementMethod.getInstance());
        RlAgreement = findViewById(R.id.rl_agreement);

        ivPhotoCode.setOnClickListener(this);
        regExit.setOnClickListener(this);
        regConfirm.setOnClickListener(this);
        userPhoneCode.setOnClickListener(this);
        userPhotoCode.setOnClickListener(this);
        userAgreement.setOnClickListener(this);
        agreementExit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reg_exit://关闭页面
                finish();
                break;
            case R.id.tv_photocode_get://获取图片验证码
                // The validators run before any request; each shows its own toast and returns
                // false on failure, so nothing is sent for a bad number.
                if (etIsPhone()) {
                    getPhotoCode();
                    // After the first fetch the label is swapped for the image, and later
                    // refreshes come from tapping the image itself.
                    userPhotoCode.setVisibility(View.GONE);
                    ivPhotoCode.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_photo_code://重新获取图片验证码
                if (etIsPhone()) {
                    getPhotoCode();
                }
                break;
            case R.id.tv_phonecode_get://获取手机验证码
                if (etIsPhone() && etIsPhotoCode()) {
                    // The countdown and the disabled state start before the request is sent and do
                    // not depend on its outcome; the button is enabled again only when the handler
                    // receives message 60.
                    startTime();
                    userPhoneCode.setEnabled(false);
                    // Reset mode asks for a reset code and registration mode asks for a
                    // registration code; both calls send the phone number and the picture code.
                    if (isforget == 1) {
                        getForGetCode();
                    } else {
                        getPhoneCode();
                    }
                }
                break;
            case R.id.user_agreement://协议查看
                // The confirm button stays hidden while the agreement panel is open and is
                // restored by agreement_exit.
                regConfirm.setVisibility(View.GONE);
                RlAgreement.setVisibility(View.VISIBLE);
                break;
            case R.id.agreement_exit://关闭协议显示
                regConfirm.setVisibility(View.VISIBLE);
                RlAgreement.setVisibility(View.GONE);
                break;
            case R.id.register://注册
                // && stops at the first failing check, so only one toast appears: for example, an
                // empty phone field shows the phone prompt and the password checks do not run. The
                // picture code is not part of this check.
                if (etIsPhone() && etIsPhoneCode() && etIsUserPwd() && etIsUserRePwd()) {
                    if (isforget == 1) {
                        setFogetPwd();
                    } else {
                        registerAccount();
                    }
                }
                break;
        }
    }

    /**
     * Sends messages 1 through 60 to the handler, one per second. This runs on a background thread
     * because sleeping on the UI thread would freeze it. The thread ends within a second once the
     * screen is destroyed.
     */
    private void startTime() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With TIME at 60 the loop sends what values 1, 2, ..., 60; after sending 60 it
                // sets isLoop to false, so the loop exits after its final sleep, about 60 seconds
                // after the tap.
                boolean isLoop = true;
                int i = 1;
                while (isLoop && !RegisterActivity.this.isDestroyed()) {
                    // Only the message code is sent from here; all view changes happen in the
                    // handler on the main thread, because views must not be touched from this
                    // thread.
                    handler.sendEmptyMessage(i);
                    if (i == TIME) {
                        isLoop = false;//计时60秒跳出循环
                    }
                    i++;
                    SystemClock.sleep(1000);//每隔1秒发送一个msg给handler
                }

            }
        }).start();

    }

    private static final int TIME = 60;//倒数60秒

    /**
     * Created without an explicit Looper while the activity is constructed on the main thread, so
     * it binds to the main looper and its callback can update views. Message 60 restores the label
     * and re-enables the button; messages 1 to 59 show the number with an "s" suffix, so what = 5
     * shows "5s".
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == TIME) {
                userPhoneCode.setText("点击获取");
                userPhoneCode.setEnabled(true);
            } else {
                userPhoneCode.setText((msg.what) + "s");
            }
            // Returning false lets the Handler's own handleMessage run after this callback as
            // well.
            return false;
        }
    });


    private boolean etIsNotEmpty(EditText editText) {
        // True only when the field holds at least one character; whitespace counts as content.
        return editText.getText().toString() != null && !"".equals(editText.getText().toString());
    }

    private boolean etIsPhone() {
        if (etIsNotEmpty(etUserPhone)) {
            // Only the length is checked: any 11 characters pass, while a 10-character entry gets
            // the wrong-number toast.
            if (etUserPhone.getText().toString().length() == 11) {
                return true;
            } else {
                showToast("请输入正确的手机号码！");
            }
        } else {
            showToast("请输入手机号码！");
        }
        return false;
    }

    private boolean etIsPhotoCode() {
        if (etIsNotEmpty(etUserPhotoCode)) {
            return true;
        } else {
            showToast("请输入图片验证码！");
        }
        return false;
    }

    private boolean etIsPhoneCode() {
        if (etIsNotEmpty(etUserPhoneCode)) {
            return true;
        } else {
            showToast("请输入手机验证码！");
        }
        return false;
    }

    private boolean etIsUserPwd() {
        if (etIsNotEmpty(etUserPwd)) {
            return true;
        } else {
            showToast("请输入密码！");
        }
        return false;
    }

    private boolean etIsUserRePwd() {
        if (etIsNotEmpty(etUserRePwd)) {
            // The two password fields are compared exactly, so a difference in case or a trailing
            // space fails.
            if (etUserPwd.getText().toString().equals(etUserRePwd.getText().toString())) {
                return true;
            } else {
                showToast("两次输入的密码不一致！");
            }
        } else {
            showToast("再次输入密码为空！");
        }
        return false;
    }

    /**
     * 获取图片验证码
     */
    private void getPhotoCode() {
        // The phone number is sent with the request, and the result carries the URL of the picture
        // code image.
        HttpLoginMethods.getInstance().getPhotoCode(new DisposableObserver<PhotoCodeModel>() {
            @Override
            public void onNext(PhotoCodeModel value) {
                String imageUrl = value.getImageUrl();
                LogUtil.e("Register", imageUrl);
                // Both memory and disk caching are turned off, so each load downloads the image
                // again instead of reusing an earlier picture from the same URL.
                RequestOptions options = new RequestOptions()
                        //图片加载出来前，显示的图片
                        .placeholder(R.mipmap.spzw)
                        //跳过内存缓存
                        .skipMemoryCache(true)
                        //不做磁盘缓存
                        .diskCacheStrategy(DiskCacheStrategy.NONE);

                // Glide is bound to this activity, so the load follows the activity's lifecycle.
                Glide.with(RegisterActivity.this)
                        .load(imageUrl)
                        .apply(options)
                        .into(ivPhotoCode);
            }

            @Override
            public void onError(Throwable e) {
                // The exception message is shown as is; no new image is requested until the image
                // or label is tapped again.
                Toast.makeText(RegisterActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        }, etUserPhone.getText().toString());
    }

    /**
     * 获取手机验证码
     */
    private void getPhoneCode() {
        HttpLoginMethods.getInstance().getPhoneCode(new DisposableObserver<Object>() {
            @Override
            public void onNext(Object value) {
                Toast.makeText(RegisterActivity.this, "发送成功！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(RegisterActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        }, etUserPhone.getText().toString(), etUserPhotoCode.getText().toString());
    }

    /**
     * 获取忘记密码验证码
     */
    private void getForGetCode() {
        HttpLoginMethods.getInstance().getFogetCode(new DisposableObserver<Object>() {
            @Override
            public void onNext(Object value) {
                Toast.makeText(RegisterActivity.this, "发送成功！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(RegisterActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        }, etUserPhone.getText().toString(), etUserPhotoCode.getText().toString());
    }

    /**
     * 用户注册
     */
    private void registerAccount() {
        // Takes the phone, the password and the phone code in that order; on success only a toast
        // is shown and the screen stays open.
        HttpLoginMethods.getInstance().userRegister(new DisposableObserver<RegisterModel>() {
            @Override
            public void onNext(RegisterModel value) {
                Toast.makeText(RegisterActivity.this, "注册成功！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(RegisterActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        }, etUserPhone.getText().toString(), etUserPwd.getText().toString(), etUserPhoneCode.getText().toString());
    }

    /**
     * 忘记密码重置
     */
    private void setFogetPwd() {
        // Takes the same arguments as registration; unlike registration, success also closes the
        // screen.
        HttpLoginMethods.getInstance().setFogetPwd(new DisposableObserver<Object>() {
            @Override
            public void onNext(Object value) {
                Toast.makeText(RegisterActivity.this, "重置成功！", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(RegisterActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        }, etUserPhone.getText().toString(), etUserPwd.getText().toString(), etUserPhoneCode.getText().toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK is passed up with its data so the caller can close as well. Any
        // other result still closes this screen.
        if (RESULT_OK == resultCode) {
            setResult(RESULT_OK, data);
            finish();//结束注册页面
        } else {
            finish();
        }
    }
}
