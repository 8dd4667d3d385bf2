package com.ralrevel.constant

/**
 * Mixes play sources with load states, so a single value cannot describe both at once.
 */
enum class PlayModel {
    // 播放直播/录像
    Live, Record,
    // 未有资源 加载中
    Loading,
    // 对讲
    Talking,
    // loading 成功
    Normal,
    // loading 失败
    Fail,
    // 报警录像
    AlarmRecord,
    // 云录像
    CloudRecord,
    // 本地录像
    LocalRecord
}
