/*
 * Declares the calls for binding, adding, sharing, guides, online status, renaming, images and
 * unbinding. Most return a CommonResp wrapper that may be null. checkApplyRecode and
 * receiveDeviceShareByQRCode instead promise a non-null wrapper. The image and Bluetooth guide
 * calls return their response types directly. Every method except addDevicePre, init and unInit
 * declares that it throws Exception. Each result comes back as a return value, so the caller waits
 * until the call finishes.
 */
package com.galtedex.device.projson

import com.talberel.autonet.yldeviceconfig.bean.AddDevicePreBean
import com.talberel.autonet.yldeviceconfig.bean.CheckDeviceBindOrNotForUnbindBean
import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.talberel.autonet.yldeviceconfig.bean.DeviceAddGuideBean
import com.talberel.autonet.yldeviceconfig.bean.DeviceBindBean
import com.talberel.autonet.yldeviceconfig.bean.DeviceImageServerResp
import com.talberel.autonet.yldeviceconfig.bean.DeviceOnLineStatusBean
import com.talberel.autonet.yldeviceconfig.bean.DeviceShare
import com.talberel.autonet.yldeviceconfig.bean.EmptyBean
import com.talberel.autonet.yldeviceconfig.bean.GetBluetoothDeviceGuideBatchParam
import com.talberel.autonet.yldeviceconfig.bean.GetBluetoothDeviceGuideBatchResp
import com.talberel.autonet.yldeviceconfig.bean.UnBindDeviceBean
import com.galtedex.device.bean.DeviceInfo

interface IYLDeviceAdapter {
    @Throws(Exception::class)
    fun unBindDeviceAllInfo(deviceInfo: DeviceInfo):CommonResp<UnBindDeviceBean>?
    @Throws(Exception::class)
    fun bindDevice(name: String, code: String, deviceId:String, storeId:String, devPassword:String, type:String):CommonResp<Any>?
    @Throws(Exception::class)
 	fun selectShareCodeStatus(shareCode:String, beSharedUserId:String, beSharedUserTelephone:String):CommonResp<DeviceShare>?
    @Throws(Exception::class)
    fun getAddingDeviceGuide(deviceId:String, deviceModelName:String, deviceCodeModel:String):CommonResp<DeviceAddGuideBean>?
    fun addDevicePre(url:String):CommonResp<AddDevicePreBean>?
    @Throws(Exception::class)
    fun modifyDeviceName(deviceId:String, name:String):CommonResp<EmptyBean>?
    @Throws(Exception::class)
    fun deviceOnline(sn:String): CommonResp<DeviceOnLineStatusBean>?
    @Throws(Exception::class)
    fun getDeviceImageFromServer(deviceType:String, deviceModels:List<String>):DeviceImageServerResp? //获取服务端配置的设备图片
    @Throws(Exception::class)
    fun getBluetoothDeviceGuideBatch(list:List<GetBluetoothDeviceGuideBatchParam.GuideBatchGetListBean>?):GetBluetoothDeviceGuideBatchResp? //批量查询蓝牙设备添加引导
    @Throws(Exception::class)
    fun checkApplyRecode(deviceId:String):CommonResp<Boolean>
    /**
     * This method is distinct from checkDeviceBindOrNot below. It takes a deviceId and yields
     * CheckDeviceBindOrNotForUnbindBean, while that one takes an sn and yields DeviceBindBean.
     */
    @Throws(Exception::class)
    fun checkDeviceBindOrNotForUnbind(deviceId:String):CommonResp<CheckDeviceBindOrNotForUnbindBean>?
    @Throws(Exception::class)
    fun receiveDeviceShareByQRCode(shareCode:String, result:Boolean):CommonResp<Any>
    /**
     * It takes an sn, like deviceOnline, rather than a deviceId.
     */
    @Throws(Exception::class)
    fun checkDeviceBindOrNot(sn:String):CommonResp<DeviceBindBean>?
    @Throws(Exception::class)
    fun addDevice(deviceId:String, devUserName:String, devPassword:String, storeId:String,devType:String,codeType:String):CommonResp<Any>?
    fun init()
    /**
     * init and unInit take no arguments, return nothing and declare no exception, so any setup
     * they do is left to the implementation.
     */
    fun unInit()
}
