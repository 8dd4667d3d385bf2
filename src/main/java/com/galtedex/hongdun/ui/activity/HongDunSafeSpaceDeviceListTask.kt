/*
 * Fetches the fragment's device list from its view model, logging a debug trace before making the
 * call.
 */
package com.galtedex.hongdun.ui.activity

import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.bean.DeviceEntity

internal class HongDunSafeSpaceDeviceListTask(
    private val fragment: HongDunSafeSpaceFragment,
) {
    fun invoke(): List<DeviceEntity> {
        DHTraceLogger.debug("HongDunSafeSpaceFragment", "开始获取设备列表...")
        return fragment.mViewModel.getDeviceList()
    }
}
