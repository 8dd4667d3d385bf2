/*
 * Reacts to a device play change by updating the fragment's message query state and refreshing its
 * list. It resets the selected message row, works out whether alarm messages may be shown, and
 * updates the adapter's multi-camera flag and the request fields. It then requests a refresh and
 * reports the request's time range and alarm type back to the UI callback.
 */
package com.galtedex.play2.ui.message

import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.AlarmType
import com.ralrevel.constant.SharePermissionsType
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.PlayType
import kotlinx.coroutines.flow.FlowCollector

class DevicePlayCollector(private val fragment: MessageFragment) : FlowCollector<DevicePlayEntity> {
	override suspend fun emit(value: DevicePlayEntity) {
		// A selected message is only cleared when playback switches to a type other than alarm
		// recording.
		if (value.playType != PlayType.AlarmRecord && !fragment.mReq.selectedMsgId.isNullOrEmpty()) {
			fragment.resetSelectedItemUI()
		}

		// Reads the view model's current entity rather than the emitted one; if it is null,
		// nothing below runs.
		fragment.mPlayViewModel.currentDevicePlayEntity?.apply {
			DHTraceLogger.debug(fragment.mTAG, "通道信息分发 uiPlayInfoBean：$this")

			var shareFrom = currentChannel.deviceChannelShareFrom?.sharePermission
			if (shareFrom.isNullOrEmpty()) {
				// Fall back to the share permission from the device status
				shareFrom = deviceStatus?.receiveShare?.sharePermission
			}
			// Devices not accessed through sharing always have permission; shared ones need the
			// alarm permission in their share list, so a null list gives -1 and no permission.
			fragment.hasPermissionGetData = currentChannel.accessSource != AccessSource.shareDevice
					|| (shareFrom?.indexOf(SharePermissionsType.Alarm) ?: -1) > -1
			fragment.mMessageUICallback?.onMessagePermission(fragment.hasPermissionGetData)

			fragment.setMessageQueryType(devType, devSubType, isMultiCameraDevice)

			fragment.mAdapter.setMutFlag(isMultiCameraDevice)
			fragment.mReq.mMultiFlag = isMultiCameraDevice

			// Changing device or channel resets the alarm type filter; multi-camera devices keep
			// their previous channelId, so for them only a new device resets it.
			if (fragment.mReq.deviceId != deviceId ||
				(!isMultiCameraDevice && fragment.mReq.channelId != channelId.toString())) {
				fragment.mReq.deviceId = deviceId
				fragment.mReq.alarmType = AlarmType.UNKNOWN
				if (!isMultiCameraDevice) {
					fragment.mReq.channelId = channelId.toString()
				}
			}

			// The refresh is requested only after mReq holds the new device, channel and alarm
			// type.
			fragment.fgViewBinding?.lryLayout?.autoRefresh()

			fragment.mMessageUICallback?.onSyncParam(
				fragment.mReq.createStartTime, fragment.mReq.createEndTime, fragment.mReq.alarmType
			)
		}
	}
}
