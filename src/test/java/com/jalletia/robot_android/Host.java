package com.jalletia.robot_android;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.blankj.utilcode.util.SPUtils;
import com.jalletia.hysdk.utils.BluetoothUtils;
import com.jalletia.robot_android.ui.BaseActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeoutException;
import java.util.function.BooleanSupplier;

/**
 * The tests' host: screens started as the system starts them, and the robot, the audio and the
 * Bluetooth adapter played through Robolectric's shadows. close() ends what a test started, since
 * the app's singletons outlive one test.
 */
public class Host {
    public static final String ROBOT_ADDRESS = "00:11:22:33:AA:BB";
    /** Every clip and local song lasts this long. */
    public static final int SONG_MS = 48000;

    private final List<ActivityController<?>> screens = new ArrayList<>();
    public BluetoothDevice robot;
    public BluetoothGatt gatt;
    public BluetoothGattCharacteristic channel;

    public Host() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SONG_MS, 0));
        SPUtils.getInstance().clear();
    }

    public <T extends BaseActivity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    public <T extends BaseActivity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        idle();
        return controller.get();
    }

    /** Opens the screen that the activity asked for last. */
    public BaseActivity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        return open(Class.forName(next.getComponent().getClassName()).asSubclass(BaseActivity.class), next);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the looper until the condition holds, for the app's own worker threads. */
    public static void await(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new TimeoutException();
            }
            Thread.sleep(5);
            idle();
        }
    }

    /** Runs each service the app started, as the system would, until it stops itself. */
    public void runStartedServices() throws Exception {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            ServiceController<? extends Service> service = Robolectric.buildService(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent);
            service.create().startCommand(0, 1);
            await(() -> shadowOf(service.get()).isStoppedBySelf());
        }
    }

    /** Turns Bluetooth on and puts the robot in range, advertising, with its audio link up. */
    public BluetoothDevice robotInRange(String name) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setProfileConnectionState(BluetoothProfile.A2DP, BluetoothProfile.STATE_CONNECTED);
        robot = adapter.getRemoteDevice(ROBOT_ADDRESS);
        shadowOf(robot).setName(name);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(robot, null, -40, SystemClock.elapsedRealtimeNanos()));
        return robot;
    }

    /** The robot answers the app's connection with its service. */
    public void robotAccepts() {
        List<BluetoothGatt> gatts = shadowOf(robot).getBluetoothGatts();
        gatt = gatts.get(gatts.size() - 1);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(BluetoothUtils.SERVICE_UUID),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        channel = new BluetoothGattCharacteristic(UUID.fromString(BluetoothUtils.CHARACTERISTIC_UUID),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(channel);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(channel);
        shadowOf(gatt).notifyConnection(ROBOT_ADDRESS);
        idle();
    }

    public void robotDrops() {
        shadowOf(gatt).notifyDisconnection(ROBOT_ADDRESS);
        idle();
    }

    public void robotSends(byte... value) {
        channel.setValue(value);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, channel);
        idle();
    }

    /** The last bytes the app wrote to the robot, or null. */
    public byte[] written() {
        return gatt == null ? null : shadowOf(gatt).getLatestWrittenBytes();
    }

    /** The one frame of the last package written to the robot, after checking its header. */
    public byte[] writtenFrame() {
        byte[] bytes = written();
        assertArrayEquals(new byte[]{(byte) 0xAA, 0x55, 0x32, 1}, Arrays.copyOf(bytes, 4));
        return Arrays.copyOfRange(bytes, 4, 13);
    }

    /** Waits until the last package written to the robot holds this frame. */
    public void awaitFrame(byte[] frame) throws Exception {
        await(() -> written() != null && Arrays.equals(frame, Arrays.copyOfRange(written(), 4, 13)));
    }

    /** The frame of an action: the same action for body, hand and foot, breath 2/2. */
    public static byte[] frame(int action, int count, int speed, int eyes, int eyesMode) {
        return new byte[]{(byte) action, (byte) action, (byte) action, (byte) count, (byte) speed, (byte) eyes,
                (byte) eyesMode, 2, 2};
    }

    public void close() {
        // ButterKnife's click debouncing is re-armed by a posted runnable.
        idle();
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = screens.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        if (gatt != null && shadowOf(gatt).isConnected()) {
            robotDrops();
        }
        BluetoothUtils.bleDevice = null;
        BluetoothUtils.gatt = null;
        BluetoothUtils.cleanEvent();
    }
}
