package com.galtedex.player.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.showByFlag
import com.fendarel.SMBProviderManager
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.core.base.BaseFragment
import com.galtedex.player.databinding.FragmentVideoPlayMainBinding
import com.galtedex.player.utils.PlayStatusViewUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * This fragment hosts live playback. Each collector in initObserver() runs in lifecycleScope, so
 * it stays active until the fragment's lifecycle is destroyed.
 */
class VideoPlayFragment : BaseFragment<FragmentVideoPlayMainBinding>(),
    PlayStatusViewUtil.PlayStatusViewListener {

    private var bLandscape = false // 横屏状态

    // 初始化观察者
    override fun initObserver() {
        lifecycleScope.launch {
            // 设备在线状态更新
            mVideoPlayFragmentModel.singleDeviceInfo.collect {
                mViewShareModel.singleDeviceInfo.value = it
                mViewShareModel.singleDeviceOnState.value = true
                initDevPlayState()
            }
        }

        lifecycleScope.launch {
            // 清晰度设置
            mViewShareModel.switchDefinition.collect {
                showLoadingDialog(requireContext().getString(R.string.switch_sucess))
                startPlay(true)
            }
        }

        lifecycleScope.launch {
            // 真假分屏切换
            mViewShareModel.switchMulitSpiltType.collect {
                // The split mode is set on the split widget before initPlayLayout(true) runs, and
                // on the full-screen widget after it.
                fragmentVideoPlay?.vpVideoPlay?.setMultiSpiltEnable(it)
                initPlayLayout(true)
                fragmentSpsFull?.es1wpVideo?.setMultiSpiltEnable(it)
                fragmentSpsFull?.es1wpVideo?.splitScreenType = getSpiltType(it)
            }
        }

        lifecycleScope.launch {
            // 抓拍
            mViewShareModel.snapEvent.collect {
                // 首次手动抓拍先提示
                val msgCheckManualTips =
                    getStringSp("SNAP_MANUAL_TIP_TAG$loginUuid") == ""
                if (msgCheckManualTips) {
                    checkTip()
                } else {
                    takeSnap()
                }
            }
        }
        lifecycleScope.launch {
            // 普通 / 网络录像点击事件
            mViewShareModel.startRecordLongClickEvent.collect {
                if (it.first) {
                    checkPermissions(it.second)
                } else {
                    stopManualRecord()
                }
            }
        }
        lifecycleScope.launch {
            mViewShareModel.deviceListCheckAllEvent.collect {
                goSelector()
            }
        }

        lifecycleScope.launch {
            mViewShareModel.showToastEvent.collect {
                it.msg.showToastMsg()
            }
        }

        lifecycleScope.launch {
            mVideoPlayFragmentModel.focusEvent.collect {
                mViewShareModel.singleDeviceOnState.value = true
                // 11 is set as the device's last status whenever focus is gained; the code shown
                // does not say what the value means.
                mVideoPlayFragmentModel.deviceInfoBean.lastIotStatus = 11
            }
        }

        lifecycleScope.launch {
            mViewShareModel.sharePtzLeftPressedEvent.collect {// 云台左旋
                mVideoPlayFragmentModel.setPtzDirection(1)// 1代表MOVE_LEFT
            }
        }
        lifecycleScope.launch {
            mViewShareModel.sharePtzRightPressedEvent.collect {// 云台右旋
                mVideoPlayFragmentModel.setPtzDirection(3)// 3代表MOVE_RIGHT
            }
        }
        lifecycleScope.launch {
            mViewShareModel.sharePtzUpPressedEvent.collect {// 云台上旋
                mVideoPlayFragmentModel.setPtzDirection(0)// 0代表MOVE_UP
            }
        }
        lifecycleScope.launch {
            mViewShareModel.sharePtzDownPressedEvent.collect {// 云台下旋
                mVideoPlayFragmentModel.setPtzDirection(2)// 2代表MOVE_DOWN
            }
        }
        lifecycleScope.launch {
            mViewShareModel.sharePtzPositionEvent.collect {// 云台聚焦
                mVideoPlayFragmentModel.setPtzZoom(it)
            }
        }
        lifecycleScope.launch {
            mViewShareModel.sharePtzClose.collect {// 云台 上下 左右台标点击事件
                mVideoPlayFragmentModel.setPtzClose()
            }
        }
        lifecycleScope.launch {
            mViewShareModel.shareTalkEvent.collect {// 对讲事件
                // Talk mode becomes 2 before the talk starts, and 1 again before it stops.
                mTalkShareViewModel.updateState(nowMode = 2)
                mVideoPlayFragmentModel.startTalk(getCurrentPlayInfoBean())
            }
        }
        lifecycleScope.launch {
            mViewShareModel.shareTalkEndEvent.collect {// 对讲事件
                mTalkShareViewModel.updateState(nowMode = 1)
                mVideoPlayFragmentModel.stopTalk(0)
            }
        }
        lifecycleScope.launch {
            mViewShareModel.wakeBatteryEvent.collect { // 唤醒事件
                mVideoPlayFragmentModel.wakeDevice(getCurrentPlayInfoBean())
            }
        }
        lifecycleScope.launch {
            mViewShareModel.switchCaptureEvent.collect {
                mVideoPlayFragmentModel.changeCaptureState(getCurrentPlayInfoBean())
                mViewShareModel.cameraPosition.value = getCurrentPlayInfoBean().cameraPosition
            }
        }
        lifecycleScope.launch {
            mViewShareModel.shareTalkContinousEvent.collect {// 声音按钮
                mVideoPlayFragmentModel.changeAudioState(it.second)
            }
        }
        lifecycleScope.launch {
            mViewShareModel.moreSettingEvent.collect {// 更多设置
                showPopDoublePlayerMoreSetting()
            }
        }
        lifecycleScope.launch {
            mViewShareModel.playPollingEvent.collect {// 轮巡
                // The short wait lets the event settle before the settings screen is launched; the
                // device count falls back to 0 when the list is null.
                kotlinx.coroutines.delay(100)
                Bundle().also {
                    it.putInt(
                        "allLenth", // 全部设备个数
                        mVideoPlayFragmentModel.iotDevList.value?.size ?: 0
                    ) // 配置项开始
                    // Only the first entry of polingTime is passed as the interval.
                    it.putInt("space", mVideoPlayFragmentModel.polingTime[0]) // 间隔时长
                    it.putBoolean("bIsOpen", mVideoPlayFragmentModel.bIspoling) // 是否开始
                    this@VideoPlayFragment.mPollingSettingSingleCall.launch(it)
                }
            }
        }

        lifecycleScope.launch {
            // 放大或者缩小视频事件
            mViewShareModel.zoomEvent.collect {
                if (mVideoPlayFragmentModel.isBigZoom.value) {
                    setBigZoomUI(it)
                }
            }
        }

        lifecycleScope.launch {
            // 外界点击切换页面界面更新
            mViewShareModel.clickUIUpdate.collect {
                initEsIOTUI(getCurrentPlayInfoBean(), it)
                EasyLog.d("zoomRed", "收到通知 clickUIUpdate ->${dataManager.getBigZoom()}")
                // The view is forced to 2.0 scale only when big zoom is on both in dataManager and
                // in the view model; otherwise the bean keeps the scale it already had.
                if (dataManager.getBigZoom() && mVideoPlayFragmentModel.isBigZoom.value) {
                    getCurrentPlayInfoBean().videoScale = 2.0F
                }
                // The scale goes to the split-screen widget while split, otherwise to the single
                // full-screen widget, so only the widget on screen is updated.
                val wp: ESWidget? =
                    if (isSpilt()) {
                        // 分屏时候
                        fragmentVideoPlay?.vpVideoPlay
                    } else {
                        // 单屏时
                        fragmentSpsFull?.es1wpVideo
                    }
                wp?.videoScale = getCurrentPlayInfoBean().videoScale
            }
        }

        lifecycleScope.launch {
            // 外界页面刷新通知
            mViewShareModel.deviceNotifyRefresh.collect {
                initView()
                initDevPlayState()
            }
        }

        lifecycleScope.launch {
            // 点击屏幕改变布局
            mViewShareModel.screenSingleClickEvent.collect {
                handleScreenSwitch()
            }
        }

        lifecycleScope.launch {
            // 定时唤醒或者睡眠设备事件
            mViewShareModel.intervalWakeDeviceEvent.collect {
                setIntervalOnOffByCapture(it)
            }
        }

        lifecycleScope.launch {
            mViewShareModel.settingEvent.collect {
                setDeviceSetting(false)
            }
        }
        // A PTZ message is forwarded only when it is for the window shown now and that device
        // reports PTZ_ENABLE as the string "1"; PTZ messages for any other window are dropped.
        lifecycleScope.launch {
            mMsgListViewModel.collectAllPlayingDevicePtz.collect {
                if (it.second == getCurrentPlayInfoBean().index && 1
                        .toString() == getCurrentPlayInfoBean().deviceInfo?.representations?.realTimeData()
                        ?.getSole(CapabilityDevPropertyType.PTZ_ENABLE.value)
                ) {
                    mMsgListViewModel.addMessageEvent(
                        getCurrentPlayInfoBean().deviceId ?: "",
                        getCurrentPlayInfoBean().channelId.toString(),
                        it.first
                    )
                }
            }
        }

        lifecycleScope.launch {
            mViewShareModel.shareEventDataModel.collect {
                LogUtils.d("sde.so", "收到刷新消息事件")
                if (it == mUIRefreshSignTag) {
                    updateUI()
                }
            }
        }
        lifecycleScope.launch {
            mVideoPlayFragmentModel.playErrCodeEvent.collect {
                setPlayErrCodeWithPlayRetryTimes(it.second, it.first, it.third, it.fourth)
            }
        }

        lifecycleScope.launch {
            mVideoPlayFragmentModel.takeSnapEvent.collect {
                getCurrentPlayInfoBean().surfaceView?.takeSnapShot(getSnapFile())
            }
        }

        lifecycleScope.launch {
            mVideoPlayFragmentModel.stopRecordEvent.collect {
                mViewShareModel.stopRecordClickEvent(getCurrentPlayInfoBean())
            }
        }

        lifecycleScope.launch {
            mVideoPlayFragmentModel.playSourceEvent.collect {
                getCurrentPlayInfoBean().playSource = it.first
                // 用来轮巡的，只限定老产品
                if (!it.first) {
                    getCurrentPlayInfoBean().capabilities?.keys?.let { set ->
                        val oldDeviceModel = set.contains("Storage.1.RecordMode")
                        if (oldDeviceModel) {
                            mVideoPlayFragmentModel.reportPollingPlaySource(getCurrentPlayInfoBean())
                        }

                    }
                }
                LogUtils.wtf("MLC_", it.first.toString())
            }
        }

        // 门磁半局自动布防
        lifecycleScope.launch {
            mVideoPlayFragmentModel.autoShieldResultEvent.collect {
                // When auto-arm fails, the failure toast is shown and auto-arm is run again at
                // once; this loop only stops when a later result succeeds.
                if (!it.second) {
                    "门磁自动布防失败".showToastMsg()
                    autoShieldPresenter.executeAutoShield()
                } else {
                    "门磁自动布防成功".showToastMsg()
                }
            }
        }

        lifecycleScope.launch {
            mVideoPlayFragmentModel.queryJTPosition.collect {
                if (it.bResult) {
                    val msg = PadDialog.Builder(requireContext())
                        .setTitle(R.string.str_tip)
                        .setMessage(getString(R.string.str_jt_tip, it.deviceName).forParams())
                        .setCancelButton(R.string.choose) { _, p1 ->
                            when (p1) {
                                // Only the positive button sets the position; the negative and
                                // neutral buttons simply close the dialog.
                                DialogAction.POSITIVE ->
                                    // 确定
                                    mVideoPlayFragmentModel.setJTPosition(it.iotId)
                                DialogAction.NEGATIVE -> p1

                                DialogAction.NEUTRAL -> p1
                            }
                        }
                        .create()
                    msg.show()

                }
            }
        }
        // Download status is registered once, each time initObserver runs, between the collectors.
        mVideoPlayFragmentModel.registerDownloadStatus()
        lifecycleScope.launch {
            mVideoPlayFragmentModel.deviceVerifyEvent.collect {
                showVerifyPopup()
            }
        }

        lifecycleScope.launch {
            mViewShareModel.spsInfoEvent.collect {// 实钱测试当前分辨率和容量
                // The resolution and size overlay is drawn only when logging is on.
                if (BiCommonUtils.isLogOpen()) {
                    binding.vPlayStatus.es1wpVideo.setSpsInfo(it.toString())
                }
            }
        }
        // 获取厂商类型
        lifecycleScope.launch {
            mXyzkyViewModel.getFactoryTypeSuccessEvent.collect {
                initEsIOTUI(getCurrentPlayInfoBean())
            }
        }
        lifecycleScope.launch {
            mViewShareModel.playResource.collect {
                btnPlayResource.playResourceText(it)
            }
        }
    }

    //Zoom控制显示相关(初始化控制)
    private fun initRockerViewZoomViewShow(show: Boolean) {
        fgViewBinding?.fragmentVideoPlay?.rockerViewHorizontal?.showByFlag(show)
        fgViewBinding?.fragmentVideoPlay?.zoomViewHorizontal?.showByFlag(show)
    }

    override fun onPlayStatusViewEvent(winIndex: Int, status: String?) {
        when (status) {
            "KEYERROR" -> showVerifyPopup()

            "WILLSLEEP" -> {
                PlayStatusViewUtil.get()?.showDeviceSleepView(winIndex, 0)
                // The sleep view is shown at once; 800 ms later the player for this window is put
                // to sleep and the will-sleep view is shown, so the first view is on screen before
                // the stream stops.
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(800)
                    mVideoPlayFragmentModel.sleepPlayer(winIndex)
                    PlayStatusViewUtil.get()?.showDeviceWillSleepView(winIndex, 0, 0)
                }
            }

            "WILLWAKE" -> {
                // 休眠中点击恢复视频流->请求休眠设备开始播放
                PlayStatusViewUtil.get()?.showDeviceSleepView(winIndex, 8)
                // isWillAwake stays true from this point until the delay below ends; both it and
                // isWill2Sleep are then cleared on the bean returned by getCurrentPlayInfoBean()
                // at that moment.
                mVideoPlayFragmentModel.getCurrentPlayInfoBean().isWillAwake = true
                mVideoPlayFragmentModel.isShowProgress = false
                mVideoPlayFragmentModel.playVideo(winIndex)
                PlayStatusViewUtil.get()?.showDeviceRewakeView(
                    winIndex,
                    View.VISIBLE,
                    getCurrentPlayInfoBean()
                )
                // The rewake view is hidden after the time getWakeChangeTypeTime() gives for this
                // device; if the user has moved to another window by then, the flags are cleared
                // on that window's bean, not the one woken here.
                lifecycleScope.launch {
                    delay(getWakeChangeTypeTime(getCurrentPlayInfoBean()))
                    getCurrentPlayInfoBean().isWill2Sleep = false
                    getCurrentPlayInfoBean().isWillAwake = false
                    PlayStatusViewUtil.get()?.showDeviceRewakeView(
                        winIndex,
                        View.GONE,
                        getCurrentPlayInfoBean()
                    )
                }
            }

            "REWAKE" -> {
                // 低电从休眠中醒来
                mVideoPlayFragmentModel.reWakePlayer(winIndex)
                PlayStatusViewUtil.get()?.showDeviceWillSleepView(winIndex, 8, 0)
            }

            "PRIVACY" ->
                // 隐私模式事件
                lifecycleScope.launch(Dispatchers.Main) {
                    // The stored value is compared as text, so both a Boolean true and the string
                    // "true" count as on; a missing status map or key reads as "null" and turns
                    // privacy on.
                    val privacySwitch = getCurrentPlayInfoBean().status?.get("Privacy.1.Enable")
                    // The switch toggles: the new value sent to the device is always the opposite
                    // of the stored one.
                    if (privacySwitch.toString() == "true") {
                        // 解除隐私模式
                        val mapAdd = HashMap<String, Any>()
                        mapAdd["Privacy.1.Enable"] = false
                        mVideoPlayFragmentModel.setDevPrivacyModel(
                            mapAdd,
                            getCurrentPlayInfoBean().deviceId
                        )
                    } else {
                        // 开启隐私模式
                        val mapAdd = HashMap<String, Any>()
                        mapAdd["Privacy.1.Enable"] = true
                        mVideoPlayFragmentModel.setDevPrivacyModel(
                            mapAdd,
                            getCurrentPlayInfoBean().deviceId
                        )
                    }
                }
        }
    }

    override fun getPlayInfo(): PlayInfoBean {
        return mVideoPlayFragmentModel.getCurrentPlayInfoBean()
    }

    // 处理返回逻辑
    private fun handleBack() {
        // 判断是否是横屏
        if (bLandscape) {
            DHTraceLogger.debug("spilt", "点击返回的四分屏状态->${mVideoPlayFragmentModel.isSpilt()}")
            handleScreenSwitch() // 屏幕横竖切换
        } else {
            // 存储最后一次的抓拍图片
            mVideoPlayFragmentModel.handleLastSnap()

            // 当前播放窗口信息
            val current = getCurrentPlayInfoBean()
            // 通知首页刷新快照
            if (mVideoPlayFragmentModel.isStreamPlayed(current.index)) {
                // The home page is told to refresh its snapshot only when this window has actually
                // played a stream; a missing device id is sent as an empty string.
                SMBProviderManager.getHomeProvider().notifySnapshotUpdate(
                    current.deviceId ?: "",
                    current.channelId.toString()
                )
            }
            // Recording and talk are stopped before the activity finishes, so neither keeps
            // running after the page is gone.
            mVideoPlayFragmentModel.stopRecordControl()
            mVideoPlayFragmentModel.stopTalkControl()
            (requireActivity() as VideoMainActivity).finishWithGoMainActivity()
        }
    }

    // 布局切换，包括横竖屏切换
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Landscape handling below runs only when the new orientation is landscape and the
        // activity's requested orientation is unspecified, sensor-landscape or fixed landscape;
        // any other requested orientation (for example a locked portrait) just re-fits the play
        // window.
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig.orientation

        // 设备横竖屏锁定信息
        val selectWindow = requireActivity().requestedOrientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE &&
            (
                    selectWindow == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED ||
                            selectWindow == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE ||
                            selectWindow == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    )
        ) {
            // The flag is cleared before handleScreenSwitch() so the switch reads the current
            // state as portrait and moves into landscape; if the flag were left true, the same
            // call would take the back-to-portrait path that handleBack() relies on.
            bLandscape = false
            handleScreenSwitch()
            // The play window is adjusted only after the layout switch, so it is measured against
            // the new landscape layout rather than the old one.
            adjustPlayWindow()
        } else {
            adjustPlayWindow()
        }
        adjustLandScape()
        // Any PTZ move still open is stopped on every configuration change, so a rotation in the
        // middle of a press never leaves the gimbal moving.
        mVideoPlayFragmentModel.setPtzClose()
        // Passing null to showGuide runs on every configuration change, landscape or not.
        mViewShareModel.showGuide(null)
    }

    // 获取单个设备信息
    fun getSingleDeviceInfo() {
        mVideoPlayFragmentModel.getSingleDeviceInfo()
    }

}
