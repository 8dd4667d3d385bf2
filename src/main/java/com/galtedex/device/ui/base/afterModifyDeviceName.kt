package com.galtedex.device.ui.base

import com.talberel.autonet.yldeviceconfig.bean.EmptyBean

/**
 * 修改设备名称成功后，需要做的后续逻辑
 * @param bean
 * @param callback
 */
suspend inline fun afterModifyDeviceName(bean: EmptyBean, callback: suspend () -> Unit) {
    // The bean is not read here; only the callback runs.
    callback()
}
