/*
 * View model that adds a device through the store in the background, then opens the success
 * screen.
 */
package com.galtedex.device.ui.other

import com.galtedex.device.ui.base.BaseAddModel

class AirSwitchModel : BaseAddModel() {
    override var mTAG = "AirSwitchModel"

    fun addDevice(name: String, password: String, devType: String, codeType: String = "") {
        showLoading()
        runInBackground {
            // The serial number comes from the base model's device info, and the store id is also
            // inherited state.
            store.addDevice(mDeviceInfo.sn, storeId, name, password, devType, codeType, {
                hideLoading()
                navigation(NAVIGATION_ADD_SUCCESS)
            })
        }
    }
}
