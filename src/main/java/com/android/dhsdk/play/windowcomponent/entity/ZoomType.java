package com.android.dhsdk.play.windowcomponent.entity;

/**
 * PlayWindow 电子放大类型
 */
public enum ZoomType {
    /**
     * ZOOM_OUT restores the original size rather than shrinking below it.
     */
    ZOOM_IN, // 放大
    ZOOM_OUT; // 还原
}
