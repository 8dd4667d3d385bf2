/*
 * Wraps the cruise calls of SMBPlayerAdapterImpl for the cruise screens and maps its responses
 * into UI beans. A duration lookup copies three limits and house point listing turns a paged
 * result into list rows. Adding a house point first uploads the picture with a fetched policy,
 * then submits the point. Plan add and update pass straight through. A replaying shared flow lets
 * the plan submit path ask listeners to reload the cruise list; the other methods are plain calls,
 * so callers pick the thread they run on.
 */
package com.galtedex.play2.ui.live.cruise

import android.content.Context

import androidx.lifecycle.viewModelScope

import com.talberel.base.business.BusinessException
import com.talberel.retrofitlib.https.DHFileUploader
import com.talberel.retrofitlib.https.FileInfo
import com.talberel.retrofitlib.https.UploadParm
import com.galtedex.core.base.BaseViewModel
import com.galtedex.play2.bean.PresetInfo
import com.galtedex.play2.bean.req.AddCruisePlanReq
import com.galtedex.play2.bean.req.AddHousePointReq
import com.galtedex.play2.bean.req.CruiseDurationReq
import com.galtedex.play2.bean.req.GetHousePointReq
import com.galtedex.play2.bean.res.AddHousePointBean
import com.galtedex.play2.bean.res.DeviceCruiseDurationBean
import com.galtedex.play2.bean.res.GetHousePointBean
import com.galtedex.play2.projson.SMBPlayerAdapterImpl

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class CruiseHomeViewModel : BaseViewModel() {

    /**
     * Replay of 1 keeps the latest signal, so a collector that subscribes after the emit still
     * receives it.
     */
    private val mRefreshCruiseList = MutableSharedFlow<Boolean>(1)
    val refreshCruiseList: SharedFlow<Boolean> = mRefreshCruiseList
    fun handleRefreshCruiseList() {
        viewModelScope.launch {
            mRefreshCruiseList.emit(true)
        }
    }

    /**
     * 获取巡航时长
     */
    fun getDeviceCruiseDuration(getDeviceCruiseDurationReq: CruiseDurationReq): DeviceCruiseDurationBean {
        // Only default, max and min duration are copied into a fresh bean; other response fields
        // are dropped.
        val deviceCruiseDuration =
            SMBPlayerAdapterImpl.get().getDeviceCruiseDuration(getDeviceCruiseDurationReq)
        val data = DeviceCruiseDurationBean()
        data.defaultDuration = deviceCruiseDuration.data.defaultDuration
        data.maxDuration = deviceCruiseDuration.data.maxDuration
        data.minDuration = deviceCruiseDuration.data.minDuration
        return data
    }

    /**
     * Returns null only when the upload itself returns null, and then no point is added.
     */
    fun addHousePoint(path: String, context: Context,addHousePointReq: AddHousePointReq): AddHousePointBean? {
        val policy = SMBPlayerAdapterImpl.get().getPolicy()
        // With no slash, lastIndexOf gives -1 and the whole path becomes the name, e.g. "a.jpg"
        // stays "a.jpg".
        val fileName = path.substring(path.lastIndexOf("/") + 1)
        val fileInfo = FileInfo().apply {
            this.filePath = path
            this.fileType = FileInfo.FileType.Pic
            this.name = fileName
        }
        val uploadParam = UploadParm().apply {
            this.host = policy.data.host
            this.policy = policy.data.policy
            this.dir = policy.data.dir
            this.accessId = policy.data.accessId
            this.signature = policy.data.signature
        }
        var url: String?
        try {
            url = DHFileUploader.upload(fileInfo, context, uploadParam)
        } catch (e: Exception) {
            e.printStackTrace()
            url = ""
        }
        if (url != null) {
            addHousePointReq.pic = url
            val addHousePoint = SMBPlayerAdapterImpl.get().addHousePoint(addHousePointReq)
            val data = AddHousePointBean()
            data.pic = addHousePoint.data.pic
            data.pointIndex = addHousePoint.data.pointIndex
            data.pointName = addHousePoint.data.pointName
            return data
        }
        return null
    }

    fun addCruisePlan(addCruisePlanReq: AddCruisePlanReq) {
        SMBPlayerAdapterImpl.get().addCruisePlan(addCruisePlanReq)
    }

    fun updateCruisePlan(req: AddCruisePlanReq, index: Int) {
        SMBPlayerAdapterImpl.get().updateCruisePlan(req, index)
    }

    fun getHousePoint(req: GetHousePointReq): List<GetHousePointBean> {
        val housePoint = SMBPlayerAdapterImpl.get().getHousePoint(req)
        val list = ArrayList<GetHousePointBean>()
        // A success value of false or null counts as failure and throws with the response's code
        // and errMsg.
        if (housePoint.success == true) {
            val result = housePoint.data.result
            for ((i, bean) in result.withIndex()) {
                val info = PresetInfo()
                val data = GetHousePointBean(presetInfo = info)
                // A null entry still yields a row, with index 0 and the default name and pic.
                info.index = bean?.pointIndex ?: 0
                bean?.pointName?.let {
                    info.name = it
                }
                bean?.pic?.let {
                    info.pic = it
                }
                data.check = false
                // Absolute position across pages, e.g. pageNum 2, pageSize 10, i 3 gives
                // (2-1)*10+3 = 13.
                data.inViewPosition =(housePoint.data.pageNum - 1) * housePoint.data.pageSize+i

                data.presetInfo = info
                list.add(data)
            }
        } else {
            throw BusinessException(housePoint.code, housePoint.errMsg)
        }
        return list
    }
}
