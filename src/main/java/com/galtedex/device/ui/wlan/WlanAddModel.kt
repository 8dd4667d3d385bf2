/*
 * Searches for an uninitialized device by its serial number under flowTimeout(120). Each result is
 * routed either to the cloud-wait step or to the password-setup step, depending on whether the
 * device is already initialized. A timeout or error stops the native search and navigates to the
 * init-fail step.
 */
package com.galtedex.device.ui.wlan

import com.galtedex.device.ui.base.BaseAddModel
import com.galtedex.device.util.NativeAddModule
import kotlinx.coroutines.flow.catch

class WlanAddModel : BaseAddModel() {
    override var mTAG = "WlanAddModel"

    /**
     * 根据设备sn搜索设备，超时或出错时进入初始化失败
     */
    fun searchDevice() {
        log("searchDeviceByIds,start")
        runInBackground {
            flowTimeout(120) {
                NativeAddModule.searchUninitDeviceInner(mDeviceInfo.sn)
            }.catch {
                hideLoading()
                NativeAddModule.getInstance().stopSearchDevice()
                navigation(NAVIGATION_INIT_FAIL)
            }.collect {
                // Every emitted value triggers initDevice, so each emission produces its own
                // navigation.
                initDevice(it)
            }
        }
    }

    /**
     * 根据设备是否已初始化跳转到对应页面
     */
    suspend fun initDevice(hasInited: Boolean) {
        log("initDevice,$hasInited")
        // The flag is stored on the shared device info before either navigation happens.
        mDeviceInfo.hasInited = hasInited

        if (hasInited) {//已经init过，直接进入监控云
            navigation(NAVIGATION_WAIT_CONNECT_CLOUD)
        } else {
            navigation(NAVIGATION_SET_DEVICE_PSD)
        }
    }
}
