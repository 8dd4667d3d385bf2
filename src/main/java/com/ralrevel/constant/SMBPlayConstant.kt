/*
 * Holds play-related values: a custom message type and its play-over code, record cut sources,
 * numeric error codes built from a base of 6000, string event names, and two enums for play state
 * and local device state. The error codes are plain vals, not const, so Java callers reach them
 * through getters on INSTANCE.
 */
package com.ralrevel.constant

object SMBPlayConstant {

    // 上传专用侧 -------------------------------------------------------------------------------
    const val CUSTOM_MESSAGE_TYPE_PLAY = 1010 //本地自定义消息类型Play

    /**
     * The code begins with the type digits 1010, from CUSTOM_MESSAGE_TYPE_PLAY, followed by 001.
     */
    const val CUSTOM_MESSAGE_CODE_PLAY_OVER = "1010001" //播放结束

    /**
     * Sources 0, 1 and 2 tell where a cut recording came from.
     */
    const val RECORD_CUT_SOURCE_PLAYBACK = 0 //录像来源：回看列表

    const val RECORD_CUT_SOURCE_DOWNLOAD = 1 //录像来源：回看下载

    const val RECORD_CUT_SOURCE_EVENT = 2 //录像来源：事件列表


    // 每个模块错误码区间 -------------------------------------------------------------------------------
    val ND_BASE = 6000 //错误码基数

    ///预览对讲，门铃对讲，回看对讲都使用如下错误码-------------------------------------------
    val ND_COMMON_SUCCESS = ND_BASE + 0 //成功
    /**
     * Each error code is ND_BASE plus an offset: success 6000 and failure 6001, then 6002 to 6004
     * below. A new code at offset 5, which is 6005, stays clear of these.
     */
    val ND_COMMON_FAILED = ND_BASE + 1 // 失败

    /**
     * 门铃 对讲
     */
    val ND_DOOR_STOP_TALK_EVENT: String = "stop_door_talk_event"


    // -------- 预览播放 错误码
    val ND_PREVIEW_STOP_TALK_EVENT: String = "preview_stop_talk_event"
    val ND_PLAYBACK_FAILED_EVENT: String = "playback_failed_event"
    /**
     * Values: ND_TALK_RIGHTLESS 6002, ND_PLAY_CAMERA_OFFLINE 6003, ND_PLAY_NO_CAMERA 6004.
     */
    val ND_TALK_RIGHTLESS = ND_BASE + 2 //无权限
    val ND_PLAY_CAMERA_OFFLINE = ND_BASE + 3 // 摄像机掉线
    val ND_PLAY_NO_CAMERA = ND_BASE + 4 // 未找到该摄像机

    /**
     * 预览播放的 失败 event
     */
    val ND_PREVIEW_REALPLAY_FAILED_EVENT: String = "preview_realplay_failed_event"

    /**
     * 预览对讲的 失败event
     */
    val ND_PREVIEW_TALK_FAILED_EVENT: String = "preview_talk_failed_event"


    /**
     * 录像路径
     */
    val FLAG_RECORD_PATH = "flag_record_path"


    /**
     * Six playback states: requesting, playing, paused, seeking, stopped or not started, and
     * failed.
     */
    enum class PlayState {
        /**
         * 操作状态:播放中
         */
        STATUS_PLAYING,

        /**
         * 操作状态:播放结束/未开始
         */
        STATUS_STOPED,

        /**
         * 操作状态:暂停中
         */
        STATUS_PAUSE,

        /**
         * 操作状态:请求回看
         */
        STATUS_REQUESTING,

        /**
         * 操作状态:请求回看失败
         */
        STATUS_FAILED,

        /**
         * 操作状态:拖动seek中
         */
        STATUS_SEEKING
    }

    /**
     * value is a plain constructor parameter, not a property, so the numbers -1 to 2 cannot be
     * read from an entry; code can use only its name or ordinal.
     */
    enum class LOCAL_DEV_TYPE constructor(value: Int) {
        ///异常状态
        ABNORMAL(-1),

        /// 正常状态
        NORMAL(0),

        /// 密码错误状态.
        PWD_ERR(1),

        /// 尝试多次用户已经被锁定状态.
        USR_LOCKED(2)
    }

}
