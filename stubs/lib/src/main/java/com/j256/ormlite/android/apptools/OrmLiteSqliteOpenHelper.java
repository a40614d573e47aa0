// Stand-in for the SQLCipher build of ormlite-android: only the members this app calls. Hands on to android.database.sqlite; the password is not applied (no encryption in this build).
package com.j256.ormlite.android.apptools;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.j256.ormlite.support.ConnectionSource;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * 子类实现带 SQLCipher 数据库类型的 onCreate/onUpgrade。
 * 本替身没有 ORMLite 连接，传给它们的 ConnectionSource 为 null（应用未使用）。
 */
public abstract class OrmLiteSqliteOpenHelper extends SQLiteOpenHelper {

    public OrmLiteSqliteOpenHelper(Context context, String databaseName,
                                   android.database.sqlite.SQLiteDatabase.CursorFactory factory, int databaseVersion, String password) {
        super(context, databaseName, factory, databaseVersion);
    }

    public abstract void onCreate(SQLiteDatabase database, ConnectionSource connectionSource);

    public abstract void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion);

    @Override
    public final void onCreate(android.database.sqlite.SQLiteDatabase db) {
        onCreate(new SQLiteDatabase(db), null);
    }

    @Override
    public final void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(new SQLiteDatabase(db), null, oldVersion, newVersion);
    }
}
