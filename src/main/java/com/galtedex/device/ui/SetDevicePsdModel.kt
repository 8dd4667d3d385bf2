/*
 * Drives device setup: a search reports whether the device with the stored serial is already
 * initialised, and that result either opens the verification-code screen or initialises the device
 * with the stored code. After a successful initialisation the device is enabled, and the
 * cloud-wait screen opens whether enabling succeeds or not. A failed initialisation hides loading
 * and emits error code 8. State passes through the inherited mDeviceInfo.
 */
package com.galtedex.device.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.account.utils.isMatckPwdV2
import com.galtedex.device.bean.Promise
import com.galtedex.device.bean.PromiseCallBack
import com.galtedex.device.ui.base.BaseAddModel
import com.galtedex.device.util.NativeAddModule
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion

class SetDevicePsdModel :BaseAddModel(){


    override var mTAG: String = "SetDevicePsdModel"

    fun searchDevice() {
        showLoading()
        log("searchDeviceByIds,start")
        runInBackground {
            // Any exception from this flow hides loading and emits error code 9. A value goes on
            // to initDevice, and loading stays shown while initialisation continues.
            flowTimeout(60) {
                NativeAddModule.searchUninitDeviceInner(mDeviceInfo.sn)
            }.catch {
                hideLoading()
                mErrorCode.emit(9)
            }.onCompletion {
            }.collect {
                initDevice(it)
            }
        }
    }

    fun searchDeviceTest() {
        showLoading()
        log("searchDeviceByIds,start")

        runInBackground {
            // This test search uses a window of 5 rather than 60. It reports failures as a
            // message, not an error code.
            flowTimeout(5) {
                NativeAddModule.searchTest(mDeviceInfo.sn)
            }.catch {
                DHTraceLogger.debug("searchDeviceTest", it.message.toString())
                it.printStackTrace()
                hideLoading()
                errorHandler("搜索不到设备，请重试")
            }.onCompletion {
                DHTraceLogger.debug("searchDeviceTest", "onCompletion}")
                // This runs after success and after failure, so the search is stopped either way.
                NativeAddModule.getInstance().stopSearchDevice()
            }.collect {
                DHTraceLogger.debug("searchDeviceTest", it.toString())
                initDevice(it)
            }
        }
    }


    suspend fun initDevice(hasInited: Boolean) {
        log("initDevice,$hasInited")
        mDeviceInfo.hasInited = hasInited

        // True skips initialisation. False initialises the device with scCode as its password.
        if (hasInited) {
            navigation(NAVIGATION_VALID_CODE)
        } else {
            enableLCDevice(mDeviceInfo.sn,mDeviceInfo.scCode)
        }
    }

    fun enableLCDevice(sn:String,password:String) {
        log("initDevice初始化sn=${sn}")
        NativeAddModule.getInstance().initDeviceByIP(sn, password, object : PromiseCallBack<Boolean> {

            override fun onSuccess(result: Boolean) {
                log("initDevice初始化设备成功")
                // The code and the initialised flag are set before enabling, so they hold even if
                // enabling is rejected.
                mDeviceInfo.scCode=password
                mDeviceInfo.hasInited = true
                NativeAddModule.getInstance().enableLCDevice(
                    password,
                    object : Promise {
                        override fun resolve(result: Any) {
                            log("openDeviceDHCP成功")
                            navigation(NAVIGATION_WAIT_CONNECT_CLOUD)
                        }

                        // A rejection navigates to the same screen as success, so this step never
                        // blocks the flow.
                        override fun reject(code: String, message: String) {
                            log("openDeviceDHCP失败")
                            navigation(NAVIGATION_WAIT_CONNECT_CLOUD)
                        }

                    })
            }

            override fun onFailure(code: String, message: String) {
                handleErrorEvent()
            }

        })
    }

    fun handleErrorEvent() {
        // Device initialization failed: hide loading and report error code 8
        log("initDevice初始化设备失败")
        hideLoading()
        // emit suspends, so it is launched in a background coroutine.
        runInBackground {
            mErrorCode.emit(8)
        }
    }





    /**
     * Checks run in order and the first failure reports its message. For example, "abc" and "abd"
     * fail as a mismatch before the format rule is tried.
     */
    fun isPasswordValid(devicePassword: String, devicePasswordAgain: String): Boolean {
        if (devicePassword.isEmpty()) {
            errorHandler("新密码不能为空")
            return false
        }

        if (devicePasswordAgain.isEmpty()) {
            errorHandler("确认新密码不能为空")
            return false
        }

        if (devicePassword != devicePasswordAgain)  {
            errorHandler("两次密码输入不一致")
            return false
        }
        if (!isMatckPwdV2(devicePassword)) {
            errorHandler("密码不符合规范，请重新输入" )
            return false
        }
        return true
    }




}
