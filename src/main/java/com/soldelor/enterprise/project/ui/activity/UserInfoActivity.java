/*
 * Lets the signed-in user change the nickname and profile picture, and opens the password-change
 * screen. initView fills the name label and avatar from UserInfoUtil's cached values. Edits go to
 * HttpMethods.setUserInfo, and the cache is updated only in onNext after the server answers. The
 * nickname is edited in a CommonDialog held in a field so its callbacks can read and dismiss it.
 * The picture is chosen in ImagesSelectorActivity and comes back through onActivityResult with
 * request code 1.
 */
package com.soldelor.enterprise.project.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldelor.enterprise.R;
import com.soldelor.enterprise.proder.api.HttpMethods;
import com.soldelor.enterprise.proder.api.model.UserInfoPerModel;
import com.soldelor.enterprise.proder.ui.activity.BaseActivity;
import com.soldelor.enterprise.proder.ui.activity.imageselector.ImagesSelectorActivity;
import com.soldelor.enterprise.proder.ui.view.YuanImageView;
import com.soldelor.enterprise.proder.util.ImageUtil;
import com.soldelor.enterprise.project.utils.UserInfoUtil;
import com.soldelor.enterprise.project.view.dialog.CommonDialog;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_change_password;
    private LinearLayout ll_headPic;
    private LinearLayout ll_nickname;
    TextView nickname;

    private YuanImageView touxiang;
    /**
     * Multipart parts for the picture upload, cleared before each new picture is added.
     */
    private HashMap<String, RequestBody> imageMap = new HashMap<>();

    /**
     * Kept in a field because the confirm and cancel lambdas and the observer read and dismiss it
     * after build() returns.
     */
    CommonDialog dialog = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        initView();
    }

    private void initView(){
        TextView title = findViewById(R.id.title);
        title.setText("个人中心");

        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_back).setOnClickListener(this);

        nickname = findViewById(R.id.nickname);
        touxiang = findViewById(R.id.userinfo_touxiang);
        ll_change_password = findViewById(R.id.ll_change_password);
        ll_headPic = findViewById(R.id.ll_headPic);
        ll_nickname = findViewById(R.id.ll_nickname);

        ll_change_password.setOnClickListener(this);
        ll_headPic.setOnClickListener(this);
        ll_nickname.setOnClickListener(this);

        nickname.setText(UserInfoUtil.Companion.getName());

        RequestOptions options = new RequestOptions();
        // The default contact icon shows while the cached picture loads and when loading fails.
        options.placeholder(R.drawable.default_contact_icon)
                .error(R.drawable.default_contact_icon);
        Glide.with(this)
                .load(UserInfoUtil.Companion.getHeadPortrait())
                .apply(options)
                .into(touxiang);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_change_password:
                 startActivity(new Intent(this,ChangeAssWordActivity.class));
                break;
            case R.id.ll_nickname:

                dialog = CommonDialog.Builder(this)
                        .setTitle("设置昵称")
                        .setMessage(nickname.getText().toString())
                        .setOnConfirmClickListener("保存", view -> {
                            String message = dialog.getMessage();
                            // An empty name is rejected and the dialog stays open for another try.
                            if(message == null || message.isEmpty()){
                                toast("昵称不能为空！");
                                return;
                            }
                            // Only the user id and the new name are filled in. The other arguments
                            // are null, 0 and an empty part map.
                            HttpMethods.getInstance().setUserInfo(UserInfoUtil.Companion.getUserId(),message,null,null,null,null,0,new HashMap<>()).subscribe(new DisposableObserver<UserInfoPerModel>() {
                                @Override
                                public void onNext(UserInfoPerModel userInfoModel) {
                                    // The label and the cached name change only after the server
                                    // responds, so a failed request leaves both as they were.
                                    nickname.setText(message);
                                    UserInfoUtil.Companion.saveName(message);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    toast(e.getLocalizedMessage());
                                    dialog.dismiss();
                                }

                                @Override
                                public void onComplete() {
                                    dialog.dismiss();
                                }
                            });
                        })
                        .setOnCancelClickListener("取消", view -> dialog.dismiss())
                        .build()
                        .shown();
               // After the dialog is shown, the cursor moves to the end of the pre-filled name. An
               // empty name skips this.
               int length = dialog.getMessage().length();
               if(length > 0){
                   ((EditText) dialog.getMessageText()).setSelection(length);
               }
                break;
            case R.id.ll_headPic:
                // The selector is limited to one image, with 20000 as the minimum size setting,
                // the camera option on and no preselected images. Request code 1 is matched in
                // onActivityResult.
                Intent intent = new Intent(UserInfoActivity.this, ImagesSelectorActivity.class);
                //最大图片选择数量
                intent.putExtra("selector_max_image_number", 1);
                //选择最小size
                intent.putExtra("selector_min_image_size", 20000);
                //需要拍照
                intent.putExtra("selector_show_camera", true);
                //选择初始化的图片
                intent.putStringArrayListExtra("selector_initial_selected_list", new ArrayList<String>());
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if ((resultCode == RESULT_OK) && (requestCode == 1)) {
            final ArrayList<String> images = data.getStringArrayListExtra("selector_results");
            File file = new File(images.get(0));
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.default_contact_icon)
                    .error(R.drawable.default_contact_icon);
            // The avatar shows the picked file right away, before the upload has finished.
            Glide.with(this)
                    .load(file)
                    .apply(options)
                    .into(touxiang);

            File scaledFile = ImageUtil.scal(images.get(0));
            // Only the newly picked picture goes out; earlier picks in this screen are dropped.
            imageMap.clear();
            imageMap.put("pic[]\";filename=\"" + scaledFile.getName(), RequestBody.create(MediaType.parse("image/*"),scaledFile));
            // Only the id and the part map are filled in, with null passed for the name.
            HttpMethods.getInstance().setUserInfo(UserInfoUtil.Companion.getUserId(),null,null,null,null,null,0,imageMap).subscribe(new DisposableObserver<UserInfoPerModel>() {
                @Override
                public void onNext(UserInfoPerModel userInfoModel) {
                    // The cache keeps the original picked path, not the scaled file that was
                    // uploaded.
                    UserInfoUtil.Companion.saveHeadPortrait(images.get(0));
                }

                @Override
                public void onError(Throwable e) {
                    // On failure the preview keeps the new picture while the cached address stays
                    // unchanged.
                    toast(e.getLocalizedMessage());
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }
}
