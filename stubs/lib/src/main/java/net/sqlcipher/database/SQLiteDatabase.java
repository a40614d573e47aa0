// Stand-in for SQLCipher for Android: the database type handed to OrmLiteSqliteOpenHelper, backed by plain android.database.sqlite (no encryption).
package net.sqlcipher.database;

/** 包装 android.database.sqlite.SQLiteDatabase */
public class SQLiteDatabase {
    private final android.database.sqlite.SQLiteDatabase db;

    public SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public void execSQL(String sql, Object[] bindArgs) {
        db.execSQL(sql, bindArgs);
    }
}
