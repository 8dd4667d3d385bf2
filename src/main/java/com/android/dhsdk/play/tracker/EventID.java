package com.android.dhsdk.play.tracker;

/**
 * Event kinds passed to ITracker.track; LIVE_PERFORMANCE_ANALYSE is merged per key in EventTracker
 * before forwarding.
 */
public enum EventID {

    LIVE_OPERATION_ANALYSE,  // 事件1,直播操作分析

    LIVE_VOICE_ANALYSE,     // 事件2,直播语音分析

    LIVE_STREAM_ANALYSE,    // 事件3,直播码流分析

    LIVE_RULE_ANALYSE,      // 事件4,直播规则分析

    LIVE_SPLIT_ANALYSE,     // 事件5,直播画面分割分析

    LIVE_PTZ_ANALYSE,       // 事件6,直播云台操作分析

    LIVE_PERFORMANCE_ANALYSE,   // 事件7,直播性能通道分析

}
