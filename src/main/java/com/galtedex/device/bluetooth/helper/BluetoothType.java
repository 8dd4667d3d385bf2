/*
 * Each enum constant pairs an integer key with a string value, and two static lookups scan every
 * constant: getValue maps a key to its value, and contains reports whether a string is any
 * constant's value. Keys 1 to 29 are each used once, but many constants share a value, so a value
 * does not identify one constant.
 */
package com.galtedex.device.bluetooth.helper;

import com.galtedex.device.util.AddDeviceMode;

public enum BluetoothType {

    //超低功耗
    DB41A(1, "DB41A"),
    //C系列
    DHC3A(2, AddDeviceMode.BluetoothType.IPC_C3A),
    /**
     * Several constants in a group map to the same value: DHC3A, C3A, DHC5A and C5A all give
     * AddDeviceMode.BluetoothType.IPC_C3A, so getValue(2) and getValue(5) return the same string.
     */
    C3A(3, AddDeviceMode.BluetoothType.IPC_C3A),
    DHC5A(4, AddDeviceMode.BluetoothType.IPC_C3A),
    C5A(5, AddDeviceMode.BluetoothType.IPC_C3A),
    //F系列
    DHF3DPV(6, AddDeviceMode.BluetoothType.IPC_F3D),
    DHF5DPV(7, AddDeviceMode.BluetoothType.IPC_F3D),
    F3DPV(8, AddDeviceMode.BluetoothType.IPC_F3D),
    F5DPV(9, AddDeviceMode.BluetoothType.IPC_F3D),
    //PS系列
    DHP3B(10, AddDeviceMode.BluetoothType.IPC_P3B),
    DHP5B(11, AddDeviceMode.BluetoothType.IPC_P3B),
    DHH3B(12, AddDeviceMode.BluetoothType.IPC_H3B),
    DHH5B(13, AddDeviceMode.BluetoothType.IPC_H3B),
    H3B(14, AddDeviceMode.BluetoothType.IPC_H3B),
    H5B(15, AddDeviceMode.BluetoothType.IPC_H3B),
    //PV系列
    DHP3BPV(16, AddDeviceMode.BluetoothType.IPC_P3B),
    DHP5BPV(17, AddDeviceMode.BluetoothType.IPC_P3B),
    P3BPV(18, AddDeviceMode.BluetoothType.IPC_P3B),
    P5BPV(19, AddDeviceMode.BluetoothType.IPC_P3B),
    //T系列
    DHT3DPV(20, AddDeviceMode.BluetoothType.IPC_T3D),
    DHT5DPV(21, AddDeviceMode.BluetoothType.IPC_T3D),
    T3DPV(22, AddDeviceMode.BluetoothType.IPC_T3D),
    T5DPV(23, AddDeviceMode.BluetoothType.IPC_T3D),
    //IPC系列
    IPCH3AE(24, AddDeviceMode.BluetoothType.IPC_H3A),
    IPCH5AE(25, AddDeviceMode.BluetoothType.IPC_H3A),
    /**
     * IPCH2AE and IPCH4AE use IPC_A42, while the other IPC constants use IPC_H3A.
     */
    IPCH2AE(26, AddDeviceMode.BluetoothType.IPC_A42),
    IPCH4AE(27, AddDeviceMode.BluetoothType.IPC_A42),
    IPCH3A(28, AddDeviceMode.BluetoothType.IPC_H3A),
    IPCH5A(29, AddDeviceMode.BluetoothType.IPC_H3A),
    ;

    private int key;

    private String value;

    BluetoothType(int key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * This is a linear scan over values(), and at most one constant matches because keys are
     * unique. An unknown key such as 0 or 30 falls through and returns the empty string, not null.
     */
    public static String getValue(int key) {
        for (BluetoothType deviceType : BluetoothType.values()) {
            if (deviceType.getKey() == key)
                return deviceType.value;
        }
        return "";
    }

    /**
     * Compares code with each constant's value using equals. Because values repeat, a true result
     * does not say which constant matched.
     */
    public static boolean contains(String code) {
        for (BluetoothType temp : BluetoothType.values()) {
            if (temp.value.equals(code)) {
                return true;
            }
        }
        return false;
    }

    public int getKey() {
        return key;
    }
}
