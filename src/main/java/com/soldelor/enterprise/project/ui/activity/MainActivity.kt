/*
 * Shows three tab fragments in one container and switches which one is visible when a bottom tab
 * is tapped. On start it also compares the installed version code with the one the server reports,
 * and offers to download and install a newer build. getVersion fills the version fields and the
 * download url. When the server code is higher and the stored prompt flag is set, checkVersion
 * prepares an Apk folder on external storage and shows a confirm dialog. Confirming starts
 * download, either at once or after onRequestPermissionsResult sees storage granted, and a
 * finished download hands the file to installApk.
 */
package com.soldelor.enterprise.project.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.RequiresApi

import com.soldelor.enterprise.R
import com.soldelor.enterprise.proder.ui.activity.microdecoration.model.VersionModel
import com.soldelor.enterprise.proder.ui.activity.microdecoration.service.MicroDecorationApi
import com.soldelor.enterprise.project.base.MvpActivity
import com.soldelor.enterprise.project.contract.MainContract
import com.soldelor.enterprise.project.presenter.MainPresenter
import com.soldelor.enterprise.project.ui.fragment.ClientFragment
import com.soldelor.enterprise.project.ui.fragment.GrabOrdersFragment
import com.soldelor.enterprise.project.ui.fragment.MineFragment
import com.soldelor.enterprise.project.utils.MyUtils
import com.soldelor.enterprise.project.utils.UserInfoUtil
import com.soldelor.enterprise.project.view.dialog.CommentTipsDialog

import io.reactivex.observers.DisposableObserver

import java.io.File
import java.io.IOException

import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x

class MainActivity : MvpActivity<MainPresenter>(), MainContract.View, View.OnClickListener {

    /**
     * Installed version code; it stays 0 if the package lookup fails, so any positive server code
     * then counts as newer.
     */
    private var nowVersionCode = 0
    private var serverVersionCode = 0
    private var nowVersion: String? = null
    private var serverVersionName: String? = null
    private var progressDialog: ProgressDialog? = null
    private var savePath: String? = null
    /**
     * The same name is used as the download target in download and as the file opened in
     * installApk, so both paths must agree.
     */
    private val apkName = "gcgl.apk"
    private var packagePath: File? = null
    private var apkPath: File? = null
    /**
     * Matched in onRequestPermissionsResult so that only this app's storage request resumes the
     * download.
     */
    private val requestStorageCode = 111
    private var url: String? = null

    /**
     * The fragments are created once and added to R.id.fragment a single time in intView; after
     * that they are only hidden or shown, so each one keeps its state across tab switches.
     */
    var grabOrders: GrabOrdersFragment = GrabOrdersFragment()
    var client: ClientFragment = ClientFragment()
    var mineFragment: MineFragment = MineFragment()


    override fun getLayoutInId(): Int {
        return R.layout.activity_project_main
    }

    override fun intView() {
        getVersion()
        var kehu = findViewById<RelativeLayout>(R.id.kehu)
        kehu.setOnClickListener(this)
        var qiangdan = findViewById<RelativeLayout>(R.id.qiangdan)
        qiangdan.setOnClickListener(this)
        var wode = findViewById<RelativeLayout>(R.id.wode)
        wode.setOnClickListener(this)
        // The first transaction adds all three fragments to the same container. The second hides
        // two of them, which makes client the visible tab at start; the two commits run in the
        // order they were queued.
        supportFragmentManager.beginTransaction().add(R.id.fragment, client).add(R.id.fragment, grabOrders).add(R.id.fragment, mineFragment).commit()
        supportFragmentManager.beginTransaction().hide(grabOrders).hide(mineFragment).show(client).commit()
    }

    override fun createPresenter(): MainPresenter {
        return MainPresenter()
    }

    /**
     * Context.getColor(int) needs API 23, which is why this method and restoration carry the
     * annotation.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onClick(v: View?) {
        // All three tabs are first reset to their unselected icon and color, and then only the
        // tapped one is highlighted, so exactly one tab looks selected; an id outside the three
        // leaves every tab unselected.
        restoration()
        when (v!!.id) {
            R.id.kehu -> {
                findViewById<ImageView>(R.id.kehu_image).setBackgroundResource(R.mipmap.kehu1)
                findViewById<TextView>(R.id.kehu_txt).setTextColor(getColor(R.color.select_button))
                supportFragmentManager.beginTransaction().hide(grabOrders).hide(mineFragment).show(client).commit()
            }
            R.id.qiangdan -> {
                findViewById<ImageView>(R.id.qiangdan_image).setBackgroundResource(R.mipmap.qianhgdan)
                findViewById<TextView>(R.id.qiangdan_txt).setTextColor(getColor(R.color.select_button))
                supportFragmentManager.beginTransaction().hide(client).hide(mineFragment).show(grabOrders).commit()
            }
            R.id.wode -> {
                findViewById<ImageView>(R.id.wode_image).setBackgroundResource(R.mipmap.wode1)
                findViewById<TextView>(R.id.wode_txt).setTextColor(getColor(R.color.select_button))
                supportFragmentManager.beginTransaction().hide(client).hide(grabOrders).show(mineFragment).commit()
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun restoration() {
        findViewById<ImageView>(R.id.kehu_image).setBackgroundResource(R.mipmap.kehu)
        findViewById<TextView>(R.id.kehu_txt).setTextColor(getColor(R.color.main_unselect_txt))
        findViewById<ImageView>(R.id.qiangdan_image).setBackgroundResource(R.mipmap.qianhgdanhu)
        findViewById<TextView>(R.id.qiangdan_txt).setTextColor(getColor(R.color.main_unselect_txt))
        findViewById<ImageView>(R.id.wode_image).setBackgroundResource(R.mipmap.wode)
        findViewById<TextView>(R.id.wode_txt).setTextColor(getColor(R.color.main_unselect_txt))
    }

    override fun noDate() {
        TODO("Not yet implemented")
    }

    @SuppressLint("JavaChineseString")
    fun getVersion() {
        try {
            var info = packageManager.getPackageInfo(packageName, 0)
            nowVersion = info.versionName
            // From API 28 on, longVersionCode replaces versionCode; toInt keeps its low 32 bits,
            // which hold the plain versionCode part.
            nowVersionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                info.longVersionCode.toInt()
            } else {
                info.versionCode
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        var deliveryVersion = ""
        // Debug builds ask the server for the "test" delivery channel, and release builds send the
        // channel with no value.
        if (MyUtils.isApkInDebug(this)) {
            deliveryVersion = "test"
        }
        MicroDecorationApi.getInstance().getVersion("com.soldelor.enterprise", deliveryVersion, object : DisposableObserver<VersionModel>() {
            override fun onNext(t: VersionModel) {
                serverVersionCode = t.version_code
                serverVersionName = t.version_name
                // The server's version name is saved on every response, whether or not an update
                // is offered.
                UserInfoUtil.saveVersionName(serverVersionName)
                url = null
                // The server returns a relative path, and this builds the full address that
                // download later passes to RequestParams.
                url = "https://update.example" + t.url
                // Example: installed 5 and server 6 with the prompt flag true shows the dialog;
                // with server 5, or with the flag false, nothing more happens.
                if (serverVersionCode > nowVersionCode && UserInfoUtil.getPrompt()) {
                    checkVersion()
                }
            }

            // A failed version request is ignored, and no dialog is shown.
            override fun onError(e: Throwable) {
            }

            override fun onComplete() {
            }

        })
    }

    fun checkVersion() {
        // savePath is kept in a field because installApk rebuilds the APK location from it and
        // does not use the download result.
        savePath = Environment.getExternalStorageDirectory().absolutePath
        packagePath = File("$savePath/Apk")
        if (!packagePath!!.exists()) {
            packagePath!!.mkdirs()
        }
        try {
            apkPath = File(packagePath!!.toString() + "/" + apkName)
            if (!apkPath!!.exists()) {
                apkPath!!.createNewFile()
            } else {
                apkPath!!.delete()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val message = "检查到新版本" + serverVersionName + "，是否更新？"
        // This dialog is replaced by a new one in onStarted before any progress is shown.
        progressDialog = ProgressDialog(this)
        val updateDialog = CommentTipsDialog(this, R.style.dialog, message)
        updateDialog.show()
        updateDialog.setListener(object : CommentTipsDialog.OnRightAndLeftClickListener {
            override fun onClickLeft(dialog: CommentTipsDialog) {
                dialog.dismiss()
            }

            override fun onClickRight(dialog: CommentTipsDialog) {
                // Both read and write must already be granted for the download to start here.
                // Otherwise both are requested, and the download resumes from
                // onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(this@MainActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this@MainActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    download(packagePath!!)
                } else {
                    ActivityCompat.requestPermissions(this@MainActivity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            requestStorageCode)
                }
                dialog.dismiss()
            }
        })
    }

    // 点"更新"时没有存储权限: 用户在系统弹窗里准许后再开始下载
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // all() demands that every requested permission was granted; an empty result, as from an
        // interrupted request, does nothing.
        if (requestCode == requestStorageCode && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            packagePath?.let { download(it) }
        }
    }

    private fun download(packagePath: File) {
        var params = RequestParams(url)
        // Turning auto-rename off keeps the exact file name, so the path that installApk rebuilds
        // points at the downloaded file.
        params.setAutoRename(false)
        //设置保存路径
        params.setSaveFilePath(packagePath.toString() + "/" + apkName)
        // xUtils calls onStarted, then onLoading repeatedly, then onSuccess or onError.
        x.http().get(params, object : Callback.ProgressCallback<File> {
            override fun onWaiting() {

            }

            override fun onStarted() {
                progressDialog = ProgressDialog(this@MainActivity)
                progressDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                progressDialog!!.setMessage("正在下载中...")
                progressDialog!!.progress = 0
                // The two placeholders show the current size and the total size in KB.
                progressDialog!!.setProgressNumberFormat("%1d kb /%2d kb")
                progressDialog!!.show()
                // The dialog cannot be cancelled, so the user cannot dismiss it while the download
                // is running.
                progressDialog!!.setCancelable(false)
            }

            override fun onLoading(total: Long, current: Long, isDownloading: Boolean) {
                // Byte counts become KB by integer division. For example, total 5,242,880 and
                // current 1,048,576 give max 5120 and progress 1024; a file under 1024 bytes gives
                // max 0.
                progressDialog!!.max = (total / 1024).toInt()
                progressDialog!!.progress = (current / 1024).toInt()
            }

            override fun onSuccess(result: File?) {
                if (progressDialog != null && progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
                installApk()
            }

            // On failure the dialog only closes; there is no message and no retry.
            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                if (progressDialog != null && progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
            }

            override fun onCancelled(cex: Callback.CancelledException) {

            }

            override fun onFinished() {

            }

        })
    }


    private fun installApk() {
        val apkFile = File(savePath + "/Apk/" + apkName)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this@MainActivity, "com.soldelor.enterprise.provider", apkFile)
        } else {
            uri = Uri.fromFile(apkFile)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(intent)
    }
}
