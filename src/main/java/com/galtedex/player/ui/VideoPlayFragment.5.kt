package com.galtedex.player.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.SeekBar
import androidx.core.view.isVisible
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lzf.easyfloat.EasyFloat
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.ptzview.OnCustomShakeListener
import com.galtedex.core.ui.ptzview.RockerView
import com.galtedex.core.ui.ptzview.ZoomView
import com.galtedex.player.BuildConfig
import com.galtedex.player.R
import com.galtedex.player.databinding.FragmentVideoPlayMainBinding
import com.galtedex.player.utils.PlayStatusViewUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class VideoPlayFragment : BaseFragment<FragmentVideoPlayMainBinding>(),
    PlayStatusViewUtil.PlayStatusViewListener {

    /**
     * 横向摇杆快进快退的反馈间隔
     */
    private var horRockerFeedBackInterval: Long = Constant.FEED_BACK_INTERVAL

    /**
     * 设置控制组件
     */
    private fun initControl() {

        /**
         * 左侧返回（退出登录）
         */
        fgViewBinding?.fragmentVideoPlay?.ivBack?.setOnClickListener {
            quitLogin()
        }

        /**
         * 底部导航按钮
         */
        fgViewBinding?.fragmentVideoPlay?.tvNavToLive?.setOnClickListener {
            requireActivity().onBackPressed()
        }

        /**
         * 左右侧抽屉出现
         */
        fgViewBinding?.fragmentVideoPlay?.btnLeftPop?.setOnClickListener {
            // This button toggles the floating data box: it dismisses it if shown, otherwise
            // builds it.
            if (EasyFloat.isShow()) {
                EasyFloat.dismiss()
            } else {
                initFloatDataBoxView()
            }
        }

        /**
         * 快进快退
         */
        fgViewBinding?.fragmentVideoPlay?.rockerViewHorizontal?.setOnShakeListener(
            RockerView.DirectionMode.DIRECTION_4_ROTATE_45,
            OnCustomShakeListener { direction, _ ->
                val currTime: Long = System.currentTimeMillis()
                // This throttles the rocker: a shake is handled only if at least FEED_BACK_DALAY
                // ms have passed since the last accepted one. horRockerFeedBackInterval holds the
                // timestamp of that accepted shake, not an interval.
                if (currTime - horRockerFeedBackInterval < Constant.FEED_BACK_DALAY) {
                    return@OnCustomShakeListener
                }
                // The timestamp is updated only for an accepted shake, so holding the rocker steps
                // at a fixed rate instead of on every callback.
                horRockerFeedBackInterval = currTime
                when (direction) {
                    RockerView.Direction.DIRECTION_LEFT -> {
                        ImageLoader.loadGifImage(fgViewBinding?.fragmentVideoPlay?.imgPlay, this@VideoPlayFragment.getImgCurPlayer(R.mipmap.video_play_back))
                        fgViewBinding?.fragmentVideoPlay?.seekbarHori?.setPbFloat()
                        // Seeking back is clamped at the window start. Once below
                        // displayPlayBackTime, the value snaps to the start instead of going
                        // further back. A value at or just above the start can still drop below it
                        // by one step, and the next shake brings it back.
                        seekCurrTime =
                            if (seekCurrTime < Constant.displayPlayBackTime) {
                                Constant.displayPlayBackTime
                            } else {
                                seekCurrTime - Constant.PLAY_BACK_SPEED_VALUE
                            }
                        if (!fullScreen) {
                            // Progress is on a 0..1000 scale across the playback window: progress
                            // = (seekCurrTime - displayPlayBackTime) * 1000 /
                            // (displayForwardBtnEndTime - displayPlayBackTime). With a window of 0
                            // to 3600 and seekCurrTime 900, that gives 250. In full screen the
                            // seekbar is left untouched and only the playback position moves.
                            fgViewBinding?.fragmentVideoPlay?.seekbarHori!!.setProgress(
                                ((seekCurrTime - Constant.displayPlayBackTime) * 1000 / (Constant.displayForwardBtnEndTime - Constant.displayPlayBackTime)).toInt()
                            )
                        }
                        // The player is told the new position after the seekbar update, so the bar
                        // and the stream stay in step on every accepted shake.
                        decodeClient.setTimePlayback(seekCurrTime)
                    }

                    RockerView.Direction.DIRECTION_RIGHT -> {
                        ImageLoader.loadGifImage(fgViewBinding?.fragmentVideoPlay?.imgPlay, this@VideoPlayFragment.getImgCurPlayer(R.mipmap.video_play_forward))
                        fgViewBinding?.fragmentVideoPlay?.seekbarHori?.setPbFloat()
                        // Seeking forward adds PLAY_BACK_SPEED_VALUE while below the window end. A
                        // value just under the end can overshoot it by at most one step. After
                        // that it holds.
                        seekCurrTime =
                            if (seekCurrTime < Constant.displayForwardBtnEndTime) {
                                seekCurrTime + Constant.PLAY_BACK_SPEED_VALUE
                            } else {
                                seekCurrTime
                            }
                        if (!fullScreen) {
                            fgViewBinding?.fragmentVideoPlay?.seekbarHori!!.setProgress(
                                ((seekCurrTime - Constant.displayPlayBackTime) * 1000 / (Constant.displayForwardBtnEndTime - Constant.displayPlayBackTime)).toInt()
                            )
                        }
                        decodeClient.setTimePlayback(seekCurrTime)
                    }

                    else -> {}
                }
            })

        /**
         * 变焦放大缩小
         */
        fgViewBinding?.fragmentVideoPlay?.zoomViewHorizontal?.setOnZoomClickListener(object : ZoomView.OnZoomClickListener {
            override fun onDown(isZoomIn: Boolean) {
                requestPlayerZoom(true, isZoomIn, null)
            }

            override fun onUp(isZoomIn: Boolean) {
                requestPlayerZoom(false, isZoomIn, null)
            }

            override fun onIn(startX: Float, startY: Float, endX: Float, endY: Float) {
                LogUtils.i("onBtnIn")
            }

            override fun onOut(startX: Float, startY: Float, endX: Float, endY: Float) {
                LogUtils.i("onBtnOut")
            }

        })

        fgViewBinding?.fragmentVideoPlay?.ivShare?.setOnClickListener {
            widgetToolCapture()
        }
        fgViewBinding?.fragmentVideoPlay?.ivSetting?.setOnClickListener {
            startSettingFragment(enterStatus = EnterStatus.PlayBack.ordinal)
        }

        /**
         * 音频开关
         */
        fgViewBinding?.layoutPlayFunctionBar?.imgVoiceSwitch?.setOnClickListener {
            setVoiceStatus()
        }

        /**
         * 垂直模式中间音频开关
         */
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.imgVoiceSwitch?.setOnClickListener {
            setVoiceStatus()
        }

        /**
         * 横屏模式下音频开关
         */
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.imgVoiceSwitch?.setOnClickListener {
            setVoiceStatus()
        }

        /**
         * 截屏功能
         */
        fgViewBinding?.layoutPlayFunctionBar?.imgScreenCapture?.setOnClickListener {
            widgetToolCapture()
            setCaptureVisible()
            ImageLoader.loadGifImageByDrawableId(
                fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivCapture,
                R.mipmap.video_function_capture
            )
            ImageLoader.loadGifImageByDrawableId(
                fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivCapture,
                R.mipmap.video_function_capture
            )
        }
        //垂直模式截屏功能
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivCapture?.setOnClickListener {
            widgetToolCapture()
            setCaptureVisible()
        }
        //横屏模式截屏功能
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivCapture?.setOnClickListener {
            widgetToolCapture()
            setCaptureVisible()
        }

        fgViewBinding?.layoutPlayFunctionBar?.imgScreenRecording?.setOnClickListener {
            // When remixFlag is set, setMixState runs first. If mixing then reports mixStartFlag,
            // recording is not toggled.
            if (remixFlag) {
                setMixState()
            }
            if (mixStartFlag) {
                return@setOnClickListener
            }
            // The record button toggles: STOP starts recording, START goes through setRecordState.
            // Any other status does nothing.
            if (recordStatus == Constant.RECORD_STATUS_STOP) {
                startRecord()
            } else if (recordStatus == Constant.RECORD_STATUS_START) {
                setRecordState()
            }
        }

        //垂直模式录制功能
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.setOnClickListener {
            setRecordState()
        }

        //横屏模式录制功能
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.setOnClickListener {
            setRecordState()
        }

        //手机模式倍速
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setOnClickListener {
            listPopView.showAsDropDown(fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed)
        }

        //手机模式更多按钮
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivVerticalMore?.setOnClickListener {
        }

        //横屏模式倍速
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setOnClickListener {
            listPopView.showAsDropDown(fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed)
        }

        //竖屏模式播放功能
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.setOnClickListener {
            if (playStatus == PlayStatus.Playing) {
                setPlayState()
            } else {
                playStart()
            }
        }
        //横屏模式下载功能
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivDownload?.setOnClickListener {
            // Downloading is only offered on API 23 and above. Below that the click does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                XXPermissions.with(requireActivity())
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            // replayDownload acts as a start/stop toggle. startTimeStamp and
                            // endTimeStamp capture currTime at each edge.
                            if (!replayDownload) {
                                startTimeStamp = currTime
                                clearShareVideoTitle()
                                //开始下载
                                if (fullScreen) {
                                    // In full screen the download icon also changes to show the
                                    // active state. Both branches set replayDownload and start the
                                    // download the same way.
                                    replayDownload = true
                                    fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivDownload?.setBackgroundResource(R.mipmap.bt_video_play_download_blue)
                                    showProgress(Constant.PERCENT_MIN, Constant.PERCENT_MAX, 0)
                                    viewModel.wsClient.startReplayDownload(currPlayVideoUrl)
                                } else {
                                    replayDownload = true
                                    showProgress(Constant.PERCENT_MIN, Constant.PERCENT_MAX, 0)
                                    viewModel.wsClient.startReplayDownload(currPlayVideoUrl)
                                }
                            } else {
                                endTimeStamp = currTime
                                //停止下载
                                replayDownload = false
                                if (fullScreen) {
                                    fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivDownload?.setBackgroundResource(R.mipmap.bt_video_play_download)
                                    dialogProgress?.cancel()
                                    viewModel.wsClient.stopReplayDownload()
                                } else {
                                    dialogProgress?.cancel()
                                    viewModel.wsClient.stopReplayDownload()
                                }
                            }
                        }

                        // On denial the app-details settings screen opens for this package, so the
                        // permission can be granted by hand.
                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            toast("用户拒绝使用摄像机或储存权限！")
                            com.galtedex.core.util.ActivityUtils.getTopActivity()?.startActivity(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:" + AppUtils.getAppPackageName())
                                )
                            )
                        }
                    })
            }
        }
        //竖屏模式下载功能
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivDownload?.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                XXPermissions.with(requireActivity())
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            // The icon is chosen from replayDownload before it is changed below,
                            // so it reflects the state the tap moves away from.
                            if (BuildConfig.isWelink) {
                                ImageLoader.loadBackResource(
                                    fgViewBinding?.layoutVideoList?.imgDownload,
                                    if (replayDownload) {
                                        R.mipmap.bt_replay_download_start_white
                                    } else {
                                        R.mipmap.bt_replay_download_stop_white
                                    }
                                )
                            } else {
                                fgViewBinding?.layoutVideoList?.ivDownload?.background =
                                    if (replayDownload) {
                                        getDrawableByMipmapId(
                                            R.mipmap.bt_replay_download_start_white
                                        )
                                    } else {
                                        getDrawableByMipmapId(
                                            R.mipmap.bt_replay_download_stop_white
                                        )
                                    }
                            }
                            // replayDownload is set to true only when not in full screen. In full
                            // screen a second tap starts a new download again instead of stopping.
                            if (!replayDownload) {
                                startTimeStamp = currTime
                                if (!fullScreen) {
                                    fgViewBinding?.layoutVideoList?.playback?.visibility =
                                        View.GONE
                                    replayDownload = true
                                }
                                clearShareVideoTitle()
                                showProgress(Constant.PERCENT_MIN, Constant.PERCENT_MAX, 0)
                                viewModel.wsClient.startReplayDownload(currPlayVideoUrl)
                            } else {
                                endTimeStamp = currTime
                                dialogProgress?.cancel()
                                viewModel.wsClient.stopReplayDownload()
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            toast("用户拒绝使用摄像机或储存权限！")
                            com.galtedex.core.util.ActivityUtils.getTopActivity()?.startActivity(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:" + AppUtils.getAppPackageName())
                                )
                            )
                        }
                    })
            }
        }
        //横屏模式播放功能
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.setOnClickListener {
            if (playStatus == PlayStatus.Playing) {
                setPlayState()
            } else {
                playStart()
            }
        }
        fgViewBinding?.layoutPlayFunctionBar?.imgStreamSwitch?.setOnClickListener {
            listPopView.showAsDropDown(fgViewBinding?.layoutPlayFunctionBar?.imgStreamSwitch)
        }

        fgViewBinding?.layoutPlayFunctionBar?.tvBinoCularStreamSwitch?.setOnClickListener {
            // The flag is flipped before the background and call are updated, so both use the new
            // value. The isWelink build uses mipmap resources, the other build uses drawables.
            binoCularStreamSwitch = !binoCularStreamSwitch
            if (BuildConfig.isWelink) {
                fgViewBinding?.layoutPlayFunctionBar?.tvBinoCularStreamSwitch?.setBackgroundResource(
                    if (!binoCularStreamSwitch) {
                        R.mipmap.button_stream_switch_off
                    } else {
                        R.mipmap.button_stream_switch_on
                    }
                )
            } else {
                fgViewBinding?.layoutPlayFunctionBar?.tvBinoCularStreamSwitch?.setBackgroundResource(
                    if (!binoCularStreamSwitch) {
                        R.drawable.button_stream_switch_off
                    } else {
                        R.drawable.button_stream_switch_on
                    }
                )
            }
            setBinocularVideoCall(binoCularStreamSwitch)
        }

        fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.setOnClickListener {
            // Before the SIP call, playback is paused, the playback bar is set, and the share,
            // setting and back buttons are hidden. The request is then sent over wsClient, and
            // invokeCallSip follows.
            setPlayPause()
            setPlayBackBar(true)
            fgViewBinding?.fragmentVideoPlay?.ivShare?.isVisible = false
            fgViewBinding?.fragmentVideoPlay?.ivSetting?.isVisible = false
            fgViewBinding?.fragmentVideoPlay?.ivBack?.isVisible = false
            if (BuildConfig.isWelink) {
                fgViewBinding?.layoutPlayFunctionBar?.tvBinoCularStreamSwitch?.isVisible = false
            } else {
                fgViewBinding?.layoutPlayFunctionBar?.tvBinoCularStreamSwitch?.isVisible = true
            }
            viewModel.wsClient.sendCallSip()
            invokeCallSip()
        }
        //竖屏全屏转换
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivFullscreen?.setOnClickListener {
            requestOrientation()
        }
        //竖屏全屏转换
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivVerticalFullscreen?.setOnClickListener {
            requestOrientation()
        }
        //竖屏全屏
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivFullscreen?.setOnClickListener {
            requestOrientation()
        }
        //竖屏全屏转换
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivVerticalFullscreen?.setOnClickListener {
            requestOrientation()
        }
        //拖动播放时，松开时显示界面
        fgViewBinding?.fragmentVideoPlay?.layoutPlayCapture?.playCaptureLayout?.setOnClickListener {
            fgViewBinding?.fragmentVideoPlay?.layoutPlayCapture?.root?.visibility = View.GONE
            startViewsTimer()
        }
        fgViewBinding?.fragmentVideoPlay?.textMessage?.setOnClickListener {
            widgetToolMessage()
        }
        fgViewBinding?.fragmentVideoPlay?.textRecord?.setOnClickListener {
            // Recording from this entry point needs an open playback connection. The function-bar
            // record button has no such check.
            if (!viewModel.wsClient.isOpen) {
                toast("视频播放接口未查询到有效数据")
                return@setOnClickListener
            }
            if (remixFlag) {
                setMixState()
            }
            if (mixStartFlag) {
                return@setOnClickListener
            }
            if (recordStatus == Constant.RECORD_STATUS_STOP) {
                startRecord()
            } else if (recordStatus == Constant.RECORD_STATUS_START) {
                setRecordState()
            }
        }
        //Seekbar控制
        fgViewBinding?.fragmentVideoPlay?.seekbarHori?.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // showTime is set on the first user drag event and cleared in onStopTrackingTouch.
                // While it is set, later progress events during the same drag do not recompute the
                // time label.
                if (showTime) {
                    return
                }
                // A window that is empty or inverted would make the time mapping divide by zero or
                // go negative, so such progress events are ignored.
                if (Constant.displayForwardBtnEndTime <= Constant.displayPlayBackTime) {
                    return
                }
                if (fromUser) {
                    showTime = true
                    // This is the inverse of the progress mapping: time = progress * windowLength
                    // / 1000 + start. Progress 500 on a 0..3600 window gives 1800.
                    val seekProgressTime =
                        progress * (Constant.displayForwardBtnEndTime - Constant.displayPlayBackTime) / 1000 + Constant.displayPlayBackTime
                    fgViewBinding?.fragmentVideoPlay?.seekbarHori?.setTimeText(TimeUtil.setTimeTest(seekProgressTime))
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val progress = seekBar?.progress ?: 0
                // The seek target is recomputed from the final thumb position, so the time label
                // and the actual jump can differ if the thumb moved after the first drag event.
                val seekProgressTime =
                    progress * (Constant.displayForwardBtnEndTime - Constant.displayPlayBackTime) / 1000 + Constant.displayPlayBackTime
                if (viewModel.wsClient.isOpen) {
                    viewModel.wsClient.setTimePlayback(seekProgressTime.toLong())
                } else {
                    // 连接未打开时每秒重试，直到可以跳转
                    GlobalScope.launch {
                        while (isActive) {
                            if (viewModel.wsClient.isOpen) {
                                viewModel.wsClient.setTimePlayback(seekProgressTime.toLong())
                                break
                            }
                            delay(1000)
                        }
                    }
                }
                // showTime is cleared right away, even when the seek is still waiting in the retry
                // loop.
                showTime = false
            }
        })
        fgViewBinding?.fragmentVideoPlay?.ivSplitRight?.setOnClickListener {
            // curPlayVideoPos is handled as 1-based, up to calendarTimeFrameListSize, so the last
            // item is pos == size.
            if (curPlayVideoPos + 1 > calendarTimeFrameListSize) {
                toast("已经是最后一条回放数据")
            } else {
                if (textMessage) {
                    setPlayMessage(isOnePlay = false, isSplit = VERTICAL)
                    // In message mode paging follows currVideoDetailPos over videoDetails. The
                    // bound check runs before the increment so the index stays in range.
                    if (currVideoDetailPos + 1 > getCurVideoPos()) {
                        toast("已经是最后一条回放数据")
                        return@setOnClickListener
                    }
                    isClickOnItem = false
                    currVideoDetailPos++
                    contentTouch!!.currPage = currVideoDetailPos
                    playBackList.find {
                        it.id == videoDetails[currVideoDetailPos].id
                    }?.let {
                        // A detail with stream 0 goes to page 0, and the outer frame position
                        // moves one step the opposite way before replaying. Other streams only
                        // switch to page 1. The stream type then follows the item's main value; an
                        // unmatched value leaves the stream unchanged.
                        if (it.stream == 0) {
                            contentTouch!!.scrollToPage(0)
                            curPlayVideoPos -= 1
                            playVideoAtTime(true, pos = curPlayVideoPos, show = false)
                        } else {
                            contentTouch!!.scrollToPage(1)
                        }
                        when (it.main) {
                            Constant.SHOW_MAIN_STREAM -> switchMainStream()
                            Constant.SHOW_SUB_STREAM -> switchSubStream()
                            Constant.SHOW_BIN_STREAM -> switchBinStream()
                        }
                    }
                } else {
                    // The guard keeps curPlayVideoPos from passing calendarTimeFrameListSize.
                    if (curPlayVideoPos < calendarTimeFrameListSize) {
                        curPlayVideoPos++
                    }
                    setPlayMessage(isOnePlay = false, isSplit = VERTICAL)
                    playVideoAtTime(true, pos = curPlayVideoPos, show = false)
                    // After changing segment, the current speed and time size are reapplied.
                    setSwitchSpeed(Constant.displaySpeedSize, Constant.displayTimeSize, false)
                }
            }
        }
        fgViewBinding?.fragmentVideoPlay?.ivSplitLeft?.setOnClickListener {
            // The lower bound is 1, matching the 1-based position used for the right button.
            if (curPlayVideoPos - 1 < 1) {
                toast("已经是最前一条回放数据")
            } else {
                if (textMessage) {
                    setPlayMessage(isOnePlay = false, isSplit = VERTICAL)
                    // The check runs before the decrement so videoDetails is never indexed at -1.
                    if (currVideoDetailPos - 1 < 0) {
                        toast("已经是最前一条回放数据")
                        return@setOnClickListener
                    }
                    isClickOnItem = false
                    currVideoDetailPos--
                    contentTouch!!.currPage = currVideoDetailPos
                    playBackList.find {
                        it.id == videoDetails[currVideoDetailPos].id
                    }?.let {
                        if (it.stream == 0) {
                            contentTouch!!.scrollToPage(0)
                            curPlayVideoPos += 1
                            playVideoAtTime(true, pos = curPlayVideoPos, show = false)
                        } else {
                            contentTouch!!.scrollToPage(1)
                        }
                        when (it.main) {
                            Constant.SHOW_MAIN_STREAM -> switchMainStream()
                            Constant.SHOW_SUB_STREAM -> switchSubStream()
                            Constant.SHOW_BIN_STREAM -> switchBinStream()
                        }
                    }
                } else {
                    // The guard keeps curPlayVideoPos at 1 or above.
                    if (curPlayVideoPos > 1) {
                        curPlayVideoPos--
                    }
                    setPlayMessage(isOnePlay = false, isSplit = VERTICAL)
                    playVideoAtTime(true, pos = curPlayVideoPos, show = false)
                    setSwitchSpeed(Constant.displaySpeedSize, Constant.displayTimeSize, false)
                }
            }
        }
    }
}
