package com.soldelor.enterprise.proder.util;

import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局常量
 */
public class FinalStaticUtil {

    //微信开放平台 AppID（占位，发布前换成正式值）
    public static final String WX_APPID_PRODUCT = "YOUR_WX_APP_ID";

    //已打开的 Activity，BaseActivity 加入/移除，用于退出全部页面
    public static List<AppCompatActivity> allActivity = new ArrayList<>();
}
