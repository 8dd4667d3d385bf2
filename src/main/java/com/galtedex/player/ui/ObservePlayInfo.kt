/*
 * For each non-null play info from the shared model, chooses whether the device check runs with or
 * without the upgrade prompt. The prompt is skipped for offline, shared or SmartPss devices, in
 * landscape, in split mode, or when the device is the one seen last. Otherwise it runs if no
 * record exists for the user and device key, or if the stored date is at least 7 days old.
 */
package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.constant.LoginConfigs
import com.galtedex.core.utils.DeviceAbilityHelper
import com.galtedex.core.utils.TimeDataHelper
import com.galtedex.core.utils.TimeUtils
import com.galtedex.player.utils.VersionInfoManagerUtil
import kotlinx.coroutines.flow.filterNotNull

/**
 * 监听设备播放状态变化的信息
 */
internal suspend fun VideoPlayFragment.observeUiPlayInfoBean() {
    mViewShareModel.uiPlayInfoBean.filterNotNull().collect() { it: PlayInfoBean ->
        tryGuidePicInPic()
        when {
            it.deviceOnlineStatus != DevicePlayerStatus.ONLINE.secondKey || DeviceAbilityHelper.isShareDevice(it.accessSource) || DeviceAbilityHelper.isSmartPss(it.accessSource)
                    || bLandscape || mVideoPlayFragmentModel.isSpilt || mVideoPlayFragmentModel.deviceId == it.deviceId -> {
                // The check still runs here, only with version checking turned off.
                mViewShareModel.handleVedioDeviceCheck(it, needCheckVerson = false)
                DHTraceLogger.debug(mTAG, "不具备弹框篆条件...")
            }

            else -> {
                // 升级提示距上次记录满 7 天才再次检查
                val timeKey = LoginConfigs.user_name + "_" + it.deviceId + "_upgrade_tip"
                val versionInfo = VersionInfoManagerUtil.getDeviceVersionInfo(timeKey)
                if (versionInfo == null) {
                    mViewShareModel.handleVedioDeviceCheck(it)
                } else {
                    // A record from 7 days ago gives 7, so the check runs; at 6 days no check runs
                    // at all, not even one without the version.
                    if (TimeUtils.diffDay(TimeDataHelper.getTimeStampYMd(versionInfo), System.currentTimeMillis()) >= 7) {
                        mViewShareModel.handleVedioDeviceCheck(it)
                    }
                }
            }
        }
        // It is set after the when, so the comparison above sees the previous device id.
        mVideoPlayFragmentModel.deviceId = it.deviceId
    }
}
