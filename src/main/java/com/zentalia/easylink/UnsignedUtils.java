/*
 * Static helpers that widen signed values by masking, e.g. byte -1 becomes 255, short -1 becomes
 * 65535, and getUnsignedInt(-1) gives 4294967295.
 */
package com.zentalia.easylink;

public class UnsignedUtils {
    public static long getUnsignedInt(int intVal) {
        return intVal & 0xFFFFFFFFL;
    }

    public static int getUnsignedByte(byte byteVal) {
        return byteVal & 255;
    }

    public static int getUnsignedShort(short shortVal) {
        return shortVal & 65535;
    }

    public static long getUnsignedLong(int intVal) {
        return (long) (intVal & -1);
    }

    public static int getUnsignedChar(byte byteVal) {
        return byteVal & 255;
    }
}
