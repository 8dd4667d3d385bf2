/*
 * Levels at which a custom view can be attached within the play window.
 */
package com.android.dhsdk.play.windowcomponent;

public enum CustomViewType {
    IN_SURFACE_WINDOW,  //SurfaceView的父布局（一级）
    IN_CELL_WINDOW, //cellwindow（二级）
    IN_PLAY_WINDOW  //窗口（三级）
}
