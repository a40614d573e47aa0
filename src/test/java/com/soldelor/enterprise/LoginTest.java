/*
 * Exercises login through the UI. A correct phone and password close the login screen, open
 * MainActivity and store the phone, and the main list then fills with customers. A wrong password
 * shows the server's message, keeps the screen open and leaves the stored phone empty. A phone
 * saved beforehand skips the form entirely.
 */
package com.soldelor.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.soldelor.enterprise.project.ui.activity.LoginActivity;
import com.soldelor.enterprise.project.ui.activity.MainActivity;
import com.soldelor.enterprise.project.utils.UserInfoUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J1: 启动与登录. */
public class LoginTest extends StubServerTest {

    @Test
    public void loginOpensMainWithTheServersCustomers() {
        LoginActivity login = start(LoginActivity.class, intent(LoginActivity.class));
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_login_form).getVisibility());
        type(login, R.id.et_phone, SALES);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.btn_login);
        // Login completes only after the server replies, so the test waits for the activity to
        // finish instead of asserting right after the click.
        waitUntil("main activity", login::isFinishing);
        // peek leaves the intent queued, so the started activity can still be inspected later.
        assertEquals(MainActivity.class.getName(), shadowOf(login).peekNextStartedActivity().getComponent().getClassName());
        assertEquals(SALES, UserInfoUtil.Companion.getUserPhone());

        // The recorded intent is not launched by itself, so MainActivity is started by hand; the
        // list must then hold more than one item.
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        RecyclerView list = main.findViewById(R.id.recycler);
        waitUntil("customers", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = start(LoginActivity.class, intent(LoginActivity.class));
        type(login, R.id.et_phone, SALES);
        type(login, R.id.et_password, "000000");
        click(login, R.id.btn_login);
        waitUntil("toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertTrue(!login.isFinishing());
        // After a refused login the stored phone reads as an empty string, not null.
        assertEquals("", UserInfoUtil.Companion.getUserPhone());
    }

    @Test
    public void savedPhoneGoesStraightToMain() {
        UserInfoUtil.Companion.saveUserPhone(SALES);
        LoginActivity login = start(LoginActivity.class, intent(LoginActivity.class));
        // No typing or click happens here: the saved phone alone makes MainActivity the next
        // started activity as soon as LoginActivity is created.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
