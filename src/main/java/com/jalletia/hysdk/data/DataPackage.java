package com.jalletia.hysdk.data;

import android.content.Context;

import com.jalletia.hysdk.utils.BluetoothUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * What is written to the robot in one go. The bytes on the wire:
 * <pre>
 * 0xAA 0x55             header
 * type                  50 (0x32): action frames follow; 12: stop recording, no frame
 * n                     number of frames
 * n x 9 bytes           each frame: action, hand action, foot action, count, speed,
 *                       light colour, light mode, breath interval, breath stay
 * check                 low 8 bits of the sum of type, n and all frame bytes
 * </pre>
 * For example the release command 0x4D/0x08 with speed 3, eyes 1, mode 0 is
 * AA 55 32 01 4D 4D 4D 08 03 01 00 02 02 2A.
 */
public class DataPackage {
    private static final byte HEADER_1 = (byte) 0xAA;
    private static final byte HEADER_2 = (byte) 0x55;

    private final int type;
    private final List<DataFrame> frames = new ArrayList<>();

    public DataPackage(int type) {
        this.type = type;
    }

    /**
     * A new empty frame; it is sent only once it is handed to appendFrame.
     */
    public DataFrame createDataFrame() {
        return new DataFrame();
    }

    public void appendFrame(DataFrame frame) {
        frames.add(frame);
    }

    public byte[] toBytes() {
        byte[] bytes = new byte[5 + frames.size() * DataFrame.LENGTH];
        bytes[0] = HEADER_1;
        bytes[1] = HEADER_2;
        bytes[2] = (byte) type;
        bytes[3] = (byte) frames.size();
        int pos = 4;
        for (DataFrame frame : frames) {
            byte[] frameBytes = frame.toBytes();
            System.arraycopy(frameBytes, 0, bytes, pos, frameBytes.length);
            pos += frameBytes.length;
        }
        int check = 0;
        for (int i = 2; i < pos; i++) {
            check += bytes[i] & 0xFF;
        }
        bytes[pos] = (byte) check;
        return bytes;
    }

    /**
     * Sends one frame whose action goes to body, hand and foot alike, with breath interval and
     * stay 2.
     */
    public static void sendCommand(byte action, byte count, int type, int speed, int eyes, int eyesMode,
                                   Context context) {
        DataPackage dataPackage = new DataPackage(type);
        DataFrame frame = dataPackage.createDataFrame();
        frame.setActionIndex(action);
        frame.setHandActionIndex(action);
        frame.setFootActionIndex(action);
        frame.setActionCount(count);
        frame.setActionSpeed((byte) speed);
        frame.setLightColor((byte) eyes);
        frame.setLightModle((byte) eyesMode);
        frame.setBreathInterval((byte) 0x02);
        frame.setBreathSleepInterval((byte) 0x02);
        dataPackage.appendFrame(frame);
        BluetoothUtils.getInstance(context, 0).sendData(dataPackage.toBytes());
    }
}
