/*
 * Shows a short toast with the alarm-closed message and does nothing else.
 */
package com.galtedex.play2.ui

import com.ralrevel.play.R
import com.galtedex.core.utils.ToastUtils

/**
 * 主动联动---警告灯(警戒帮助)
 */
class AlarmCloseAction(private val activity: VideoMainActivity) {
    fun run(){
        ToastUtils.showShortText(activity, activity.getString(R.string.tip_alarm_close))
    }
}
