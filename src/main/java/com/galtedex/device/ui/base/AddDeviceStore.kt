/*
 * Wraps the add-device network calls for the device UI. Each method builds a request on the
 * adapter returned by YLDeviceAdapterImpl.get(), hands it to a request helper inherited from
 * BaseStore, and delivers the result only through the caller's suspend callbacks. Failures go to a
 * per-call callback that defaults to the constructor's errorHandler. The count field and the
 * LogTimeConfig timestamps are shared between deviceOnline polls. getDeviceImageFromServer is the
 * one method that runs its own flow instead of the helper.
 */
package com.galtedex.device.ui.base

import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.autonet.yldeviceconfig.bean.AddDevicePreBean
import com.talberel.autonet.yldeviceconfig.bean.CheckDeviceBindOrNotForUnbindBean
import com.talberel.autonet.yldeviceconfig.bean.DeviceBindBean
import com.talberel.autonet.yldeviceconfig.bean.DeviceImageServerResp
import com.talberel.autonet.yldeviceconfig.bean.DeviceShare
import com.galtedex.core.encrypt.DesCryptUtil as DESUtils
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.projson.YLDeviceAdapterImpl
import com.galtedex.device.util.DeviceExt

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * errorHandler is passed to BaseStore and serves as the default failure callback in every
 * signature below that has one.
 */
class AddDeviceStore(errorHandler: (suspend (Throwable) -> Unit)) : BaseStore(errorHandler) {
    suspend fun checkDeviceBindOrNot(deviceInfo: DeviceInfo, failCallBack: suspend (Throwable) -> Unit = errorHandler, callBack: suspend (DeviceBindBean) -> Unit) {
        retrofitRequest( {
            YLDeviceAdapterImpl.get()?.checkDeviceBindOrNot(deviceInfo.sn)
        },failCallBack,{ callBack(it) })
    }

    /**
     * The server result is ignored; on success the callback receives the same deviceInfo instance
     * that was passed in.
     */
    suspend fun getUnBindDeviceAllInfo(deviceInfo: DeviceInfo, callback: suspend (DeviceInfo) -> Unit) {
        retrofitRequest( {
            YLDeviceAdapterImpl.get()?.unBindDeviceAllInfo(deviceInfo)
        },successCallback = { callback(deviceInfo) })
    }

    /**
     * Incremented once per deviceOnline request and never reset here, so it counts polls over the
     * store's lifetime. It is read only in log lines.
     */
    var count = 0
    suspend fun deviceOnline(sn: String, failCallBack: suspend (Throwable) -> Unit = errorHandler, callback: suspend (isOnline: Boolean) -> Unit) {
        retrofitRequest( {
            count++
            LogTimeConfig.configApOnlineStart = System.currentTimeMillis()
             DHTraceLogger.debug(
                 LogTimeConfig.LOGTAG,
                "deviceOnline->" + System.currentTimeMillis() + "  软ap第" + count + "次轮询"
            )
            YLDeviceAdapterImpl.get()?.deviceOnline(sn)
        }, failCallBack,{
            LogTimeConfig.configApOnlineEnd = System.currentTimeMillis()
            DHTraceLogger.debug(
                LogTimeConfig.LOGTAG,
                "deviceOnline->" + System.currentTimeMillis() + " 软ap第" + count + "次轮询耗时->" + (LogTimeConfig.configApOnlineEnd - LogTimeConfig.configApOnlineStart)
            )
            // Only the strings "1" and "4" count as online; "0", any other value or null gives
            // false.
            val isOnline = it.onLine == "1" ||it.onLine == "4"
            DHTraceLogger.debug(
                "406176",
                "AddDeviceStore === deviceOnline === isOnline:$isOnline"
            )
            // The callback is suspended before the trailing log line, which runs only after the
            // callback returns.
            callback(isOnline)
            DHTraceLogger.debug("406176", "AddDeviceStore === deviceOnline === callback")
        })
    }

    suspend fun bindDevice(deviceInfo: DeviceInfo, storeId: String, failCallBack: suspend (Throwable) -> Unit = errorHandler,bindErrorCallback: suspend (Throwable) -> Unit = errorHandler, callback: suspend (DeviceInfo) -> Unit) {
        // The encrypted scCode is sent in two argument positions of bindDevice. The device name is
        // derived from the device type and serial number, not from user input.
        val token = DESUtils.encrypt(deviceInfo.scCode)
        val deviceName = DeviceExt.resolveDeviceName(deviceInfo.deviceType, deviceInfo.sn)
        retrofitRequest({
            YLDeviceAdapterImpl.get()?.bindDevice(deviceName, token, deviceInfo.sn, storeId, token, deviceInfo.devBusType.toString())
        },{
            // The check uses reference inequality, so with both defaults errorHandler runs once
            // rather than twice. If the caller supplies a distinct bindErrorCallback, both
            // callbacks run, failCallBack first.
            failCallBack(it)
            if (bindErrorCallback !== failCallBack) bindErrorCallback(it)
        },{ callback(deviceInfo) })
    }

    suspend fun getAddingDeviceGuide(deviceInfo: DeviceInfo, callback: suspend (DeviceInfo) -> Unit) {
        retrofitRequest({
            // On success, addingDeviceGuideApply receives the response, the original deviceInfo
            // and the callback, and is responsible for invoking the callback.
            YLDeviceAdapterImpl.get()?.getAddingDeviceGuide(deviceInfo.sn, deviceInfo.deviceModelName, deviceInfo.deviceCodeModel)
        },successCallback = { addingDeviceGuideApply(it, deviceInfo, callback) } )
    }

    suspend fun modifyDeviceName(sn: String, name: String, callback: suspend () -> Unit) {
        retrofitRequest({
            YLDeviceAdapterImpl.get()?.modifyDeviceName(sn,name)
        },successCallback = { callback() })
    }

    suspend fun addDevice(sn: String, storeId: String, name: String, password: String, devType:String,codeType: String = "", callback: suspend () -> Unit) {
        // Both the name and the password are DES-encrypted before the request is built; sn,
        // storeId, devType and codeType are sent as given.
        val encryptedName = DESUtils.encrypt(name)
        val encryptedPassword = DESUtils.encrypt(password)
        retrofitRequest({
            YLDeviceAdapterImpl.get()?.addDevice(sn,encryptedName,encryptedPassword,storeId,devType,codeType)
        },successCallback = {callback()})
    }

    suspend fun getDeviceImageFromServer(deviceType:String,deviceModels: ArrayList<String>,callback: suspend (deviceImageServerResp: DeviceImageServerResp)->Unit,catchCallback: suspend (Throwable) -> Unit = errorHandler){
        // If get() returns null or the response is null, nothing is emitted and callback never
        // runs. flowOn moves only the upstream request onto Dispatchers.IO, catch routes its
        // exceptions to catchCallback, and collect runs on the caller's context.
        flow {
            YLDeviceAdapterImpl.get()?.getDeviceImageFromServer(deviceType, deviceModels)?.let { emit(it) }
        }.flowOn(Dispatchers.IO).catch { catchCallback(it) }.collect {
          callback(it)
        }
    }

    suspend fun selectShareCodeStatus(shareCode:String,beSharedUserId:String,beSharedUserTelephone:String,callback: suspend (it:DeviceShare)->Unit){
        retrofitRequest({
            YLDeviceAdapterImpl.get()?.selectShareCodeStatus(shareCode,beSharedUserId,beSharedUserTelephone)
        }, successCallback = { callback(it) })
    }
    suspend fun receiveDeviceShareByQRCode(qrCode:String,result:Boolean,callback: suspend ()->Unit){
        retrofitRequest({
            YLDeviceAdapterImpl.get()?.receiveDeviceShareByQRCode(qrCode,result)
        }, successCallback = { callback() })
    }
    suspend fun addDevicePre(code: String,
                             failCallBack: suspend (Throwable) -> Unit = errorHandler,
                             callBack: suspend (bean: AddDevicePreBean) -> Unit) {
        // Uses handleFailretrofitRequest instead of retrofitRequest, passing failCallBack
        // explicitly.
        handleFailretrofitRequest({
            YLDeviceAdapterImpl.get()?.addDevicePre(code)
        }, failCallBack,{ callBack(it) })
    }
    suspend fun checkDeviceBindOrNotForUnbind(deviceId: String,failCallBack: suspend (Throwable) -> Unit = errorHandler, callBack: suspend (bean: CheckDeviceBindOrNotForUnbindBean) -> Unit) {
        retrofitRequest({
            YLDeviceAdapterImpl.get()?.checkDeviceBindOrNotForUnbind(deviceId)
        },failCallBack,{ callBack(it) })
    }
    suspend fun checkApplyRecode(deviceId: String, callback: suspend (Boolean) -> Unit) {
        retrofitRequest( {
            // The Boolean result is forwarded to the callback unchanged.
            YLDeviceAdapterImpl.get()?.checkApplyRecode(deviceId)
        }, successCallback = { callback(it) })
    }
}
