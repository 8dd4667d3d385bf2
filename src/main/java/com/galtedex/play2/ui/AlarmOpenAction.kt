/*
 * Shows a short toast with the alarm-open message, then starts a countdown for the request's
 * device play entity through the live ability controller.
 */
package com.galtedex.play2.ui

import com.ralrevel.play.R
import com.galtedex.core.utils.ToastUtils
import com.galtedex.play2.bean.req.GetDeviceStatusReq
import androidx.lifecycle.lifecycleScope

/**
 * 主动联动---警告灯(警戒帮助)
 */
class AlarmOpenAction(private val activity: VideoMainActivity, private val req: GetDeviceStatusReq) {
    fun run(){
        ToastUtils.showShortText(
            activity,
            activity.getString(R.string.tip_alarm_open)
        )
        //开启倒计时
        req.getMenuBean.devicePlayEntity?.let {
            activity.mVideoPlayModel.playLiveAbilityController?.countDown(
                it,
                activity.lifecycleScope
            )
        }
    }
}
