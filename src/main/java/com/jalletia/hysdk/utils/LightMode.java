package com.jalletia.hysdk.utils;

/**
 * Base of the app's LightMode, which holds the eye colours and modes the robot knows.
 */
public class LightMode {
}
