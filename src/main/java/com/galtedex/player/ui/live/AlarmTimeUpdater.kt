/*
 * Writes each countdown tick into the bean's alarmClickTime, then passes the bean to the shared
 * model's handleUpdateAlarm.
 */
package com.galtedex.player.ui.live

import com.ralrevel.bean.play.PlayInfoBean

internal class AlarmTimeUpdater(
    private val playInfoBean: PlayInfoBean,
    private val fragment: VideoLiveMainFragment,
) : (Int) -> Unit {
    override fun invoke(tick: Int) {
        playInfoBean.alarmClickTime = tick
        fragment.mVideoViewShareModel.handleUpdateAlarm(playInfoBean)
    }
}
