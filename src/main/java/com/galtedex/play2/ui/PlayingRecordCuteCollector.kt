/*
 * Decides how to download the record that is playing each time the collected flow emits. A record
 * longer than ten minutes gets a confirmation dialog: confirming emits the record-cute flow, and
 * cancelling downloads the whole record. A shorter record is downloaded at once. Both download
 * paths wrap the single record in a download bean and pass it, with the current device entity, to
 * the fragment.
 */
package com.galtedex.play2.ui

import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.ralrevel.play.R
import com.galtedex.core.ui.pop.DialogPopup
import kotlinx.coroutines.flow.FlowCollector
import unnamed.createDownloadRecordBean

class PlayingRecordCuteCollector (

    private val fragment: VideoFunctionFragment

) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {

        // With no playing record an emission does nothing, and the emitted value itself is never
        // read.
        fragment.mPlayViewModel.playingRecord?.let {

            // Seconds come from each timestamp's milliseconds divided by 1000. For example, start
            // 1,000,000 ms and end 1,700,000 ms give 1700 - 1000 = 700 seconds.
            val duration = (it.endTime.time / 1000).toInt() - (it.startTime.time / 1000).toInt()

            // 700 seconds is more than 600 and shows the dialog. Exactly 600 seconds takes the
            // direct download.
            if (duration > 10 * 60) {

                XPopup.Builder(fragment.requireContext())
                    .hasNavigationBar(true)
                    .isViewMode(false)
                    .isDestroyOnDismiss(true)
                    .hasBlurBg(false)
                    .dismissOnTouchOutside(true)
                    .autoDismiss(true)
                    .asCustom(
                        DialogPopup(
                            context = fragment.requireContext(),
                            title = "",
                            content = fragment.requireContext().getString(
                                R.string.tip_video_record_cute
                            ),
                            cancel = fragment.requireContext().getString(
                                R.string.tip_cancel
                            ),
                            ok = fragment.requireContext().getString(
                                R.string.tip_cute_sure
                            ),
                            okColorRes = R.color.color_eb4d44,
                            cancelListener = OnCancelListener {
                                // Here it is the playing record from the enclosing let, so
                                // cancelling still downloads it in full.
                                onCancelRecord(fragment, it)
                            },
                            confirmListener = OnConfirmListener {
                                onConfirmCute(fragment)
                            },
                        ).apply {
                            // The title is an empty string, so its view is hidden.
                            setTitleVisible(false)
                        }
                    ).show()

            } else {

                fragment.downloadPlayingRecord(
                    fragment.mPlayViewModel.currentDevicePlayEntity,
                    createDownloadRecordBean(
                        mutableListOf(it),
                    )
                )
            }
        }
    }

    private fun onCancelRecord(fragment: VideoFunctionFragment, it: VideoRecordBean) {

        fragment.downloadPlayingRecord(
            fragment.mPlayViewModel.currentDevicePlayEntity,
            createDownloadRecordBean(
                mutableListOf(it),
            )
        )
    }

    /**
     * This only emits true on the record-cute flow and downloads nothing itself.
     */
    private fun onConfirmCute(fragment: VideoFunctionFragment) {

        fragment.mPlayViewModel.emitRecordCuteFlow(true)
    }

}
