/*
 * About screen that shows the installed version name, opens the privacy and agreement pages in
 * WebActivity, and runs a self-update. Tapping the version row first needs storage permission.
 * getVersion then fetches the server's version code, and only a strictly higher code leads to
 * checkVersion. checkVersion prepares Apk/gcgl.apk in external storage and, once the user
 * confirms, downloads into it with xUtils while a ProgressDialog shows kilobytes. installApk
 * rejects the file unless hasSameSigner finds the archive's signature set equal to the installed
 * app's, and otherwise hands it to the package installer. The fields url, savePath and
 * serverVersionName carry state between these steps, so the steps have to run in this order.
 */
package com.soldelor.enterprise.project.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldelor.enterprise.R;
import com.soldelor.enterprise.proder.ui.activity.BaseActivity;
import com.soldelor.enterprise.proder.ui.activity.microdecoration.model.VersionModel;
import com.soldelor.enterprise.proder.ui.activity.microdecoration.service.MicroDecorationApi;
import com.soldelor.enterprise.project.utils.MyUtils;
import com.soldelor.enterprise.project.utils.UserInfoUtil;
import com.soldelor.enterprise.project.view.dialog.CommentTipsDialog;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;

import org.jetbrains.annotations.NotNull;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private TextView version;
    private String serverVersionName = null;
    private int serverVersionCode;
    private String nowVersion = null;
    private int nowVersionCode;
    private String url;
    /**
     * Request code sent with the storage permission request and matched again in
     * onRequestPermissionsResult.
     */
    private static final int requestStorageCode = 111;
    private String savePath = null;
    private File apkPath = null;
    /**
     * File name used both for the download target in checkVersion and for the file installApk
     * opens, so the two paths must stay in step.
     */
    private static String apkName = "gcgl.apk";
    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initView();
    }

    private void initView() {
        TextView title = findViewById(R.id.title);
        title.setText("关于");
        ImageView itemImage = findViewById(R.id.basics_back);
        itemImage.setVisibility(View.VISIBLE);
        itemImage.setOnClickListener(this);
        findViewById(R.id.privacy).setOnClickListener(this);
        findViewById(R.id.agreement).setOnClickListener(this);
        findViewById(R.id.version_ll).setOnClickListener(this);
        version = findViewById(R.id.version);
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            nowVersion = packageInfo.versionName;

            // getLongVersionCode exists from API 28. The int cast keeps only the low 32 bits, so
            // the compare in getVersion uses that part only.
            if (Build.VERSION.SDK_INT>=28){
                nowVersionCode = (int) packageInfo.getLongVersionCode();
            }else {
                nowVersionCode = packageInfo.versionCode;
            }


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The installed name is compared with the one from UserInfoUtil. Example: installed 1.2
        // and 1.3 from UserInfoUtil gives the red update prompt. A null from UserInfoUtil makes
        // equals false, but the null check then fails, so the installed name is shown.
        if (!nowVersion.equals(UserInfoUtil.Companion.getVersionName()) && UserInfoUtil.Companion.getVersionName() != null){
            version.setText("点击更新！");
            version.setTextColor(getResources().getColor(R.color.red));
        }else {
            version.setText(nowVersion);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.basics_back:
                finish();
                break;
            case R.id.privacy:
                Intent privacy = new Intent(this, WebActivity.class);
                privacy.putExtra("url", "http://www.vendor.example/app/privacy_policy.html");
                startActivity(privacy);
                break;
            case R.id.agreement:
                Intent protocol = new Intent(this, WebActivity.class);
                protocol.putExtra("url", "http://www.vendor.example/app/user_agreement.html");
                startActivity(protocol);
                break;
            case R.id.version_ll:
                // The two check results are added: PERMISSION_GRANTED is 0 and PERMISSION_DENIED
                // is -1, so the sum is 0 only when both are granted; one denial gives -1 and two
                // give -2.
                if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) + ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        != PackageManager.PERMISSION_GRANTED) {
                    // The answer arrives in onRequestPermissionsResult, which calls getVersion
                    // only on a grant, so the update check waits for the user.
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestStorageCode);
                } else {
                    getVersion();
                }
                break;
        }
    }

    @SuppressLint("JavaChineseString")
    private void getVersion() {
        // Debug builds ask the version service for the test channel; other builds pass an empty
        // channel string.
        String channel = MyUtils.isApkInDebug(this) ? "test" : "";
        MicroDecorationApi.getInstance()
                .getVersion("com.soldelor.enterprise", channel, new DisposableObserver<VersionModel>() {
                    @Override
                    public void onNext(VersionModel versionModel) {
                        serverVersionCode = versionModel.getVersion_code();
                        url = null;
                        // The server's path is appended to the fixed download host; onClickRight
                        // later reads this field as the download address.
                        url = "http://download.vendor.example" + versionModel.getUrl();
                        // Example: server code 12 against installed 12 shows the up-to-date toast.
                        // Server code 13 stores the server name and goes on to checkVersion, which
                        // reads serverVersionName.
                        if (serverVersionCode <= nowVersionCode){
                            showToast("当前已是最新版本！");
                        } else {
                            serverVersionName = versionModel.getVersion_name();
                            checkVersion();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error from the version request ends in this toast; nothing retries.
                        showToast("获取最新版本失败！");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Kept as a field so a second check dismisses the previous confirm dialog before a new one is
     * shown.
     */
    private CommentTipsDialog dialog = null;

    @SuppressLint("JavaChineseString")
    private void checkVersion() {
        //创建文件夹
        savePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The Apk folder under the external storage root, the same folder installApk reads from.
        File packagePath = new File(savePath + "/Apk");
        if (!packagePath.exists()) packagePath.mkdirs();
        //创建文件
        try {
            // An existing file is deleted, while a missing one is created empty; in both cases the
            // download then saves to this same path.
            apkPath = new File(packagePath + "/" + apkName);
            if (!apkPath.exists()) apkPath.createNewFile();
            else apkPath.delete();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String content = "检查到新版本" + serverVersionName + "，是否下载更新？";
        // onStarted replaces this instance with a new dialog once the download begins.
        progressDialog = new ProgressDialog(AboutActivity.this);
        if (dialog != null) dialog.dismiss();
        dialog = new CommentTipsDialog(this, R.style.dialog,"检查到新版本，是否下载？");
        dialog.show();
        dialog.setListener(new CommentTipsDialog.OnRightAndLeftClickListener() {
            @Override
            public void onClickLeft(@NotNull CommentTipsDialog commentTipsDialog) {
                commentTipsDialog.dismiss();
            }

            @Override
            public void onClickRight(@NotNull CommentTipsDialog commentTipsDialog) {
                // url was set in getVersion's onNext, which runs before checkVersion and so before
                // this dialog appears.
                RequestParams params = new RequestParams(url);
                params.setAutoRename(false);//不按服务端给的文件名重命名, installApk 读的是固定路径
                params.setSaveFilePath(packagePath + "/" + apkName);//公共目录，需申请
                x.http().get(params, new Callback.ProgressCallback<File>() {
                    @Override
                    public void onSuccess(File result) {
                        // onSuccess and onError both close the progress only if it is non-null and
                        // showing.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Installation goes through the signer check in installApk before any
                        // intent is sent.
                        installApk();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onWaiting() {

                    }

                    @Override
                    public void onStarted() {
                        //初始化进度条
                        progressDialog = new ProgressDialog(AboutActivity.this);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);// 设置对话框的风格为水平
                        progressDialog.setMessage("正在下载中...");
                        progressDialog.setProgress(0);//设置对话框当前的进度
                        progressDialog.setProgressNumberFormat("%1d kb /%2d kb");// 设置对话框数据显示格式
                        progressDialog.show();
                        progressDialog.setCancelable(false);//设置当用户点击返回键时，对话框依然显示，默认为true
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isDownloading) {
                        //实时更新进度条
                        progressDialog.setMax((int)(total / 1024));
                        // Both values are turned from bytes into kilobytes to fit the kb format
                        // set in onStarted. Example: total 5,242,880 and current 1,048,576 give
                        // max 5120 and progress 1024.
                        progressDialog.setProgress((int) (current / 1024));
                    }
                });
                // The confirm dialog closes once the request is handed to xUtils; progress then
                // shows in progressDialog.
                commentTipsDialog.dismiss();
            }
        });
    }

    @SuppressLint("JavaChineseString")
    private void installApk() {
        // The path is rebuilt from savePath and apkName, matching the save path set in
        // onClickRight.
        File apkFile = new File(savePath + "/Apk/" + apkName);
        // A file whose signers differ from the running app's is deleted and never offered to the
        // installer.
        if (!hasSameSigner(apkFile)) {
            apkFile.delete();
            showToast("安装包校验失败！");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uriForFile;
        if (Build.VERSION.SDK_INT >= 24) {//android 7.0之后需要声明provider
            // The authority must match a FileProvider declared for the app, or getUriForFile
            // throws.
            uriForFile = FileProvider.getUriForFile(this, "com.soldelor.enterprise.provider", apkFile);
        } else {
            uriForFile = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    /**
     * Compares the signature sets of the downloaded archive and the installed package, so order
     * does not count but every signer must match. Example: installed {A} and archive {A} gives
     * true, while archive {A, B} gives false. It also returns false for an archive that can't be
     * parsed or has no signatures, and for an installed package that reports none.
     */
    private boolean hasSameSigner(File apkFile) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) return false;
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) return false;
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case requestStorageCode:
                // 请求被中断时结果数组为空
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//准许
                    getVersion();
                }
                break;
        }

    }
}
