/*
 * Mutable, serializable holder for one split-screen cell window's state: width and height, dragX
 * and dragY starting at -1, a direction int starting at 0, a hide flag and translateX.
 */
package com.android.dhsdk.play.windowcomponent.entity;

import java.io.Serializable;

/**
 * 分屏模式下handler窗口状态类
 */
public class CellWindowModeState implements Serializable {
    // 窗口宽度
    public int cellWidth;
    // 窗口高度
    public int cellHeight;
    // 用来标识父窗口的偏移量
    public float dragX = -1;
    public float dragY = -1;
    // 窗口平移的方向
    public int direction = 0;
    // 是否需要隐藏
    public boolean hide = false;
    // 父窗口的平移坐标
    public float translateX = 0;

    @Override
    public String toString() {
        // Prints only the size and drag fields.
        return "CellWindowModeState{" +
                "cellWidth=" + cellWidth +
                ", cellHeight=" + cellHeight +
                ", dragX=" + dragX +
                ", dragY=" + dragY +
                '}';
    }

}
