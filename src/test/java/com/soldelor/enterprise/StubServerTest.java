/*
 * Runs Robolectric tests against a local stub server. Before each test, resetServer polls the port
 * named by the stub.port system property until a socket connects, then restores the server's data
 * and resets the in-process throttle kept in ApiException. Tests then walk through screens with
 * start, next and loginAs, act on views with type and click, and use waitUntil to pump the main
 * looper while network callbacks arrive from other threads. fault and call talk to the stub's
 * control paths directly.
 */
package com.soldelor.enterprise;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.util.function.BooleanSupplier;

import com.soldelor.enterprise.proder.api.ApiException;
import com.soldelor.enterprise.project.ui.activity.LoginActivity;
import com.soldelor.enterprise.project.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** 对着服务端替身 (经 JVM 代理设置到达) 运行的测试的共同部分. */
@RunWith(RobolectricTestRunner.class)
public abstract class StubServerTest {
    /**
     * Phone numbers of the three accounts; loginAs pairs any of them with PASSWORD.
     */
    protected static final String SALES = "13800000001", REVIEWER = "13800000002", AFTER_SALES = "13800000003";
    protected static final String PASSWORD = "123456";

    /** 等服务端替身起来, 并把它的数据恢复到种子数据. */
    @Before
    public void resetServer() throws Exception {
        // Integer.getInteger returns null when stub.port is unset, so unboxing throws a
        // NullPointerException here before any connection is tried.
        int port = Integer.getInteger("stub.port");
        // Tries to connect every 100 ms; after 602 failed attempts, roughly a minute, the last
        // connection error is rethrown and the test fails.
        for (int i = 0; ; i++) {
            try (Socket s = new Socket("127.0.0.1", port)) {
                break;
            } catch (Exception e) {
                if (i > 600) throw e;
                Thread.sleep(100);
            }
        }
        // The reset comes only after the port accepts connections, so each test starts from seed
        // data no matter what earlier tests wrote or which faults they set.
        call("http://api.shop.example/_stub/reset");
        ApiException.oldTime = 0L; // 失效跳转的 3 秒节流是进程内的, 每个测试重新开始
    }

    /** 经代理向服务端替身发一个请求, 返回回复正文. */
    protected static String call(String url) throws Exception {
        // getInputStream throws an IOException when the stub answers with an HTTP error status, so
        // a failing control request fails the test instead of returning an error body.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** 让服务端替身对以 path 结尾的请求先等 delayMs 毫秒, status 不是 200 时再以它失败 (到下次重置为止). */
    protected static void fault(String path, int status, int delayMs) throws Exception {
        // path, status and delay are put into the query unencoded, so path must already be valid
        // inside a query string.
        call("http://api.shop.example/_stub/fault?path=" + path + "&status=" + status + "&delay=" + delayMs);
    }

    /** 让主线程处理消息, 直到条件成立 (网络回调在别的线程上完成后投递到主线程). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // Deadline of 20 s; each pass runs queued main-thread messages, checks the condition, then
        // sleeps 30 ms so background threads can post their results.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // When the deadline passes, the assertion fails with the name given in what.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // An interrupt becomes an unchecked exception so callers need no throws clause.
                throw new RuntimeException(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        // setup drives the activity through create, start and resume and makes it visible, so its
        // views exist when this returns.
        return c.setup().get();
    }

    /** 取出被启动的 cls 的 Intent (跳过权限请求等别的 Intent), 并把它启动起来. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i;
        do {
            // Each call takes the oldest started Intent off the activity's queue; non-matching
            // ones, such as permission requests or Intents without a component, are dropped and
            // will not be seen by a later call.
            i = shadowOf(from).getNextStartedActivity();
            // Fails once the queue runs out without an Intent for cls.
            assertTrue(cls.getSimpleName() + " not started from " + from, i != null);
        } while (i.getComponent() == null || !i.getComponent().getClassName().equals(cls.getName()));
        return start(cls, i);
    }

    /** 像用户那样从启动页登录, 返回打开的首页. */
    protected static MainActivity loginAs(String phone) {
        // Starts the login screen fresh from an explicit Intent rather than through any launcher
        // flow.
        LoginActivity login = start(LoginActivity.class, intent(LoginActivity.class));
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.btn_login);
        // A successful login is detected by the login screen finishing; MainActivity is then taken
        // from the Intents it started.
        waitUntil("login", login::isFinishing);
        return next(login, MainActivity.class);
    }

    protected static String text(Activity a, int id) {
        // Assumes the view is a TextView; any other view type throws ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        // performClick returns false when no click listener is set, so this catches views that
        // would ignore a tap; the message names the view by its resource entry name.
        assertTrue("not clickable: " + a.getResources().getResourceEntryName(id), v.performClick());
    }

    protected static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }
}
