/*
 * A Robolectric shadow replaces SoLoader.init, so calling it only switches SoLoader into test
 * mode.
 */
package com.soldelor.enterprise;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Robolectric 里没有原生库目录: Fresco 初始化时让 SoLoader 进入测试模式. */
@Implements(SoLoader.class)
public class ShadowSoLoader {
    @Implementation
    protected static void init(Context context, int flags) {
        SoLoader.setInTestMode();
    }
}
