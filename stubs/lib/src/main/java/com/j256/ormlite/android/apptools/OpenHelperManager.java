// Stand-in for ormlite-android's OpenHelperManager: only the members this app calls.
package com.j256.ormlite.android.apptools;

import android.content.Context;

/** 全局共享一个 helper，按 getHelper / releaseHelper 计数，计数归零时关闭 */
public final class OpenHelperManager {
    private static OrmLiteSqliteOpenHelper helper;
    private static int usageCounter;

    private OpenHelperManager() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T extends OrmLiteSqliteOpenHelper> T getHelper(Context context, Class<T> openHelperClass) {
        if (helper == null) {
            try {
                // A later call naming another class still gets this helper here; ORMLite throws
                // IllegalStateException when the helper class changes.
                helper = openHelperClass.getConstructor(Context.class).newInstance(context.getApplicationContext());
            } catch (Exception e) {
                throw new IllegalStateException("Could not construct instance of helper class " + openHelperClass, e);
            }
        }
        usageCounter++;
        return (T) helper;
    }

    public static synchronized void releaseHelper() {
        usageCounter--;
        if (usageCounter <= 0) {
            if (helper != null) helper.close();
            helper = null;
            usageCounter = 0;
        }
    }
}
