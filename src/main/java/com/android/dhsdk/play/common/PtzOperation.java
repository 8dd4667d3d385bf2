package com.android.dhsdk.play.common;

/**
 * remoteCtrlPtz请求时的传入的云台方向命令
 */
public enum PtzOperation {
    up,                     // 向上
    down,                   // 向下
    left,                   // 向左
    right,                  // 向右
    leftUp,                 // 左上
    rightUp,                // 右上
    leftDown,               // 左下
    rightDown,              // 右下
    /**
     * Both entries are marked as the old fisheye zoom; zoomAdd and zoomReduce are the separate
     * ordinary zoom commands.
     */
    zoomin,                 // 旧版鱼眼缩小
    zoomout,                // 旧版鱼眼放大
    stop,                   // 停止
    deFault,                // 复位
    Cruise,                 // 自动巡航扫描
    zoomAdd,                // 放大
    focusAdd,               // 近焦距，指焦点对位近处景物
    apertureAdd,            // 光圈扩大
    zoomReduce,             // 缩小
    focusReduce,            // 远焦距，指焦点对位远处景物
    apertureReduce,         // 击光圈缩小
}
