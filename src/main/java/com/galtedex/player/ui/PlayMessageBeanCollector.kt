/*
 * Starts playback of an alarm message's recording. It first puts the fragment into a loading
 * state, then picks a picture-in-picture layout for multi-channel devices and logs the message as
 * JSON. Finally it asks the model to query the record using both tokens and the alarm details, and
 * in landscape it also closes the message popup.
 */
package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.CellWindowMode
import com.google.gson.Gson
import com.galtedex.player.bean.res.MessagePlayBean
import com.galtedex.player.utils.PlayStatusViewUtil
import com.galtedex.player.utils.setLocalCellWindowMode
import kotlinx.coroutines.flow.FlowCollector

class PlayMessageBeanCollector(private val fragment: VideoPlayFragment) :
    FlowCollector<MessagePlayBean> {
    override suspend fun emit(value: MessagePlayBean) {
        with(fragment) {
            // The UI is reset before the query starts: the loading indicator, the default status
            // view on the selected window, a wait indicator and the horizontal seek bar set to 0.
            showLoading()
            PlayStatusViewUtil.get()?.showDefaultView(mPlayWindow.selectedWindowIndex, 0)
            mVideoPlayFragmentModel.showWaitProgress()

            fgViewBinding?.fragmentVideoPlay?.seekbarHori?.setProgress(0)

            val messageBean = value.messageBean
            val playBean = value.playBean
            if (playBean.multiFlag) {
                // The channel ids are compared as strings. Message channel "1" against play
                // channel 0 gives ReversePicInPic, and matching ids give PicInPic.
                val isPic = messageBean.channelId != playBean.channelId.toString()
                setLocalCellWindowMode(
                    messageBean.deviceId,
                    if (isPic) CellWindowMode.ReversePicInPic else CellWindowMode.PicInPic
                )
            }

            DHTraceLogger.debug(
                "406176",
                "VideoPlayFragment === uiPlayMessageBean ==== 报警录像处理：messageBean=${Gson().toJson(messageBean)}"
            )

            mVideoPlayFragmentModel.handleQueryRecord(
                playBean.userToken,
                messageBean.cloudToken,
                messageBean.alarmId,
                messageBean.alarmType,
                messageBean.deviceId,
                messageBean.createTime,
                mViewShareModel,
                if (playBean.multiFlag && mVideoPlayFragmentModel.getWindowCellMode() == CellWindowMode.TopBottom) CellWindowMode.TopBottom else null
            )

            // This uses the same flags as HidePopCollector's Message branch.
            if (bLandscape) {
                handleLandscapePopWithShow(true, false)
            }
        }
    }
}
