package com.android.dahua.dhplaycomponent.tracker;

/**
 * Event kinds forwarded to every registered ITracker.
 */
public enum EventID {
    LIVE_OPERATION_ANALYSE, //点击事件
    LIVE_VOICE_ANALYSE, //语音（匀速开启+关闭时间，结果）
    LIVE_STREAM_ANALYSE, //码流切换（设备id 主子码流类型 开流 关流）
    LIVE_RULE_ANALYSE, //雷达规则绘制（设备id，开启关闭规则绘制，结果）
    LIVE_SPLIT_ANALYSE, //窗口切换（设备id 窗口数）
    LIVE_PTZ_ANALYSE, //摇头机操作（设备id 开启关闭PTZ控制， 结果）
    LIVE_PERFORMANCE_ANALYSE //选择监控设备-首帧上屏（设备id 耗时 加密与否 码流类型 分辨率 播放状态）-暂停播放(进入后台)/关闭设备
}
