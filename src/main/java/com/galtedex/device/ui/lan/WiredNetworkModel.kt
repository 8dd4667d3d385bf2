/*
 * Looks up the uninitialised device matching mDeviceInfo.sn, limited by the mDelayTime timeout,
 * and routes the UI by its init state. A failure or timeout hides the loading and shows a retry
 * error. onCompletion stops the native search in every case, and each result goes to initDevice.
 */
package com.galtedex.device.ui.lan

import com.galtedex.device.ui.base.BaseAddModel
import com.galtedex.device.util.NativeAddModule
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion

class WiredNetworkModel : BaseAddModel() {

    override var mTAG = "WiredNetworkModel"

    private val mDelayTime = 10 //超时时间


    fun searchDevice() {
        showLoading()
        log("searchDeviceByIds,start")
        runInBackground {
            flowTimeout(mDelayTime) {
                NativeAddModule.searchUninitDeviceInner(mDeviceInfo.sn)
            }.catch {
                hideLoading()
                errorHandler("搜索不到设备，请重试")
            }.onCompletion {
                //结束回调
                NativeAddModule.getInstance().stopSearchDevice()
            }.collect {
                initDevice(it)
            }
        }
    }

    fun initDevice(hasInited: Boolean) {
        log("initDevice,$hasInited")
        mDeviceInfo.hasInited = hasInited
        // When isSCCode is set, a device that is not initialised still goes to the cloud-wait
        // page; otherwise an empty scCode means setting a password first.
        if (!hasInited && !mDeviceInfo.isSCCode) {  //设备未初始化
            showLoading()
            if (mDeviceInfo.scCode.isEmpty()) {
                navigation(NAVIGATION_SET_DEVICE_PSD)
            } else {
                navigation(NAVIGATION_DEVICE_INIT)
            }
        } else {    //设备已初始化
            navigation(NAVIGATION_WAIT_CONNECT_CLOUD)
        }
    }


}
