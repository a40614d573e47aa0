/*
 * Shows and edits the user's profile: phone, nickname, birthday, email, gender and avatar.
 * initData prefills the fields from values stored through UserInfoUtil, then routes avatar,
 * birthday and save clicks to the presenter. The presenter reports back through the MvpView
 * callbacks: showProgressIndicator opens the shared wait dialog, and showRepositories closes it,
 * writes the saved values back to UserInfoUtil and finishes the activity. The gender field mirrors
 * the radio group as 0, 1 or 2 and is the value sent on save.
 */
package com.soldelor.enterprise.proder.ui.activity.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.soldelor.enterprise.R;
import com.soldelor.enterprise.proder.api.model.UserInfoPerModel;
import com.soldelor.enterprise.proder.ui.activity.BaseActivity;
import com.soldelor.enterprise.proder.ui.activity.userinfo.mvpview.UserInfoMvpView;
import com.soldelor.enterprise.proder.ui.activity.userinfo.persenter.UserInfoPersneter;
import com.soldelor.enterprise.proder.ui.view.YuanImageView;
import com.soldelor.enterprise.project.utils.UserInfoUtil;

import java.util.ArrayList;

/**
 * Acts both as the presenter's view and as the one click listener shared by the avatar, birthday
 * and save views.
 */
public class UserInfoActivity extends BaseActivity implements UserInfoMvpView, View.OnClickListener {
    private TextView title;
    private ImageView back;

    private EditText etPhoneNum;
    private EditText etName;
    private TextView tvBirthday;
    private EditText etEmail;
    private YuanImageView userInfoImg;
    private Button btnSave;
    /**
     * Gender code sent on save: 0 kept private, 1 male, 2 female, matching setGender; it starts
     * from the stored value and then follows the radio group.
     */
    private int gender = 0;
    private RadioGroup rbGender;
    private RadioButton rbSecret;
    private RadioButton rbMale;
    private RadioButton rbFemale;

    /**
     * Built during field initialisation with this activity as its view, and detached in onDestroy.
     */
    private UserInfoPersneter userInfoPersneter = new UserInfoPersneter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initData, because every findViewById there looks up views
        // inside it.
        setContentView(R.layout.activity_user_info);
        initData();
    }

    private void initData() {
        title = findViewById(R.id.title);
        back = findViewById(R.id.icon_back);
        // The back icon is hidden by default in the layout's title bar only as far as this call
        // shows; here it is made visible and simply finishes the activity.
        back.setVisibility(View.VISIBLE);

        etPhoneNum = findViewById(R.id.et_phonenum);
        etName = findViewById(R.id.et_name);
        tvBirthday = findViewById(R.id.et_birthday);
        etEmail = findViewById(R.id.et_email);
        userInfoImg = findViewById(R.id.userinfo_touxiang);
        btnSave = findViewById(R.id.userinfo_save);

        rbGender = findViewById(R.id.rg_sex);
        rbSecret = findViewById(R.id.rb_secret);
        rbMale = findViewById(R.id.rb_male);
        rbFemale = findViewById(R.id.rb_female);

        title.setText("个人信息");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        userInfoPersneter.showHeadPortrait(userInfoImg);
        // Each stored value is copied in only when non-null, so a missing value leaves the
        // layout's default text in place.
        if (UserInfoUtil.Companion.getUserPhone() != null) {
            etPhoneNum.setText(UserInfoUtil.Companion.getUserPhone());
        }
        if (UserInfoUtil.Companion.getName() != null) {
            etName.setText(UserInfoUtil.Companion.getName());
        }
        if (UserInfoUtil.Companion.getBirthday() != null) {
            tvBirthday.setText(UserInfoUtil.Companion.getBirthday());
        }
        if (UserInfoUtil.Companion.getEmail() != null) {
            etEmail.setText(UserInfoUtil.Companion.getEmail());
        }

        userInfoImg.setOnClickListener(this);
        tvBirthday.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        // The stored gender is applied before the change listener is attached, so restoring it
        // does not pass through the listener; a stored value outside 0 to 2 checks no button and
        // is sent unchanged unless the user picks one.
        gender = UserInfoUtil.Companion.getSex();
        setGender(gender);
        rbGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // map the checked button to the gender value
                if (checkedId == R.id.rb_secret) {
                    gender = 0;
                } else if (checkedId == R.id.rb_male) {
                    gender = 1;
                } else if (checkedId == R.id.rb_female) {
                    gender = 2;
                }
            }
        });
    }

    /**
     * Checks the radio button for a gender code; any other code leaves the group as it is.
     */
    private void setGender(int gender) {
        switch (gender) {
            case 0://保密
                rbSecret.setChecked(true);
                break;
            case 1://男
                rbMale.setChecked(true);
                break;
            case 2://女
                rbFemale.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void showRepositories(UserInfoPerModel userInfoPerModel) {
        // The wait dialog is closed for every result, but a null model leaves the screen open with
        // no toast.
        baseWD.dismiss();
        if (null != userInfoPerModel) {
            // Only gender, birthday, email and nickname are written back to local storage; the
            // phone number is not.
            UserInfoUtil.Companion.saveSex(Integer.valueOf(userInfoPerModel.getGender()));
            UserInfoUtil.Companion.saveBirthday(userInfoPerModel.getBirthday());
            UserInfoUtil.Companion.saveEmail(userInfoPerModel.getEmail());
            UserInfoUtil.Companion.saveName(userInfoPerModel.getNickname());
            toast("保存成功！");
            finish();
        }
    }

    @Override
    public void showMessage(String message) {
        // Closes the wait dialog; the message text itself is not displayed.
        baseWD.dismiss();
    }

    @Override
    public void showProgressIndicator(String message) {
        baseWD.setWaitText(message);
        baseWD.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 is handled, and only the first path in the
        // selector_results list is passed on as the new avatar.
        if (resultCode == RESULT_OK && requestCode == 1) {
            ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("selector_results");
            userInfoPersneter.setImages(stringArrayListExtra.get(0), userInfoImg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userInfoPersneter.detachView();
    }

    @Override
    public Context getJhomeContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // The back icon has its own listener, so only the three views registered in initData
        // arrive here.
        switch (v.getId()) {
            case R.id.et_birthday:
                userInfoPersneter.showDate(tvBirthday);
                break;
            case R.id.userinfo_save:
                checkData();
                break;
            case R.id.userinfo_touxiang:
                userInfoPersneter.openImageList();
                break;
            default:
                break;
        }
    }

    /**
     * Validates trimmed input in the order phone, nickname, birthday, email; the first empty one
     * shows its own toast and stops the save. For example, a nickname of only spaces trims to
     * empty and blocks saving even when the phone is filled in. Gender is not checked.
     */
    private void checkData() {
        String phone = etPhoneNum.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String birthday = tvBirthday.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toast("手机号不能为空！");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            toast("昵称不能为空！");
            return;
        }
        if (TextUtils.isEmpty(birthday)) {
            toast("生日不能为空！");
            return;
        }
        if (TextUtils.isEmpty(email)) {
            toast("邮箱不能为空！");
            return;
        }
        // The argument order differs from the reading order above: the name is passed before the
        // phone.
        userInfoPersneter.setUserInfo(name,phone,birthday,email,gender);
    }


}
