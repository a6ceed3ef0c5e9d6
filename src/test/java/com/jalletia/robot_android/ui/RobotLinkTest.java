/*
 * Tests the Bluetooth link to the robot: scanning for it by name, restoring a device saved in
 * SPUtils, and reacting to adapter-state and ACL broadcasts. Results are read from the stored
 * status in SharedPreferencesUtils, the "isConnect" and "BLEDevice" preferences, the menu's
 * Bluetooth icon and the GATT connections on the shadowed device. icon is shared with
 * HandActivityTest through a static import.
 */
package com.jalletia.robot_android.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.clj.fastble.data.BleDevice;
import com.google.gson.Gson;
import com.jalletia.robot_android.Host;
import com.jalletia.robot_android.MyApplication;
import com.jalletia.robot_android.R;
import com.jalletia.robot_android.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RobotLinkTest {
    private final Host host = new Host();

    @After
    public void close() {
        host.close();
    }

    /**
     * Returns the resource id the view's drawable was built from, so icons can be compared by id.
     */
    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Returns the stored link status, 0 if none is stored; the tests expect 1 once connected and
     * -1 after a drop.
     */
    static int btStatus() {
        return (Integer) SharedPreferencesUtils.getBtStatus(MyApplication.getContext(), 0);
    }

    @Test
    public void scanConnectsTheRobotAndADropIsShown() {
        host.robotInRange("Rock Mars 01");
        SplashActivity menu = host.open(SplashActivity.class);
        host.robotAccepts();
        assertEquals(1, btStatus());
        assertEquals(R.mipmap.ic_bluetooth_3, icon(menu.ivBluetooth));
        assertTrue(SPUtils.getInstance().getBoolean("isConnect"));
        // The saved device is stored as Gson JSON of the library's BleDevice, and it decodes to
        // the robot's address.
        assertEquals(Host.ROBOT_ADDRESS, new Gson().fromJson(SPUtils.getInstance().getString("BLEDevice"), BleDevice.class)
                .getDevice().getAddress());

        host.robotDrops();
        assertEquals(-1, btStatus());
        assertEquals(R.mipmap.ic_bluetooth_1, icon(menu.ivBluetooth));
        assertFalse(SPUtils.getInstance().getBoolean("isConnect"));
    }

    @Test
    public void aSavedRobotIsRestored() {
        host.robotInRange("Rock Mars 01");
        SPUtils.getInstance().put("isConnect", true);
        // The saved JSON gives name and mac. Opening the music screen, not the menu, still brings
        // the link back.
        SPUtils.getInstance().put("BLEDevice", "{\"name\":\"Rock Mars 01\",\"mac\":\"" + Host.ROBOT_ADDRESS + "\"}");
        host.robotInRange("Speaker");
        host.open(MusicActivity.class);
        host.robotAccepts();
        assertEquals(1, btStatus());
    }

    @Test
    public void aBadSavedRobotFallsBackToAScan() {
        host.robotInRange("Rock Mars 01");
        SPUtils.getInstance().put("isConnect", true);
        // A saved entry with no fields still ends in a connection through a fresh scan.
        SPUtils.getInstance().put("BLEDevice", "{}");
        host.open(ProgrammeActivity.class);
        host.robotAccepts();
        assertEquals(1, btStatus());
    }

    @Test
    public void otherDevicesAreNotConnected() {
        host.robotInRange("Speaker");
        host.open(SplashActivity.class);
        // A device with another name gets no GATT connection.
        assertTrue(shadowOf(host.robot).getBluetoothGatts().isEmpty());
    }

    @Test
    public void withoutAnAudioLinkTheMenuForgetsTheSavedRobot() {
        // With the flag set but no device in range, opening the menu clears it.
        SPUtils.getInstance().put("isConnect", true);
        host.open(SplashActivity.class);
        assertFalse(SPUtils.getInstance().getBoolean("isConnect"));
    }

    private static void broadcast(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        Host.idle();
    }

    private SplashActivity connectedMenu() {
        host.robotInRange("Rock Mars 01");
        SplashActivity menu = host.open(SplashActivity.class);
        host.robotAccepts();
        return menu;
    }

    @Test
    public void bluetoothOffForgetsAndDropsTheRobot() {
        SplashActivity menu = connectedMenu();
        broadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_OFF));
        // STATE_TURNING_OFF alone leaves the flag set; only STATE_OFF clears it and closes the
        // link.
        assertTrue(SPUtils.getInstance().getBoolean("isConnect"));
        broadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        assertFalse(SPUtils.getInstance().getBoolean("isConnect"));
        assertFalse(shadowOf(host.gatt).isConnected());
        assertEquals(R.mipmap.ic_bluetooth_1, icon(menu.ivBluetooth));
    }

    @Test
    public void aclDisconnectDropsTheRobot() {
        SplashActivity menu = connectedMenu();
        broadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, host.robot));
        assertFalse(shadowOf(host.gatt).isConnected());
        assertEquals(R.mipmap.ic_bluetooth_1, icon(menu.ivBluetooth));
    }

    @Test
    public void aclConnectOfTheRobotReconnectsAfterASecond() {
        SplashActivity menu = connectedMenu();
        broadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, host.robot));
        // The ACL connect closes the current GATT, and a new one is opened only after 1000 ms of
        // simulated time, taking the count from 1 to 2.
        assertFalse(shadowOf(host.gatt).isConnected());
        assertEquals(1, shadowOf(host.robot).getBluetoothGatts().size());
        Host.idleFor(1000);
        assertEquals(2, shadowOf(host.robot).getBluetoothGatts().size());
        host.robotAccepts();
        assertEquals(R.mipmap.ic_bluetooth_3, icon(menu.ivBluetooth));
    }

    @Test
    public void aclConnectOfAnotherDeviceIsIgnored() {
        connectedMenu();
        // Renaming the robot's device makes the same address look like another device, and its ACL
        // connect leaves the link alone.
        shadowOf(host.robot).setName("Speaker");
        broadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, host.robot));
        Host.idleFor(1000);
        assertTrue(shadowOf(host.gatt).isConnected());
        assertEquals(1, shadowOf(host.robot).getBluetoothGatts().size());
    }
}
