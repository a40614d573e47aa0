/*
 * Gives every subclass shared setup and teardown. onCreate builds three dialogs, records the
 * instance in a static field and adds it to FinalStaticUtil.allActivity. onDestroy dismisses the
 * wait and empty dialogs, releases any database helper obtained through getHelper, and removes the
 * instance again. toLogin starts the login screen from the latest created instance, and
 * exitAllActivity finishes every registered one, so subclasses must call super.onCreate and
 * super.onDestroy.
 */
package com.soldelor.enterprise.proder.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Toast;

import com.flyco.dialog.widget.NormalDialog;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.soldelor.enterprise.proder.db.DatabaseHelper;
import com.soldelor.enterprise.proder.ui.activity.userlogin.UserLoginRegActivity;
import com.soldelor.enterprise.proder.ui.view.EmptyDialog;
import com.soldelor.enterprise.proder.ui.view.WaitDialog;
import com.soldelor.enterprise.proder.util.FinalStaticUtil;
import com.soldelor.enterprise.proder.util.UserInfoUtil;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {

    private volatile DatabaseHelper mHelper;
    public WaitDialog baseWD;
    public NormalDialog tiShiDialog;
    public EmptyDialog emptyDialog;
    protected WindowManager wManager;//WindowManager对象
    private static BaseActivity baseActivity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each new instance replaces this static reference, which toLogin uses as the Context.
        baseActivity = this;

        baseWD = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        tiShiDialog = new NormalDialog(this);
        emptyDialog = new EmptyDialog(this, android.R.style.Theme_Translucent_NoTitleBar);

        FinalStaticUtil.allActivity.add(this);
    }

    protected void showToast(String mes) {
        Toast.makeText(this, mes, Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        if (baseWD != null) {
            if (baseWD.isShowing())
                baseWD.dismiss();
            baseWD = null;
        }
        if (emptyDialog != null) {
            if (emptyDialog.isShowing()) {
                emptyDialog.dismiss();
            }
            emptyDialog = null;
        }
        // ORMLite counts helper users: getHelper took one reference, so exactly one release pairs
        // with it, and only when a helper was opened.
        if (mHelper != null) {
            OpenHelperManager.releaseHelper();
            mHelper = null;
        }

        FinalStaticUtil.allActivity.remove(this);
        super.onDestroy();

    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * 用户ID或令牌缺失时返回true
     */
    public boolean isLoggedOut() {
        // Only null is checked, so either value missing counts as logged out.
        return UserInfoUtil.getUserId() == null || UserInfoUtil.getUserToken() == null;
    }

    /**
     * 跳转到登陆页面
     */
    public static void toLogin() {
        UserInfoUtil.setLocalHouseId(null);
        // Before any BaseActivity has run onCreate, baseActivity is null and this throws a
        // NullPointerException.
        Intent intent = new Intent(baseActivity, UserLoginRegActivity.class);
        baseActivity.startActivity(intent);
    }

    public DatabaseHelper getHelper() {
        // Opened lazily on first use and reused afterwards; onDestroy releases it, so it must not
        // be kept beyond the activity.
        if (mHelper == null) {
            mHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return mHelper;
    }

    /**
     * 退出所有Activity
     */
    protected void exitAllActivity() {
        // finish only schedules destruction, so each onDestroy removal runs after this loop and
        // the clear, and removing an already absent entry changes nothing.
        for (android.support.v7.app.AppCompatActivity activity : FinalStaticUtil.allActivity) {
            activity.finish();
        }
        FinalStaticUtil.allActivity.clear();
    }

    public void toast(String mes) {
        toast(mes, Toast.LENGTH_SHORT);
    }

    protected void toast(String mes, int duration) {
        Toast.makeText(this, mes, duration).show();
    }


}
