/*
 * Forwards the QR share code and auth flag to the adapter; null without an adapter.
 */
package com.galtedex.device.ui.base

import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.galtedex.device.projson.YLDeviceAdapterImpl

suspend inline fun receiveDeviceShareByQRCodeRequest(qrCode:String, auth:Boolean) :CommonResp<Any>?{
    return YLDeviceAdapterImpl.get()?.receiveDeviceShareByQRCode(qrCode, auth)
}
