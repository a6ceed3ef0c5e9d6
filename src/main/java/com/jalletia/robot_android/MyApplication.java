/*
 * Application object that exposes itself statically, opens the greenDAO session on first use and
 * holds the shared list of live activities.
 */
package com.jalletia.robot_android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;
import com.jalletia.robot_android.bean.DaoMaster;
import com.jalletia.robot_android.bean.DaoSession;
import com.jalletia.robot_android.database.DBHelper;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    private static MyApplication instance;
    private DaoSession daoSession;
    /** The activities that are alive, oldest first. */
    private final List<Activity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else here, so getInstance and getContext return null only before
        // onCreate has run.
        instance = this;
        // utilcodex's own start-up provider is not in this manifest.
        Utils.init(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * The manifest's versionName, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Opens the database on first use.
     */
    public synchronized DaoSession getDaoSession() {
        // Synchronized, so concurrent first calls open the database only once; every later call
        // gets the same session.
        if (daoSession == null) {
            daoSession = new DaoMaster(new DBHelper(this).getWritableDb()).newSession();
        }
        return daoSession;
    }

    public List<Activity> getActivityList() {
        // Returns the list itself, not a copy, so changes made through it change the shared list.
        return activityList;
    }
}
