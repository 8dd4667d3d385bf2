/*
 * Groups the preference keys and default values for play windows, plus two handler message codes.
 */
package com.ralrevel.constant

object PlayConstants {

    /**
     * Default page 1 and default count 0 go with the window page and window count keys below.
     */
    const val DEFAULT_WINDOW_PAGE = 1
    const val DEFAULT_WINDOW_COUNT = 0

    // 窗口页
    const val KEY_PLAY_WINDOW_PAGE = "key_play_window_page"

    // 窗口数量
    const val KEY_PLAY_WINDOW_COUNT = "key_play_window_count"

    // 悬浮窗 原窗口
    const val KEY_PLAY_FLOATING_WINDOW_CAMERA = "key_play_floating_window_camera"

    const val KEY_PLAY_FLOATING_DEVICE_ID = "key_play_floating_device_id"

    // 倒计时（录像结束） handler key = 14
    const val KEY_Handler_CaptureRecord_Pic_Dismiss = 14

    /**
     * Handler message code, distinct from the value 14 above.
     */
    const val KEY_Handler_Play_Record_Time = 18

    const val KEY_Custom_Play_Record_Time = "KEY_Custom_Play_Record_Time"

    const val KEY_BINO_CULAR_RESOLUTION = "KEY_BINO_CULAR_RESOLUTION"
}
