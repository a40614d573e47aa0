/*
 * Application subclass that sets up the app's shared services at start: logging, two UserInfoUtil
 * stores under the name "PmOrder", Fresco, the XApi network provider, push messaging and xUtils.
 * It keeps a static reference to itself in mContext for code that has no Context at hand. The
 * launcher badge count is kept in UserInfoUtil and changed from three places. An incoming
 * notification raises it by one, a notification click lowers it by one, and the unread-count
 * request made at start overwrites it with the server's value. For "noContractPay" pushes it
 * checks which activity is on top and calls controlDialog on the matching screen.
 */
package com.soldelor.enterprise.project

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.support.multidex.MultiDexApplication
import android.util.Log
import android.widget.Toast

import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.NetProvider
import cn.droidlover.xdroidmvp.net.RequestHandler
import cn.droidlover.xdroidmvp.net.XApi

import com.blankj.ALog
import com.facebook.drawee.backends.pipeline.Fresco
import com.soldelor.enterprise.proder.ui.activity.microdecoration.service.MicroDecorationApi
import com.soldelor.enterprise.project.ui.activity.PayDetailActivity
import com.soldelor.enterprise.project.ui.fragment.SponsorCollectionFragment
import com.soldelor.enterprise.project.utils.BadgeUtils
import com.soldelor.enterprise.project.utils.UserInfoUtil
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage

import io.reactivex.observers.DisposableObserver

import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import org.xutils.x

class PmApplication : MultiDexApplication() {
    companion object {
        /**
         * Set at the start of onCreate and null before that; getTopApp callers cast it to
         * PmApplication, so they rely on onCreate having run.
         */
        var mContext: Application? = null
    }

    override fun onCreate() {
        super.onCreate()
        mContext = this
        // The builder's string form is passed to ALog.d; the log and console switches are turned
        // off in the same chain.
        ALog.d(ALog.init(this)                     //初始化 ALog
                .setLogSwitch(false)    // 设置 log 总开关，默认开
                .setConsoleSwitch(false) // 设置 log 控制台开关，默认开
                .setGlobalTag("ElectronicClasscard") // 设置 log 全局标签，默认为空
                // 当全局标签不为空时，我们输出的 log 全部为该 tag，
                // 为空时，如果传入的 tag 为空那就显示类名，否则显示 tag
                .setLogHeadSwitch(true)     // 设置 log 头信息开关，默认为开
                .setLog2FileSwitch(false)   // 打印 log 时是否存到文件的开关，默认关
                .setDir("")                 // 当自定义路径为空时，写入应用的/cache/log/目录中
                .setFilePrefix("")         // 当文件前缀为空时，默认为"alog"，即写入文件为"alog-MM-dd.txt"
                .setBorderSwitch(true)     // 输出日志是否带边框开关，默认开
                .setSingleTagSwitch(true)  // 一条日志仅输出一条，默认开，为美化 AS 3.1 的 Logcat
                .setConsoleFilter(ALog.V) // log 的控制台过滤器，和 logcat 过滤器同理，默认 Verbose
                .setFileFilter(ALog.V)     // log 文件过滤器，和 logcat 过滤器同理，默认 Verbose
                .setStackDeep(1)            // log 堆栈深度，默认为 1
                .setStackOffset(0)         // 设置栈偏移，比如二次封装的话就需要设置, 默认为 0
                .setSaveDays(3)
                .toString())        //保存 3 天内的日志

        //用户信息存储
        UserInfoUtil.init(this, "PmOrder")
        // Both UserInfoUtil classes, from different packages, are initialized here with the same
        // name, before any screen or handler reads from them.
        com.soldelor.enterprise.proder.util.UserInfoUtil.init(this, "PmOrder")

        //初始化 Fresco
        Fresco.initialize(this)

        //api
        initNetApi()

        //友盟SDK初始化
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET")
        // Handlers and registration are set up before the unread-count request, so that request's
        // later result overwrites any badge count the handlers have written by then.
        val mPushAgent = PushAgent.getInstance(this)
        mPushAgent.setMessageHandler(object : UmengMessageHandler() {
            override fun dealWithNotificationMessage(context: Context?, msg: UMessage?) {
                super.dealWithNotificationMessage(context, msg)
                // Stored count first, then the launcher badge, so both show the same value; for
                // example, a stored 3 becomes 4.
                var badgeCount = UserInfoUtil.getBadgeCount()
                badgeCount+=1
                UserInfoUtil.setBadgeCount(badgeCount)
                BadgeUtils.setCount(badgeCount, applicationContext)
                if (msg == null)  throw NullPointerException()
                // Only the "noContractPay" value in the message extras leads to further action;
                // any other value just counts toward the badge.
                val msg_push_type=msg.extra["msg_push_type"]
                if ("noContractPay" ==msg_push_type){
                    // PayDetailActivity is checked first; if neither activity is on top, no dialog
                    // method is called.
                    if (getTopApp(PmApplication.mContext as PmApplication,"com.soldelor.enterprise.project.ui.activity.PayDetailActivity")){
                        PayDetailActivity.controlDialog()
                    }else if (getTopApp(PmApplication.mContext as PmApplication,"com.soldelor.enterprise.project.ui.activity.CollectionActivity")){
                        SponsorCollectionFragment.controlDialog()
                    }
                }

            }
        })
        //点击事件
        mPushAgent.setNotificationClickHandler(object : UmengNotificationClickHandler() {
            override fun launchApp(context: Context, msg: UMessage) {
                super.launchApp(context, msg)
                var badgeCount = UserInfoUtil.getBadgeCount()
                // Stops at 0: the unread-count fetch at start may already have set it to 0.
                if (badgeCount > 0) badgeCount-=1
                // Saved and pushed to the launcher badge in the same order as in the message
                // handler.
                UserInfoUtil.setBadgeCount(badgeCount)
                BadgeUtils.setCount(badgeCount, applicationContext)
             }

            override fun openUrl(context: Context, msg: UMessage) {
                super.openUrl(context, msg)
             }

            override fun openActivity(context: Context, msg: UMessage) {
                super.openActivity(context, msg)
            }

            // The custom text of the message is shown as a long Toast, without calling the
            // superclass method.
            override fun dealWithCustomAction(context: Context, msg: UMessage) {
                Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show()
            }
        })

        // A successful registration stores the device token in UserInfoUtil; a failure only logs
        // the two strings it receives.
        mPushAgent.register(object : IUmengRegisterCallback {
            override fun onSuccess(deviceToken: String) {
                //注册成功会返回device token
                UserInfoUtil.setDeviceToken(deviceToken)
                Log.d("PmApplication", "注册成功：deviceToken：-------->  " + deviceToken);
            }

            override fun onFailure(s: String, s1: String) {
                Log.e("PmApplication", "注册失败：-------->  " + "s:" + s + "," + "s1:" + s1);
            }

        })
        // The request is asynchronous, so the count it returns lands after onCreate has finished.
        getMessageCountUnread()
        //初始化初始化
        x.Ext.init(this)
     }

    private fun getMessageCountUnread(){
        MicroDecorationApi.getInstance().getMessageCountUnread(object : DisposableObserver<Any>() {

            override fun onNext(t: Any) {
                // The response is read as an integer from its string form, so "5" sets the badge
                // to 5; Integer.parseInt throws NumberFormatException for text that is not an
                // integer.
                val badgeCount=Integer.parseInt(t.toString())
                 UserInfoUtil.setBadgeCount(badgeCount)
                BadgeUtils.setCount(badgeCount, applicationContext)
             }

            // On error the stored badge count keeps whatever value it had before.
            override fun onError(e: Throwable) {
            }
            override fun onComplete() {
            }
        })
    }

    private fun initNetApi(): Unit {
        // Registered once at startup as XApi's provider for every request it makes.
        XApi.registerProvider(object : NetProvider {
            override fun configInterceptors(): Array<Interceptor> {
                return arrayOf(object : Interceptor {
                    override fun intercept(chain: Interceptor.Chain): Response {
                        val request = chain.request()
                        // Rebuilds each request with a "version: v2.0" header, keeping its method
                        // and body as they are.
                        return chain.proceed(request.newBuilder().header("version", "v2.0").method(request.method(), request.body()).build())
                    }
                })
            }

            override fun configHttps(builder: OkHttpClient.Builder) {
            }

            // The remaining hooks return null, false or 0 and leave the HTTPS builder untouched,
            // so XApi gets no request handler, cookie jar, logging, custom error handling or
            // progress dispatch from this provider.
            override fun configHandler(): RequestHandler? {
                return null
            }

            override fun handleError(error: NetError): Boolean {
                return false
            }

            override fun configCookie(): CookieJar? {
                return null
            }

            override fun configLogEnable(): Boolean {
                return false
            }

            override fun configConnectTimeoutMills(): Long {
                return 0
            }

            override fun configReadTimeoutMills(): Long {
                return 0
            }

            override fun dispatchProgressEnable(): Boolean {
                return false
            }
        })
    }

    /**
     * Returns the same static reference as the companion's mContext, so it is null until onCreate
     * has run.
     */
    fun context(): Application? {
        return mContext
    }

    /**
     * 判断是否处于页面前台
     */
    fun getTopApp(context: Context, activityName: String): Boolean {
        val mActivityManager: ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningTaskInfos: List<ActivityManager.RunningTaskInfo>? = mActivityManager.getRunningTasks(1 )
        var topActivityName = ""
        if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
            topActivityName = runningTaskInfos[0].topActivity.className //获取运行任务堆栈中最上面的Activity名
        }
        return activityName == topActivityName
    }
}
