/*
 * Declares the version number of the app's local database as a shared constant.
 */
package com.jalletia.robot_android.config;

public class Config {

    public static final int DATABASE_VERSION_CODE = 2;

}
