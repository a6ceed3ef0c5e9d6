/*
 * Opens the app's database file through greenDAO's development open helper, using the shared
 * database name and no cursor factory.
 */
package com.jalletia.robot_android.database;

import android.content.Context;

import com.jalletia.robot_android.bean.DaoMaster;
import com.jalletia.robot_android.config.Constants;

import org.greenrobot.greendao.database.Database;

public class DBHelper extends DaoMaster.DevOpenHelper {

    public DBHelper(Context context) {
        // 指定数据库名称
        super(context, Constants.DB_NAME, null);
    }

    /**
     * The empty body replaces the parent's upgrade handling, so this method leaves the existing
     * tables as they are.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
    }
}
