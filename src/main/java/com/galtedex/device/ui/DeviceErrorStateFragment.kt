/*
 * Shows a device error screen whose button labels depend on an int error type passed in the
 * arguments. initData must store that type before initView reads it. BLE relabels the try-again
 * button and TP_LINK relabels the exit button, while OVERTIME and any other value keep the
 * layout's own texts.
 */
package com.galtedex.device.ui

import com.galtedex.core.base.BaseFragment
import com.galtedex.device.R
import com.galtedex.device.databinding.FragmentDeviceErrorStateBinding

class DeviceErrorStateFragment :
    BaseFragment<FragmentDeviceErrorStateBinding>(FragmentDeviceErrorStateBinding::inflate) {

    private val mTAG = "DeviceErrorStateFragment"
    private var deviceErrorState = 0

    companion object {
        const val DEVICE_ERROR_TYPE = "device_error_type"
        const val OVERTIME = 0
        const val BLE = 1
        const val TP_LINK = 2
    }

    override fun initData() {
        // When there are no arguments or no key, the value is 0, which is handled as OVERTIME.
        deviceErrorState = arguments?.getInt(DEVICE_ERROR_TYPE, 0)?:0
    }

    override fun initView() {
        // Safe calls skip the relabelling if the binding is null.
        when (deviceErrorState) {
            BLE -> {
                fgViewBinding?.tvTryAgain?.text = getString(R.string.device_try_again)
            }
            TP_LINK -> {
                fgViewBinding?.tvExit?.text = getString(R.string.device_error_tp_link)
            }
        }
    }
}
