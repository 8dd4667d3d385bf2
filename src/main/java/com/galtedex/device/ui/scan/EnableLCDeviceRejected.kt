package com.galtedex.device.ui.scan

import com.galtedex.device.ui.base.BaseAddModel

//配网结果失败处理
internal fun DeviceAddModel.enableLCDeviceRejected() {
    //未连接上云
    navigation(
        BaseAddModel.NAVIGATION_WAIT_CONNECT_CLOUD
    )
}
