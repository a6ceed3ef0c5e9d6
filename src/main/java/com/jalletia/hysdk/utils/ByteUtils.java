package com.jalletia.hysdk.utils;

public class ByteUtils {

    /**
     * Hex text of the bytes for the logs, e.g. {0x4D, 0x08} gives "4D 08". Null gives "".
     */
    public static String byteToStr(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(String.format("%02X", b & 0xFF));
            }
        }
        return sb.toString();
    }
}
