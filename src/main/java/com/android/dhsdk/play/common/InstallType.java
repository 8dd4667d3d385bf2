/*
 * Names the fisheye mount types and converts between three numberings. These are the enum itself,
 * an int code (CEIL 1, WALL 2, FLOOR 3, anything else 0) and a zero-based index over the three
 * real mounts.
 */
package com.android.dhsdk.play.common;

/**
 * 安装方式
 */
public enum InstallType {
    FISHEYEMOUNT_MODE_INVALID,              ///< 非法模式
    FISHEYEMOUNT_MODE_CEIL,                 ///< 吸顶式
    FISHEYEMOUNT_MODE_WALL,                 ///< 壁挂式
    FISHEYEMOUNT_MODE_FLOOR,                ///< 落地式
    FISHEYEMOUNT_MODE_NUM;

    /**
     * INVALID and NUM both reach the default branch and give 0. A null argument throws
     * NullPointerException.
     */
    public static int getValue(InstallType installType) {
        int value = 0;
        switch (installType) {
            case FISHEYEMOUNT_MODE_CEIL:
                value = 1;
                break;
            case FISHEYEMOUNT_MODE_WALL:
                value = 2;
                break;
            case FISHEYEMOUNT_MODE_FLOOR:
                value = 3;
                break;
            default:
                value = 0;
                break;
        }
        return value;
    }

    /**
     * Indexes 0, 1 and 2 map to codes 1, 2 and 3. Any other index, including negative ones, gives
     * 0.
     */
    public static int getValue(int index) {
        int value = 0;
        switch (index) {
            case 0:
                value = getValue(FISHEYEMOUNT_MODE_CEIL);
                break;
            case 1:
                value = getValue(FISHEYEMOUNT_MODE_WALL);
                break;
            case 2:
                value = getValue(FISHEYEMOUNT_MODE_FLOOR);
                break;
            default:
                value = 0;
                break;
        }
        return value;
    }

    /**
     * This is the inverse of getValue(int) for codes 2 and 3. Code 1, code 0 and any unknown code
     * all give index 0, so an invalid code reads the same as a ceiling mount.
     */
    public static int getIndex(int value) {
        int index = 0;
        switch (value) {
            case 2:
                index = 1;
                break;
            case 3:
                index = 2;
                break;
        }
        return index;
    }
}
