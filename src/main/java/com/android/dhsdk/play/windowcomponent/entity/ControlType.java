package com.android.dhsdk.play.windowcomponent.entity;

/**
 * The type passed to IWindowEvent.onControlClick when a default control on a window is tapped.
 */
public enum ControlType {
    Control_Open, // 开启视频
    @Deprecated // 已废弃，不推荐使用。
    Control_Reflash, // 刷新视频
    Control_Refresh, // 刷新视频
    Control_Replay // 重播
}
