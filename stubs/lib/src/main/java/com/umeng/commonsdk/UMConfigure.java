// Stand-in for the Umeng push SDK: local only, never reaches a push service.
package com.umeng.commonsdk;

import android.content.Context;

/** 不联网，初始化不做任何事 */
public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }
}
