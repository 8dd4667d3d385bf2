/*
 * Ends an alarm countdown by clearing the bean's click time and alarm flag and sending the bean to
 * handleUpdateAlarm. It then removes the device's entry from countDownMap and logs the map before
 * and after the removal.
 */
package com.galtedex.player.ui.live

import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.bean.play.PlayInfoBean

internal class CountDownFinishedListener(
    private val playInfoBean: PlayInfoBean,
    private val fragment: VideoLiveMainFragment,
) : () -> Unit {
    override fun invoke() {
        playInfoBean.alarmClickTime = null
        fragment.mVideoViewShareModel.handleUpdateAlarm(playInfoBean)
        // handleUpdateAlarm has already run by this point, so it still saw the earlier isAlarm
        // value.
        playInfoBean.isAlarm = false

        DHTraceLogger.debug(
            "addSirenAlarmCountDown",
            "当前报警列表移除前->" + fragment.mVideoViewShareModel.countDownMap
        )
        // 剔除已完成倒计时的对象
        fragment.mVideoViewShareModel.countDownMap.remove(playInfoBean.deviceId)

        DHTraceLogger.debug(
            "addSirenAlarmCountDown",
            "当前报警列表->" + fragment.mVideoViewShareModel.countDownMap
        )
    }
}
