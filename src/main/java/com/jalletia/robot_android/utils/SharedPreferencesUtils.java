/*
 * Stores and reads single typed values in one private SharedPreferences file, picking the put or
 * get call from the runtime class of the value or of the default. setParam writes and commits,
 * getParam reads with the default deciding the type, and the bluetooth-status pair send both
 * through one fixed key.
 */
package com.jalletia.robot_android.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferencesUtil : SharedPreferences工具类
 *
 */
public class SharedPreferencesUtils {
    /* 保存数据的文件名 */
    private static final String FILE_NAME = "share_date";

    //是否需要蓝牙 BT_STATUS_KEY
    private static final String BT_STATUS_KEY = "bt_status_key";

    /**
     * 保存数据到手机里面的文件
     *
     * @param context
     * @param key     键
     * @param object  值
     */
    public static void setParam(Context context, String key, Object object) {
        // 获取value的类型，是String Intege Boolean。。。或者其他类型
        String type = object.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // 在使用SharedPref编辑器保存key-values对时，你应当要调用putString()和putInt()等方法
        if ("String".equals(type)) {
            // Dispatch is on the simple class name: setParam(ctx, "k", 5) gives "Integer" and
            // calls putInt. Any other class, such as Double, writes nothing, yet the commit below
            // still runs. A null value fails at getClass() above.
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }
        // commit()是同步提交，apply异步
        editor.commit();
    }

    /**
     * 获取保存在手机里面的文件
     *
     * @param context
     * @param key           键
     * @param defaultObject 默认值，查不到就是默认值
     */
    public static Object getParam(Context context, String key,
                                  Object defaultObject) {

        // The default decides which getter runs, so it must be non-null and match the type stored
        // under the key. A mismatch, such as a String default for a key saved by putInt, makes the
        // platform getter throw ClassCastException.
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        // 使用getString()和getInt()等方法读取数据
        if ("String".equals(type)) {
            return sp.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Reached only when the default is none of the five handled types; the stored value is
        // then never read.
        return null;
    }

    /**
     * 保存蓝牙状态
     *
     * @param context
     * @param status
     */
    public static void setBtStatus(Context context, Object status) {
        // The type saved here must also be the type of the default later passed to getBtStatus.
        setParam(context, BT_STATUS_KEY, status);
    }

    /**
     * 获取蓝牙状态
     *
     * @param context
     * @param defaultStatus
     * @return
     */
    public static Object getBtStatus(Context context, Object defaultStatus) {
        return getParam(context, BT_STATUS_KEY, defaultStatus);
    }
}
