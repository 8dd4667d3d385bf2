/*
 * Returns a suspend callback that passes each play-status PlayInfoBean unchanged to the
 * player-status flow.
 */
package com.galtedex.player.humanoidui

import com.ralrevel.bean.play.PlayInfoBean

fun ModePlayStatusCallback(doorPlayFragmentMode: DoorPlayFragmentMode): suspend (PlayInfoBean) -> Unit {//播放状态回调,发送 PlayInfoBean 对象

        val mPlayerStatus = doorPlayFragmentMode.mPlayerStatus
        return { playInfoBean: PlayInfoBean ->
            mPlayerStatus.emit(playInfoBean)


        }
}
