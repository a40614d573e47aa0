/*
 * Opens the app's SQLCipher-backed SQLite database through ORMLite, passing a fixed name, schema
 * version and key to the parent helper.
 */
package com.soldelor.enterprise.proder.db;

import android.content.Context;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * 只做数据库创建操作
 *
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "jhome.db";
    /**
     * Raising this value makes the open helper call onUpgrade on devices holding an older version.
     */
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION, getKey(context));
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {



    }

    /**
     * 升级数据库时清理旧表并重新创建
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion){
        // cleanDB runs before onCreate so anything it removes is created again in the same
        // upgrade.
        cleanDB();
        onCreate(database, connectionSource);
    }

    /**
     * Ignores its context and returns a constant, used as the database key in the constructor.
     */
    private static String getKey(Context context){
        return "jhome";
    }

    /**
     * 清理旧表，目前为空实现
     */
    public void cleanDB() {

    }

}
