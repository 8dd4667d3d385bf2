/*
 * Loads the details of one message and switches playback to its alarm recording. The player
 * adapter's message-info flow is collected by a local collector. On the IO dispatcher it clears
 * the pending message entity and sets the play type to AlarmRecord, both in the flow and on the
 * current entity. It then marks loading as not started by the user and queries the alarm message.
 */
package com.galtedex.play2.ui

import com.ralrevel.play.bean.PlayType
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.play2.bean.res.MessageBean
import com.galtedex.play2.projson.SMBPlayerAdapterImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class HandlePlayMessageAction(

    private val message: String,

    private val fragment: VideoFunctionFragment

) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        val collector = object : FlowCollector<MessageBean> {
            override suspend fun emit(it: MessageBean) {
                withContext(Dispatchers.IO) {

                    fragment.mPlayViewModel.msgEntity = null

                    fragment.mPlayViewModel.emitUpdatePlayTypeFlowFlow(PlayType.AlarmRecord)

                    fragment.mPlayViewModel.currentDevicePlayEntity?.playType = PlayType.AlarmRecord

                    fragment.mPlayViewModel.isLoadingByUser = false

                    // The trailing callback is empty, so nothing more runs after the query.
                    fragment.mPlayViewModel.handleQueryAlarmMessage(it, false) {

                    }
                }
            }
        }

        // The catchCallback prints the error. If a current device entity exists, it clears the
        // message and plays that entity live. If there is none, nothing is replayed.
        launchCatchFlow({
            SMBPlayerAdapterImpl.get().getMessageInfo(
                message,
                true
            )
        }, catchCallback = {

            it.printStackTrace()
            fragment.mPlayViewModel.currentDevicePlayEntity?.let { currentDevicePlayEntity ->

                fragment.mPlayViewModel.msgEntity = null

                fragment.mPlayViewModel.isLoadingByUser = false

                fragment.mPlayViewModel.playLiveAction(currentDevicePlayEntity)
            }
        }).collect(collector)
    }

}
