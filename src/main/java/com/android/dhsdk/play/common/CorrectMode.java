/*
 * Lists the fisheye calibration modes and turns each one into an int code through getValue. The
 * codes run from 0 to 32 in declaration order, so each constant's code is the same as its ordinal.
 * The final NUM constant gets 32, one past the last real mode. Several layouts that combine the
 * original image, the unwrapped panorama and a number of electronic PTZ regions appear twice with
 * different codes, so the constant decides the code, not its description.
 */
package com.android.dhsdk.play.common;

public enum CorrectMode {
    /**
     * INVALID is the first constant, so its code is 0. That is also the value getValue starts
     * with.
     */
    FISHEYECALIBRATE_MODE_INVALID,             ///< 非法模式

    FISHEYECALIBRATE_MODE_OFF,                  ///< 关闭模式
    FISHEYECALIBRATE_MODE_ORIGINAL,             ///< 原始图像
    FISHEYECALIBRATE_MODE_PANORAMA,             ///< 直接展开
    FISHEYECALIBRATE_MODE_PANORAMA_PLUS_ONE_EPTZ,     ///< 直接展开+1电子通道
    FISHEYECALIBRATE_MODE_DOUBLE_PANORAMA,      ///< 双“全景”
    FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_DOUBLE_PANORAMA,     ///< 原始图像+双“全景”
    FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_THREE_EPTZ_REGION,   ///< 原始图像+3电子通道
    FISHEYECALIBRATE_MODE_PANORAMA_PLUS_THREE_EPTZ_REGION,   ///< 直接展开+3电子通道
    FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_TWO_EPTZ_REGION,     ///< 原始图像+2电子通道
    FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_FOUR_EPTZ_REGION,    ///< 原始图像+4电子通道
    FISHEYECALIBRATE_MODE_PANORAMA_PLUS_FOUR_EPTZ_REGION,    ///< 直接展开+4电子通道
    FISHEYECALIBRATE_MODE_PANORAMA_PLUS_SIX_EPTZ_REGION,     ///< 直接展开+6电子通道
    FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_EIGHT_EPTZ_REGION,   ///< 原始图像+8电子通道
    FISHEYECALIBRATE_MODE_PANORAMA_PLUS_EIGHT_EPTZ_REGION,   ///< 直接展开+8电子通道
    /**
     * This has the same description as ORIGINAL_PLUS_TWO_EPTZ_REGION but a different code. The
     * other mode is 9 and this one is 15, so they cannot be swapped when sending a code.
     */
    FISHEYECALIBRATE_MODE_TWO_EPTZ_REGION_WITH_ORIGINAL,     ///< 原始图像+2电子通道
    FISHEYECALIBRATE_MODE_FOUR_EPTZ_REGION_WITH_ORIGINAL,    ///< 原始图像+4电子通道
    FISHEYECALIBRATE_MODE_DOUBLE_PANORAMA_WITH_ORIGINAL,     ///< 原始图像+双“全景”
    FISHEYECALIBRATE_MODE_FOUR_EPTZ_REGION_WITH_PANORAMA,    ///< 直接展开+4电子通道
    FISHEYECALIBRATE_MODE_TWO_EPTZ_REGION,      ///< 2电子通道
    /**
     * SINGLE maps to 20. It sits between TWO_EPTZ_REGION (19) and FOUR_EPTZ_REGION (21) rather
     * than next to the other single-view modes.
     */
    FISHEYECALIBRATE_MODE_SINGLE,               ///< 单画面模式(不同模式应用在自适应时需要计算的窗口,小球机全景与单画面共用)
    FISHEYECALIBRATE_MODE_FOUR_EPTZ_REGION,     ///< 4电子通道
    FISHEYECALIBRATE_MODE_USER_DEFINED,         ///< 四点标定双windows
    FISHEYECALIBRATE_MODE_PHONE,                ///< 手机畸变校正
    FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_ONE_EPTZ_REGION,     ///< 原始图像+1电子通道
    FISHEYECALIBRATE_MODE_ONE_EPTZ_REGION,                   ///< 1电子通道
    FISHEYECALIBRATE_MODE_SEMI_SPHERE,          ///< 半球
    FISHEYECALIBRATE_MODE_CYLINDER,             ///< 柱面
    FISHEYECALIBRATE_MODE_LITTLE_PLANET,        ///< 小行星（也叫小世界）
    FISHEYECALIBRATE_MODE_DOUBLE_SPHERE,        ///< 双半球
    FISHEYECALIBRATE_MODE_DOUBLE_CYLINDER,      ///< 双环柱
    FISHEYECALIBRATE_MODE_DOUBLE_360,           ///< 双360模式
    /**
     * NUM comes after 32 real constants, from INVALID at 0 to DOUBLE_360 at 31. That is why its
     * code is 32 and why it equals the number of modes before it.
     */
    FISHEYECALIBRATE_MODE_NUM;

    /**
     * The code comes from an explicit switch, not from ordinal(). Reordering the constants
     * therefore leaves existing codes unchanged. A newly added constant gets no code until it has
     * its own case, and until then it returns 0, the same as INVALID. For example,
     * PANORAMA_PLUS_FOUR_EPTZ_REGION goes through its case and returns 11.
     */
    public static int getValue(CorrectMode correctMode) {
        // 0 is the fallback for a constant with no case. Right now all 33 constants have a case,
        // so the fallback is reached only by INVALID itself.
        int value = 0;

        // Switching on a null enum throws NullPointerException before any case is checked, so
        // callers must pass a non-null mode.
        switch (correctMode) {
            case FISHEYECALIBRATE_MODE_INVALID:
                value = 0;
                break;
            case FISHEYECALIBRATE_MODE_OFF:
                value = 1;
                break;
            case FISHEYECALIBRATE_MODE_ORIGINAL:
                value = 2;
                break;
            case FISHEYECALIBRATE_MODE_PANORAMA:
                value = 3; 
                break;
            case FISHEYECALIBRATE_MODE_PANORAMA_PLUS_ONE_EPTZ:
                value = 4; 
                break;
            case FISHEYECALIBRATE_MODE_DOUBLE_PANORAMA:
                value = 5; 
                break;
            case FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_DOUBLE_PANORAMA:
                value = 6; 
                break;
            case FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_THREE_EPTZ_REGION:
                value = 7; 
                break;
            case FISHEYECALIBRATE_MODE_PANORAMA_PLUS_THREE_EPTZ_REGION:
                value = 8; 
                break;
            case FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_TWO_EPTZ_REGION:
                value = 9; 
                break;
            case FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_FOUR_EPTZ_REGION:
                value = 10; 
                break;
            case FISHEYECALIBRATE_MODE_PANORAMA_PLUS_FOUR_EPTZ_REGION:
                value = 11; 
                break;
            case FISHEYECALIBRATE_MODE_PANORAMA_PLUS_SIX_EPTZ_REGION:
                value = 12; 
                break;
            case FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_EIGHT_EPTZ_REGION:
                value = 13; 
                break;
            case FISHEYECALIBRATE_MODE_PANORAMA_PLUS_EIGHT_EPTZ_REGION:
                value = 14; 
                break;
            case FISHEYECALIBRATE_MODE_TWO_EPTZ_REGION_WITH_ORIGINAL:
                value = 15; 
                break;
            case FISHEYECALIBRATE_MODE_FOUR_EPTZ_REGION_WITH_ORIGINAL:
                value = 16; 
                break;
            case FISHEYECALIBRATE_MODE_DOUBLE_PANORAMA_WITH_ORIGINAL:
                value = 17; 
                break;
            case FISHEYECALIBRATE_MODE_FOUR_EPTZ_REGION_WITH_PANORAMA:
                value = 18; 
                break;
            case FISHEYECALIBRATE_MODE_TWO_EPTZ_REGION:
                value = 19; 
                break;
            case FISHEYECALIBRATE_MODE_SINGLE:
                value = 20; 
                break;
            case FISHEYECALIBRATE_MODE_FOUR_EPTZ_REGION:
                value = 21; 
                break;
            case FISHEYECALIBRATE_MODE_USER_DEFINED:
                value = 22; 
                break;
            case FISHEYECALIBRATE_MODE_PHONE:
                value = 23; 
                break;
            case FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_ONE_EPTZ_REGION:
                value = 24; 
                break;
            case FISHEYECALIBRATE_MODE_ONE_EPTZ_REGION:
                value = 25; 
                break;
            case FISHEYECALIBRATE_MODE_SEMI_SPHERE:
                value = 26; 
                break;
            case FISHEYECALIBRATE_MODE_CYLINDER:
                value = 27; 
                break;
            case FISHEYECALIBRATE_MODE_LITTLE_PLANET:
                value = 28; 
                break;
            case FISHEYECALIBRATE_MODE_DOUBLE_SPHERE:
                value = 29; 
                break;
            case FISHEYECALIBRATE_MODE_DOUBLE_CYLINDER:
                value = 30; 
                break;
            case FISHEYECALIBRATE_MODE_DOUBLE_360:
                value = 31; 
                break;
            case FISHEYECALIBRATE_MODE_NUM:
                value = 32; 
                break;
        }

        // The result is always between 0 and 32 for the current constants.
        return value;
    }
}
