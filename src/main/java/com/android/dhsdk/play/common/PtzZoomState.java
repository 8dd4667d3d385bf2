package com.android.dhsdk.play.common;

/**
 * 云台缩放状态
 */
public enum PtzZoomState {

    /**
     * Listed in the order one zoom gesture passes through them.
     */
    zoomBegin,  // 开始放大缩小
    zooming,    // 放大缩小进行中
    zoomEnd,    // 放大缩小结束

}
