/*
 * Player and device states, each carrying a key string, a secondary code and a Chinese
 * description; DELETE and SHHARE_DELETE share the key "delete", so the key alone cannot tell them
 * apart. The properties are var on single shared instances, so assigning one changes it
 * everywhere.
 */
package com.ralrevel.constant

enum class DevicePlayerStatus(var key: String? = null, var secondKey: String? = null, var des: String? = null) {
    //    设备在线
    ONLINE("online", "1", "在线"),

    //    设备离线
    OFFLINE("offline", "0", "离线"),

    //    设备已被删除
    DELETE("delete", "-1", "设备已被删除"),

    //   ------------ 共享设备被删除 -----------
    SHHARE_DELETE("delete", "-1", "设备已被删除或已被取消分享"),
    /**
     * Only ONLINE and OFFLINE have a secondKey other than -1.
     */
    SLEEP("sleep", "-1", "设备休眠"),
    WILLSLEEP("willSleep", "-1", "设备即将休眠"),
    WILLWAKE("willWake", "-1", "设备即将唤醒"),

    PRIVACY_OPEN("PrivacyOpen", "-1", "设备隐私开启"),
    PRIVACY_CLOSE("PrivacyClose", "-1", "设备隐私关闭"),

    //    设备播放成功
    PLAYER_PLAYED("StreamPlayed", "-1", "设备播放成功"),

    //    设备播放失败
    PLAYER_FAILED("PlayFailed", "-1", "设备播放失败"),

    //    录像播放结束
    PLAYER_OVER("PlayOver", "-1", "录像播放结束"),

    //    暂无录像
    PLAYER_NO_RECORD("PlayNORecord", "-1", "暂无录像"),

    //    录像重播
    PLAYER_REPLAY("PLAYER_REPLAY", "-1", "录像重播"),

    //    设备拉流超时
    PLAYER_TIME_OUT("PlayTimeOut", "-1", "设备拉流超时"),

    //    设备拉流中
    PLAYER_REQUEST("PlayReques", "-1", "设备拉流中"),

    //    设备密钥错误拉流失败
    PLAYER_KEY_ERROR("PlayKeyError", "-1", "设备密钥错误拉流失败"),


    //   ----------------报警开关------------------
    LAMP_OPEN("LampOpen", "-1", "警戒灯开启"),
    /**
     * The key is spelled "LampCLose" with a capital L, like "AlarmCLose" below, so match it
     * exactly.
     */
    LAMP_CLOSE("LampCLose", "-1", "警戒灯关闭"),
    ALARM_OPEN("AlarmOpen", "-1", "警笛开启"),
    ALARM_CLOSE("AlarmCLose", "-1", "警笛关闭"),

    //    录屏
    RECORD_OPEN("RecordOpen", "-1", "录屏开启"),
    ;

}
