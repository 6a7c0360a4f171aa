/*
 * A greenDAO open helper whose upgrade creates tables without dropping any.
 */
package com.zj.eep.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zj.eep.greendao.gen.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库帮助类: 升级时只补建缺少的表, 保留用户已添加的资源和播放记录
 */
public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // With ifNotExists set to true, each CREATE TABLE is skipped for a table already present,
        // so its existing columns stay unchanged.
        DaoMaster.createAllTables(db, true);
    }
}
