/*
 * Covers the Mine tab journeys through the UI: logging out behind a confirmation, recovering from
 * a refused token by logging in again or registering, resetting a forgotten password, the update
 * offer with its storage permission and signer check, the About links and hotline, editing
 * nickname and avatar, changing the password, and message reads, deletes and pushes that drive the
 * launcher badge. The private helpers at the end switch tabs, tap dialog buttons, read the codes
 * the server issued for a phone and query the server directly. Most tests therefore check server
 * state as well as the screen.
 */
package com.soldelor.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.soldelor.enterprise.proder.ui.activity.userlogin.RegisterActivity;
import com.soldelor.enterprise.proder.ui.activity.userlogin.UserLoginRegActivity;
import com.soldelor.enterprise.project.ui.activity.AboutActivity;
import com.soldelor.enterprise.project.ui.activity.ChangeAssWordActivity;
import com.soldelor.enterprise.project.ui.activity.CollectionActivity;
import com.soldelor.enterprise.project.ui.activity.LoginActivity;
import com.soldelor.enterprise.project.ui.activity.MainActivity;
import com.soldelor.enterprise.project.ui.activity.MessageActivity;
import com.soldelor.enterprise.project.ui.activity.UserInfoActivity;
import com.soldelor.enterprise.project.ui.activity.WebActivity;
import com.soldelor.enterprise.project.utils.UserInfoUtil;
import com.soldelor.enterprise.project.view.dialog.CommonDialog;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** J2-J8: "我的"页 — 退出、失效重登与注册/找回密码、版本更新、关于与热线、个人信息、改密码、消息与角标. */
public class MineTest extends StubServerTest {
    /**
     * Base of the endpoints that the helpers below call directly, without going through the app.
     */
    private static final String API = "https://api.shop.example/api/";
    /**
     * Both storage permissions are granted, or reported back, together in the update tests.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void j2_logOutAsksFirstThenShowsTheLoginForm() {
        MainActivity main = mine(loginAs(SALES));
        click(main, R.id.login_out);
        tap(R.id.left);                                    // 取消: 仍登录
        assertEquals(SALES, UserInfoUtil.Companion.getUserPhone());
        // The second attempt must show the same confirmation dialog again, since the first was
        // only dismissed.
        click(main, R.id.login_out);
        assertEquals("确定退出登录吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt)).getText().toString());
        tap(R.id.right);
        assertEquals("", UserInfoUtil.Companion.getUserPhone());
        assertTrue(main.isFinishing());
        // Because the phone was cleared, LoginActivity shows its form and stays open instead of
        // redirecting as it does when a phone is saved.
        LoginActivity login = next(main, LoginActivity.class);
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_login_form).getVisibility());
        assertFalse(login.isFinishing());
    }

    @Test
    public void j3_expiredTokenLeadsToRegisteringANewEmployee() throws Exception {
        UserLoginRegActivity entry = expiredTokenEntry();
        // expiredTokenEntry has already waited for the token refusal, so the latest toast is the
        // re-login prompt.
        assertEquals("登录失效，请重新登录！", ShadowToast.getTextOfLatestToast());
        click(entry, R.id.user_register);
        RegisterActivity reg = next(entry, RegisterActivity.class);
        String phone = "13900000009";
        askCodes(reg, phone);
        type(reg, R.id.user_reg_pwd, "abc123");
        // A mismatched confirmation is rejected locally with a toast before anything is sent.
        type(reg, R.id.user_regre_pwd, "abc124");
        click(reg, R.id.register);
        assertEquals("两次输入的密码不一致！", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.user_regre_pwd, "abc123");
        click(reg, R.id.register);
        waitUntil("registered", () -> "注册成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The final check asks the server directly, so it proves the account exists there, not
        // only that the success toast appeared.
        assertTrue(login(phone, "abc123").contains("登录成功"));
    }

    /** 失效后点 登录: 登录表单出现 (不直接进首页), 重新登录后入口页随之关闭, 首页带新 token 打开. */
    @Test
    public void j3_expiredTokenLogsInAgain() {
        UserLoginRegActivity entry = expiredTokenEntry();
        click(entry, R.id.user_login);
        // The entry screen starts login for a result with request code 1.
        ShadowActivity.IntentForResult req = shadowOf(entry).getNextStartedActivityForResult();
        assertEquals(1, req.requestCode);
        // The recorded intent is started by hand because nothing launches it automatically.
        LoginActivity login = start(LoginActivity.class, req.intent);
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_login_form).getVisibility());
        type(login, R.id.et_phone, SALES);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.btn_login);
        waitUntil("logged in again", login::isFinishing);
        // Feeding the login's result code back to the entry screen is what makes it finish.
        shadowOf(entry).receiveResult(req.intent, shadowOf(login).getResultCode(), null);
        assertTrue(entry.isFinishing());
        next(login, MainActivity.class);
        // The token is read through the proder package's UserInfoUtil, not the project one used
        // for the phone.
        assertEquals("tk-101-7f3a9c", com.soldelor.enterprise.proder.util.UserInfoUtil.getUserToken());
    }

    /** 找回密码: 树内无入口以 isforget=1 打开, 按其 extra 启动. */
    @Test
    public void j3_forgottenPasswordIsReset() throws Exception {
        RegisterActivity reg = start(RegisterActivity.class, intent(RegisterActivity.class).putExtra("isforget", 1));
        assertEquals("忘记密码", text(reg, R.id.user_reg_text));
        askCodes(reg, SALES);
        type(reg, R.id.user_reg_pwd, "abc123");
        type(reg, R.id.user_regre_pwd, "abc123");
        click(reg, R.id.register);
        // A successful reset finishes the activity; the two server checks then show the new
        // password works and the old one is refused.
        waitUntil("reset", reg::isFinishing);
        assertTrue(login(SALES, "abc123").contains("登录成功"));
        assertTrue(login(SALES, PASSWORD).contains("密码错误"));
    }

    @Test
    public void j4_newerVersionOfferedAtStartIsDownloadedAndInstalled() throws Exception {
        // Permissions are granted before login so that accepting the offer downloads at once,
        // without a permission request.
        shadowOf(app()).grantPermissions(STORAGE);
        MainActivity main = loginAs(SALES);
        // The update offer appears on its own after login, with no tap.
        waitUntil("update offer", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals("检查到新版本1.0.28，是否更新？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt)).getText().toString());
        tap(R.id.right);
        // Download and install run only after the tap, so the test polls for the first started
        // activity.
        waitUntil("install", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The APK is exposed through a content URI rather than a file path.
        assertEquals("content://com.soldelor.enterprise.provider/apk/gcgl.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(android.os.Environment.getExternalStorageDirectory(), "Apk/gcgl.apk");
        // The saved copy under Apk/gcgl.apk must match the length of the server's versioned file,
        // both read as text.
        assertEquals(call("http://update.example/apk/gcgl-1.0.28.apk").length(), new String(Files.readAllBytes(apk.toPath()), "UTF-8").length());
    }

    /** 点"更新"时还没有存储权限: 在系统弹窗里准许后才下载并安装. */
    @Test
    public void j4_updateAcceptedBeforeStorageIsGrantedDownloadsOnceGranted() {
        MainActivity main = loginAs(SALES);
        waitUntil("update offer", () -> ShadowDialog.getLatestDialog() != null);
        tap(R.id.right);
        // Without storage permission the tap only requests it with code 111; nothing is downloaded
        // yet.
        assertEquals(111, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(app()).grantPermissions(STORAGE);
        // The test grants and then reports the result itself, since no system dialog answers; 0 is
        // PERMISSION_GRANTED for each of the two entries.
        main.onRequestPermissionsResult(111, STORAGE, new int[]{0, 0});
        waitUntil("install", () -> {
            // getNextStartedActivity consumes each intent, so the poll drains earlier starts until
            // an install (ACTION_VIEW) appears.
            Intent i = shadowOf(main).getNextStartedActivity();
            return i != null && Intent.ACTION_VIEW.equals(i.getAction());
        });
    }

    @Test
    public void j4_aboutVersionRowRefusesAnApkOfAnotherSigner() {
        MainActivity main = loginAs(SALES);
        waitUntil("update offer", () -> ShadowDialog.getLatestDialog() != null);
        // Declining here leaves the later offer to come from the About version row.
        tap(R.id.left);                                    // 启动时不更新
        click(mine(main), R.id.about);
        AboutActivity about = next(main, AboutActivity.class);
        click(about, R.id.version_ll);
        assertEquals(111, shadowOf(about).getLastRequestedPermission().requestCode);
        shadowOf(app()).grantPermissions(STORAGE);
        about.onRequestPermissionsResult(111, STORAGE, new int[]{0, 0});
        // The offer dialog is a new one, so the test waits until it is actually showing.
        waitUntil("update offer", () -> ShadowDialog.getLatestDialog().isShowing());
        tap(R.id.right);
        waitUntil("check", () -> "安装包校验失败！".equals(ShadowToast.getTextOfLatestToast()));
        // After a failed check the APK is absent under both the fixed and the server's file name.
        assertFalse(new File(android.os.Environment.getExternalStorageDirectory(), "Apk/gcgl.apk").exists());
        assertFalse(new File(android.os.Environment.getExternalStorageDirectory(), "Apk/gcgl-1.0.28.apk").exists());   // 没按服务端的文件名另存
        // Drains every started intent; none may be an install.
        for (Intent i; (i = shadowOf(about).getNextStartedActivity()) != null; ) assertFalse(Intent.ACTION_VIEW.equals(i.getAction()));
    }

    @Test
    public void j5_aboutShowsUpdateAndOpensPoliciesAndTheHotlineDials() {
        MainActivity main = mine(loginAs(SALES));
        // Waits until the version fetched from the server is stored, so About opens with it
        // already known.
        waitUntil("server version", () -> UserInfoUtil.Companion.getVersionName() != null);
        click(main, R.id.about);
        AboutActivity about = next(main, AboutActivity.class);
        assertEquals("点击更新！", text(about, R.id.version));
        click(about, R.id.privacy);
        assertEquals("http://www.vendor.example/app/privacy_policy.html", page(next(about, WebActivity.class)));
        click(about, R.id.agreement);
        assertEquals("http://www.vendor.example/app/user_agreement.html", page(next(about, WebActivity.class)));
        // The hotline row belongs to the Mine tab, not to About, so it is clicked on main.
        click(main, R.id.rl_hotline);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void j6_nicknameAndAvatarAreSavedAndShownOnMine() throws Exception {
        MainActivity main = mine(loginAs(SALES));
        click(main, R.id.personal);
        UserInfoActivity info = next(main, UserInfoActivity.class);
        assertEquals("张伟", text(info, R.id.nickname));
        click(info, R.id.ll_nickname);
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        assertEquals("张伟", dialog.getMessage());
        ((TextView) dialog.getMessageText()).setText("");
        tap(R.id.common_confirm);
        assertEquals("昵称不能为空！", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.getMessageText()).setText("张大伟");
        tap(R.id.common_confirm);
        // Saving closes the dialog only after the server accepts, hence the wait.
        waitUntil("nickname saved", () -> !dialog.isShowing());
        assertEquals("张大伟", text(info, R.id.nickname));

        click(info, R.id.ll_headPic);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        File photo = new File(app().getCacheDir(), "me.jpg");
        // Four bytes are enough; only the file's path is handed back as the picker's result.
        Files.write(photo.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        // The picker result carries the chosen path under the selector_results extra.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selector_results", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        waitUntil("avatar saved", () -> photo.getPath().equals(UserInfoUtil.Companion.getHeadPortrait()));
        String me = login(SALES, PASSWORD);
        // The server's login reply must carry the new nickname and an uploaded avatar path
        // containing /up/.
        assertTrue(me, me.contains("\"name\":\"张大伟\"") && me.contains("/up/"));
        click(info, R.id.ll_headPic);                             // 再换一次: 只传新的那张
        File photo2 = new File(app().getCacheDir(), "you.jpg");
        // The second photo has the same bytes as the first, so only its file name shows which one
        // was uploaded.
        Files.write(photo2.toPath(), Files.readAllBytes(photo.toPath()));
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selector_results", new ArrayList<>(Collections.singletonList(photo2.getPath()))));
        waitUntil("second avatar saved", () -> photo2.getPath().equals(UserInfoUtil.Companion.getHeadPortrait()));
        me = login(SALES, PASSWORD);
        assertTrue(me, me.contains("-you.jpg\""));

        click(info, R.id.iv_back);
        new Instrumentation().callActivityOnPause(main);          // 返回首页
        new Instrumentation().callActivityOnResume(main);
        // Running queued main-looper work lets the resumed Mine tab reload before its nickname is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("张大伟", text(main, R.id.nickname));
    }

    @Test
    public void j7_newPasswordLogsInAndTheOldOneNoLonger() throws Exception {
        MainActivity main = mine(loginAs(SALES));
        click(main, R.id.personal);
        UserInfoActivity info = next(main, UserInfoActivity.class);
        click(info, R.id.ll_change_password);
        ChangeAssWordActivity c = next(info, ChangeAssWordActivity.class);
        assertEquals(SALES, text(c, R.id.phone));
        click(c, R.id.get_image_code);
        // The captcha image becomes visible only after the server answers.
        waitUntil("captcha", () -> c.findViewById(R.id.image_code).getVisibility() == View.VISIBLE);
        // The code is read from the server, so the test types exactly what was issued for this
        // phone.
        type(c, R.id.edit_image_code, code(SALES, "photoCode"));
        click(c, R.id.get_sns_code);
        waitUntil("sms code", () -> code(SALES, "smsCode") != null);
        type(c, R.id.smsCode, code(SALES, "smsCode"));
        type(c, R.id.new_password, "abc123");
        type(c, R.id.new_password2, "abc124");
        click(c, R.id.save_new_password);
        // A mismatch is caught locally before any request, so the toast is set synchronously.
        assertEquals("2次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(c, R.id.new_password2, "abc123");
        click(c, R.id.save_new_password);
        waitUntil("saved", c::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Every line logged under the HttpUrl tag is scanned.
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("HttpUrl")) assertFalse(l.msg, l.msg.contains("abc123"));   // 新密码不在 URL 里
        assertTrue(login(SALES, "abc123").contains("登录成功"));
        assertTrue(login(SALES, PASSWORD).contains("密码错误"));
    }

    @Test
    public void j8_messagesAndBadgeFollowReadsDeletesAndPushes() throws Exception {
        MainActivity main = mine(loginAs(SALES));
        // Clearing notifications first means the badge count comes only from what follows.
        app().getSystemService(NotificationManager.class).cancelAll();
        app().onCreate();                                   // 已登录时重新启动应用: 取未读数
        // The server reports two unread messages for this user.
        waitUntil("unread count", () -> badge() == 2);
        UMessage push = new UMessage();
        push.title = "新订单提醒";
        PushAgent.getInstance(app()).getMessageHandler().handleMessage(app(), push);
        // A received push raises the badge by one; clicking its notification lowers it again.
        assertEquals(3, badge());
        PushAgent.getInstance(app()).getNotificationClickHandler().handleMessage(app(), push);
        assertEquals(2, badge());

        click(main, R.id.message);
        MessageActivity messages = next(main, MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.message_list);
        // Four messages are listed, two of them unread.
        waitUntil("messages", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        View first = row(list, 0);
        ((ViewGroup) first).getChildAt(0).performClick();
        waitUntil("read", () -> badge() == 1);
        assertEquals(View.GONE, first.findViewById(R.id.circle).getVisibility());
        // The server's unread count agrees with the badge.
        assertEquals("1", unread());
        ((ViewGroup) first).getChildAt(0).performClick();    // 已读的再点: 不变
        // Idling the looper before reading the badge ensures a second read of the same row has had
        // its chance to change it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, badge());
        // Marking all read must zero both the badge and the server count, and hide the dot on the
        // other unread row.
        click(messages, R.id.read);
        waitUntil("all read", () -> badge() == 0);
        assertEquals("0", unread());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.circle).getVisibility());
        ((ViewGroup) ((ViewGroup) row(list, 3)).getChildAt(1)).getChildAt(0).performClick();   // 左滑 "删除" 一条已读的
        waitUntil("deleted", () -> list.getAdapter().getItemCount() == 3);
        PushAgent.getInstance(app()).getMessageHandler().handleMessage(app(), push);
        // A push arriving after everything was read sets the badge to one.
        assertEquals(1, badge());
        // The server's list shows the delete took effect there too, not just in the adapter.
        assertEquals(3, JsonParser.parseString(call(API + "5f2267374c4b6.html")).getAsJsonObject().getAsJsonArray("data").size());
    }

    @Test
    public void j8_noContractPayPushConfirmsTheCollectionOnTop() {
        loginAs(SALES);
        // customerCode is passed as an int extra.
        CollectionActivity coll = start(CollectionActivity.class, intent(CollectionActivity.class).putExtra("phone", "13900002001").putExtra("customerCode", 2001));
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app(), CollectionActivity.class);
        // The app sees CollectionActivity as the top task, which is the condition under which this
        // push shows the confirmation dialog there.
        shadowOf(app().getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(top));
        UMessage push = new UMessage();
        push.extra.put("msg_push_type", "noContractPay");
        PushAgent.getInstance(app()).getMessageHandler().handleMessage(app(), push);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("收款已到账！", ((TextView) d.findViewById(R.id.tips)).getText().toString());
    }

    // ---- 辅助 ----

    /** FileProvider 把第一次解析出的根目录存在静态表里, 而每个测试的外部存储目录都不同 */
    @After
    public void forgetFileProviderRoots() throws Exception {
        // The reflected field is FileProvider's private static cache; clearing it after each test
        // makes the next content URI resolve against that test's storage directory.
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** 切到"我的"页 */
    private static MainActivity mine(MainActivity main) {
        click(main, R.id.wode);
        // Idling runs the tab switch so Mine views are shown before the caller clicks them.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** 已登录的员工 token 被服务端拒绝: 打开消息后到达失效入口页 */
    private static UserLoginRegActivity expiredTokenEntry() {
        MainActivity main = mine(loginAs(SALES));
        UserInfoUtil.Companion.saveUserToken("tk-expired");        // 服务端已不认的 token
        click(main, R.id.message);
        MessageActivity messages = next(main, MessageActivity.class);
        // The refusal toast must appear before the entry screen is expected to start.
        waitUntil("token refused", () -> "user-token错误".equals(ShadowToast.getTextOfLatestToast()));
        return next(messages, UserLoginRegActivity.class);
    }

    /** 点最上面对话框里的按钮 */
    private static void tap(int id) {
        // Asserting the click result proves the button has a listener; idling then runs whatever
        // the click posted.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 服务端为该手机号发出的验证码 */
    private static String code(String phone, String kind) {
        try {
            // A JSON null is turned into null so waitUntil can poll until the code is issued;
            // checked exceptions are wrapped so lambdas can call this.
            com.google.gson.JsonElement c = JsonParser.parseString(call("http://api.shop.example/_stub/codes?phone=" + phone)).getAsJsonObject().get(kind);
            return c.isJsonNull() ? null : c.getAsString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String login(String phone, String pwd) throws Exception {
        // Calls the server directly with the credentials, so the reply reflects server state
        // regardless of what the app stored.
        return call(API + "5ea979b5a0b50.html?phone_number=" + phone + "&password=" + pwd);
    }

    private static String unread() throws Exception {
        // The unread count comes back as a string in data, compared with "1" and "0" above.
        return JsonParser.parseString(call(API + "5f2293ed8286d.html")).getAsJsonObject().get("data").getAsString();
    }

    /** 注册页: 手机号 → 图片验证码 → 短信验证码 */
    private static void askCodes(RegisterActivity reg, String phone) {
        type(reg, R.id.user_phone, phone);
        click(reg, R.id.tv_photocode_get);
        waitUntil("captcha", () -> code(phone, "photoCode") != null);
        type(reg, R.id.user_photo_code, code(phone, "photoCode"));
        click(reg, R.id.tv_phonecode_get);
        waitUntil("sms code", () -> code(phone, "smsCode") != null);
        type(reg, R.id.user_phone_code, code(phone, "smsCode"));
    }

    private static String page(WebActivity web) {
        return shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    /** 桌面角标上的数字 (BadgeUtils 的通知) */
    private static int badge() {
        // No notification under that id means no badge, which is read as zero.
        Notification n = shadowOf(app().getSystemService(NotificationManager.class)).getNotification(1001);
        return n == null ? 0 : n.number;
    }

    private static View row(RecyclerView list, int position) {
        // Rows are not laid out without a real window, so a fixed 1080×1920 measure and layout is
        // forced; without it findViewByPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }
}
