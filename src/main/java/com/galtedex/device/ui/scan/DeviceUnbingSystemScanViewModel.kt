package com.galtedex.device.ui.scan

import com.galtedex.core.base.BaseViewModel

/**
 * Obtained by the scan activity through viewModels(); holds no state.
 */
class DeviceUnbingSystemScanViewModel : BaseViewModel() {

    fun getPicScanResult(result: String) {

    }

}
