/*
 * Holds the file name of the app's local database as a constant.
 */
package com.jalletia.robot_android.config;

public class Constants {

    /**
     * 数据库信息
     */
    public static final String DB_NAME = "robot_android.db";

}
