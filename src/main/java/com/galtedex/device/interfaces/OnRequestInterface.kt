/*
 * Callback that hands the device image response, which may be null, to its caller.
 */
package com.galtedex.device.interfaces

import com.talberel.autonet.yldeviceconfig.bean.DeviceImageServerResp

interface OnRequestInterface {
    /**
     * 请求成功时，把获取到的设备图片信息进行回调
     * */
    fun onSuccess(data: DeviceImageServerResp?)
}
