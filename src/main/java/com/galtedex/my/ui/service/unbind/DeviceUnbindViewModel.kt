/*
 * Backs the device unbind request. getItem builds the two instruction entries shown to the user, a
 * tag picture and one gesture picture chosen at random, and records the chosen index in
 * arrGestureIndex. applyUnbindDevice uploads two local image files, then sends the returned paths
 * together with the gesture number to the adapter.
 */
package com.galtedex.my.ui.service.unbind

import androidx.lifecycle.MutableLiveData
import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.autonet.tabmy.bean.ApplyUnbindDeviceParam
import com.talberel.autonet.tabmy.bean.ApplyUnbindDeviceResp
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.Utils
import com.galtedex.my.R
import com.galtedex.my.bean.DeviceTagPicData
import com.galtedex.my.projson.YLMyAdapterImpl
import com.galtedex.my.tools.FileUploadTool
import kotlin.random.Random

/**
 * 【我的】设备解绑申请
 */
class DeviceUnbindViewModel : BaseViewModel() {

    /**
     * 手势Index
     */
    val arrGestureIndex = MutableLiveData(0)

    /**
     * 获取标签图与随机手势示例图
     */
    fun getItem(): MutableList<DeviceTagPicData> {
        val arrData = mutableListOf<DeviceTagPicData>()
        val arrPic = intArrayOf(
            R.mipmap.ic_unbind_gesture_handssors,
            R.mipmap.ic_unbind_gesture_thumb,
            R.mipmap.ic_unbind_gesture_palm,
            R.mipmap.ic_unbind_gesture_six,
            R.mipmap.ic_unbind_gesture_point_forward
        )
        // nextInt(5) returns 0 to 4, matching the five entries of arrPic; adding a picture means
        // raising this bound too.
        val random = Random.nextInt(5)
        // postValue delivers the value to observers later on the main thread, so a read of
        // arrGestureIndex right after this call may still see the previous index.
        arrGestureIndex.postValue(random)
        DHTraceLogger.debug(random.toString(), "MyDevicePutUnBundleFragment")
        arrData.add(
            DeviceTagPicData(
                Utils.getContext().getString(R.string.device_unbind_detail_tag_pic),
                Utils.getContext().getString(R.string.device_unbind_submit_tag_info),
                R.mipmap.device_tag_pic
            )
        )
        arrData.add(
            DeviceTagPicData(
                Utils.getContext().getString(R.string.device_unbind_submit_gesture_title),
                Utils.getContext().getString(R.string.device_unbind_submit_gesture_info),
                arrPic[random]
            )
        )
        return arrData
    }

    /**
     * 设备解绑申请
     */
    fun applyUnbindDevice(
        deviceId: String,
        deviceLabelPicPath: String,
        deviceAndHandPicPath: String,
        examplePicNumber: String
    ): ApplyUnbindDeviceResp? {
        var applyUnbindDeviceParam=ApplyUnbindDeviceParam()
        applyUnbindDeviceParam.deviceId=deviceId
        // Both uploads run one after another before the request is sent, and they happen even when
        // YLMyAdapterImpl.get() later gives null.
        val uploadedDeviceLabelPic =
            FileUploadTool.uploadFileReturnAliPath(deviceLabelPicPath, Utils.getContext())
        val uploadedDeviceAndHandPic =
            FileUploadTool.uploadFileReturnAliPath(deviceAndHandPicPath, Utils.getContext())
        applyUnbindDeviceParam.deviceLabelPic=uploadedDeviceLabelPic
        applyUnbindDeviceParam.deviceAndHandPic=uploadedDeviceAndHandPic
        // The gesture index is zero-based but the request number is one-based, so "2" becomes "3";
        // a non-numeric string throws NumberFormatException.
        applyUnbindDeviceParam.examplePicNumber=(examplePicNumber.toInt() + 1).toString()
        return YLMyAdapterImpl.get()?.applyUnbindDevice(applyUnbindDeviceParam)

    }
}
