/*
 * Asks whether to add an unbound device directly by emitting a BusinessException on mBindingDialog
 * that carries the scan result.
 */
package com.galtedex.device.ui.scan

import com.talberel.base.business.BusinessException

//检查设备未绑定的弹窗提示
internal suspend fun DeviceAddModel.emitUnboundDeviceDialog(result: String) {
    mBindingDialog.emit(
        BusinessException(
            "100001",
            result,
            "该设备未被绑定是否直接添加？"
        )
    )
}
