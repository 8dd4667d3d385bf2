package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.constant.SpeedSource
import com.galtedex.player.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each PlayInfoBean to the record-button state on three views: the function bar, the vertical
 * control and the horizontal control. Every view access is null-safe, so emissions after the
 * binding is cleared change nothing. The type parameter T is never used.
 */
internal class PlayInfoCollector<T>(private val videoPlayFragment: VideoPlayFragment) :
    FlowCollector<PlayInfoBean> {
        override suspend fun emit(value: PlayInfoBean) {
            // Branch order matters. A recording state wins over playing state, so a bean that is
            // both recording and playing shows the animation and never reaches the playing branch.
            when {
                // Each emission with isRecording set shows the toast and restarts the animation
                // again. Repeated recording beans repeat the toast.
                value.isRecording -> {
                    DHTraceLogger.debug(
                        "406176",
                        "VisualTalkFragment === uiScreenRecodingStatus === 开始录屏"
                    )
                    videoPlayFragment.toast(videoPlayFragment.getString(R.string.play_video_record_start))
                    videoPlayFragment.fgViewBinding?.layoutPlayFunctionBar?.imgScreenRecording?.setAnimation(
                        "lottie_play_recording.json"
                    )
                    videoPlayFragment.fgViewBinding?.layoutPlayFunctionBar?.imgScreenRecording?.playAnimation()
                    // Looping keeps the animation running until a later non-recording emission
                    // cancels it.
                    videoPlayFragment.fgViewBinding?.layoutPlayFunctionBar?.imgScreenRecording?.loop(
                        true
                    )

                    videoPlayFragment.fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.setAnimation(
                        "lottie_play_recording.json"
                    )
                    videoPlayFragment.fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.playAnimation()
                    videoPlayFragment.fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.loop(
                        true
                    )

                    videoPlayFragment.fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.setAnimation(
                        "lottie_play_recording.json"
                    )
                    videoPlayFragment.fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.playAnimation()
                    videoPlayFragment.fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.loop(
                        true
                    )
                }

                // When playing without recording, the looping animation is cancelled before the
                // static icon is set. Otherwise the old animation would keep drawing over the new
                // icon.
                value.isAnyWindowPlaying -> {
                    videoPlayFragment.fgViewBinding?.layoutPlayFunctionBar?.imgScreenRecording?.cancelAnimation()

                    // Recording is only offered for an online, non-private, awake device at normal speed
                    if (value.onlineStatus == DevicePlayerStatus.ONLINE.secondKey && !value.isPrivacy && !value.isSleep && value.speed == SpeedSource.normal) {
                        videoPlayFragment.fgViewBinding?.layoutPlayFunctionBar?.imgScreenRecording?.setImageResource(
                            R.drawable.btn_recording_selector
                        )
                        videoPlayFragment.fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.setImageResource(
                            R.drawable.btn_recording_selector
                        )
                        videoPlayFragment.fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.setImageResource(
                            R.drawable.btn_recording_selector
                        )
                    } else {
                        videoPlayFragment.fgViewBinding?.layoutPlayFunctionBar?.imgScreenRecording?.setImageResource(
                            R.mipmap.ic_recording_press
                        )
                        videoPlayFragment.fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.setImageResource(
                            R.mipmap.ic_recording_press
                        )
                        videoPlayFragment.fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.setImageResource(
                            R.mipmap.ic_recording_press
                        )
                    }
                    videoPlayFragment.fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.cancelAnimation()
                    videoPlayFragment.fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.cancelAnimation()
                }

                else -> {
                    videoPlayFragment.fgViewBinding?.layoutPlayFunctionBar?.imgScreenRecording?.setImageResource(
                        R.mipmap.ic_recording_press
                    )
                    videoPlayFragment.fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.setImageResource(
                        R.mipmap.ic_recording_press
                    )
                    videoPlayFragment.fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.setImageResource(
                        R.mipmap.ic_recording_press
                    )
                }
            }
            // The horizontal control list is rebuilt after every emission, whatever the branch.
            // Its items read the state that was just applied.
            videoPlayFragment.mHorizontalControlAdapter.notifyDataSetChanged()
        }

    /**
     * Order matters here: the shared model switches device first, then the detail and audio
     * controllers, and the title is set last.
     */
    override suspend fun emit(value: PlayInfoBean) {
        //切换播放设备
        fragment.mViewShareModel.handleDeviceInfoChange(value)

        //切换对讲或者播放对象
        fragment.detailController.changePlayInfo(value, fragment.bLandscape)

        fragment.audioController.changePlayInfo(value)

        fragment.setTitle(value)
    }
}
