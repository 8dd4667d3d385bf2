/*
 * Split-screen page layouts, each holding its window count (1, 4, 9 or 16) through getValue.
 */
package com.android.dhsdk.play.common;

/**
 * 每个窗口显示的屏数
 */
public enum WindowCountPerPage {
    ONE(1), // 单屏
    FOUR(4), // 四屏
    NINE(9), // 九屏
    SIXTEEN(16); // 十六屏

    private int value;

    WindowCountPerPage(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
