/*
 * Treats any check response, even a null bean, as unbound: hides loading, then emits the dialog
 * from runInBackground.
 */
package com.galtedex.device.ui.scan

import com.talberel.autonet.yldeviceconfig.bean.CheckDeviceBindOrNotForUnbindBean

//检查设备是否已绑定，未绑定
internal fun DeviceAddModel.onCheckDeviceUnbindBean(
    bean: CheckDeviceBindOrNotForUnbindBean?,
    result: String
) {
    hideLoading()
    runInBackground {
        //未绑定 提示
        emitUnboundDeviceDialog(result)
    }
}
