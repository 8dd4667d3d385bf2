/*
 * Wraps player adapter calls used by cruise setup: it reads cruise duration limits, uploads a
 * preset picture and then registers a house point, and adds or updates cruise plans. Each method
 * calls YLPlayerAdapterImpl.get() directly and copies the fields it needs from the response's data
 * into local beans. In addHousePoint the upload must happen before the point request, because its
 * result becomes the request's picture. The CruiseInfo flow replays its latest value to new
 * collectors, but nothing in this file emits into it.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise

import android.content.Context
import com.talberel.retrofitlib.https.DHFileUploader
import com.talberel.retrofitlib.https.FileInfo
import com.talberel.retrofitlib.https.UploadParm
import com.galtedex.core.base.BaseViewModel
import com.galtedex.player.bean.CruiseInfo
import com.galtedex.player.bean.req.AddCruisePlanReq
import com.galtedex.player.bean.req.AddHousePointReq
import com.galtedex.player.bean.req.CruiseDurationReq
import com.galtedex.player.bean.res.AddHousePointBean
import com.galtedex.player.bean.res.DeviceCruiseDurationBean
import com.galtedex.player.projson.YLPlayerAdapterImpl
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class CruiseHomeViewModel : BaseViewModel() {

    /**
     * replay = 1 makes a collector that subscribes late receive the most recent CruiseInfo at
     * once.
     */
    private val mCruiseInfo = MutableSharedFlow<CruiseInfo>(
        replay = 1
    )
    val mCruiseInfoFlow: SharedFlow<CruiseInfo> = mCruiseInfo

    fun getDeviceCruiseDuration(getDeviceCruiseDurationReq: CruiseDurationReq): DeviceCruiseDurationBean {
        val info = YLPlayerAdapterImpl.get().getDeviceCruiseDuration(getDeviceCruiseDurationReq)
        return DeviceCruiseDurationBean().apply {
            defaultDuration = info.data.defaultDuration
            maxDuration = info.data.maxDuration
            minDuration = info.data.minDuration
        }
    }

    fun addHousePoint(
        path: String,
        context: Context,
        addHousePointReq: AddHousePointReq
    ): AddHousePointBean? {
        val policy = YLPlayerAdapterImpl.get().getPolicy()
        // Keeps only the last path segment, so "/dir/a.jpg" gives "a.jpg"; with no slash,
        // lastIndexOf returns -1 and the whole path becomes the name.
        val fileName = path.substring(path.lastIndexOf("/") + 1)
        val fileInfo = FileInfo().apply {
            this.filePath = path
            fileType = FileInfo.FileType.Pic
            name = fileName
        }
        // The upload credentials all come from the policy fetched above, so that policy must be
        // obtained before any upload.
        val uploadParm = UploadParm().apply {
            host = policy.data.host
            this.policy = policy.data.policy
            dir = policy.data.dir
            accessId = policy.data.accessId
            this.signature = policy.data.signature
        }
        // A failed upload yields an empty picture reference
        val fileHash: String? = try {
            DHFileUploader.upload(fileInfo, context, uploadParm)
        } catch (e :Exception) {
            e.printStackTrace()
            ""
        }

        // Only a null result from the uploader returns null here; the exception path carries on
        // with its empty value and still adds the point.
        if (fileHash == null) {
            return null
        }

        // Writes the upload result into the caller's request object, which is then sent as the new
        // point's picture.
        addHousePointReq.pic = fileHash

        val info = YLPlayerAdapterImpl.get().addHousePoint(addHousePointReq)
        return AddHousePointBean().apply {
            this.pic = info.data.pic
            this.pointIndex = info.data.pointIndex
            this.pointName = info.data.pointName
        }
    }

    fun addCruisePlan(addCruisePlanReq: AddCruisePlanReq) {
        YLPlayerAdapterImpl.get().addCruisePlan(addCruisePlanReq)
    }

    /**
     * The index is passed through unchanged and picks which existing plan the request replaces.
     */
    fun updateCruisePlan(req: AddCruisePlanReq, index: Int) {
        YLPlayerAdapterImpl.get().updateCruisePlan(req, index)
    }
}
