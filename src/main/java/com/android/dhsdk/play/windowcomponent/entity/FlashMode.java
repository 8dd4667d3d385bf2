/*
 * Enum with two constants, Normal and Shining, compared by identity.
 */
package com.android.dhsdk.play.windowcomponent.entity;

public enum FlashMode {
    Normal, // 常规
    Shining // 闪烁
}
