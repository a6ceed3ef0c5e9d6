/*
 * Robolectric tests of SharedPreferencesUtils on the test application's context. The type of the
 * default passed to getParam picks how a value is read. Only String, Integer, Boolean, Float and
 * Long round-trip. The Bluetooth status accessors return the given default until a value is set.
 */
package com.jalletia.robot_android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachSupportedTypeIsStoredAndReadBackByTheDefaultsType() {
        // values[i] pairs with a default of the same type. Before setParam the default comes back,
        // after it the stored value: key1 gives 0, then 7.
        Object[] values = {"text", 7, true, 1.5f, 9L};
        Object[] defaults = {"", 0, false, 0f, 0L};
        for (int i = 0; i < values.length; i++) {
            assertEquals(defaults[i], SharedPreferencesUtils.getParam(context, "key" + i, defaults[i]));
            SharedPreferencesUtils.setParam(context, "key" + i, values[i]);
            assertEquals(values[i], SharedPreferencesUtils.getParam(context, "key" + i, defaults[i]));
        }
    }

    @Test
    public void otherTypesAreNeitherStoredNorRead() {
        SharedPreferencesUtils.setParam(context, "double", 2.5d);
        // The test expects a Double to be neither stored nor read. A String default comes back
        // unchanged, and a Double default makes getParam return null.
        assertEquals("none", SharedPreferencesUtils.getParam(context, "double", "none"));
        assertNull(SharedPreferencesUtils.getParam(context, "double", 0d));
    }

    @Test
    public void theBluetoothStatusDefaultsUntilSet() {
        // Before setBtStatus runs, the default 0 passed in is returned.
        assertEquals(0, SharedPreferencesUtils.getBtStatus(context, 0));
        SharedPreferencesUtils.setBtStatus(context, 1);
        assertEquals(1, SharedPreferencesUtils.getBtStatus(context, 0));
    }
}
