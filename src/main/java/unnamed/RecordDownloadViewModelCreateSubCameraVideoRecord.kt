/*
 * Builds the record for the camera's other lens. Each entry in the download list is matched to a
 * counterpart: a cloud entry uses its subVideoRecordBean, and any other entry goes through
 * switchBinocular. The counterparts found are put into a copy of the download bean. The device
 * info is copied for the last counterpart found. A record is returned only when at least one
 * counterpart was found.
 */
package unnamed

import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.galtedex.play2.bean.DeviceRecordInfo
import com.galtedex.play2.ui.playback.download.CameraVideoRecord
import com.galtedex.play2.ui.playback.download.copyNewForVideoRecord
import com.galtedex.play2.ui.playback.download.switchBinocular

/**
 * 生成另一目（子镜头）的录像记录，没有子录像时返回 null
 */
internal fun CameraVideoRecord.createSubCameraVideoRecord(): CameraVideoRecord? {
    var cameraVideoRecordChild = this.copy()

    val videoRecordBeans = arrayListOf<VideoRecordBean>()
    // In clipping mode the copy keeps the original start and end times. Otherwise the times are
    // narrowed to the counterparts that were found.
    val leftOrRightAble = downloadRecordBean.isClippingMode
    val childRecords = cameraVideoRecordChild.downloadRecordBean.videoRecordBeans

    val endTimeTemp = ((downloadRecordBean.endTime.time) / 1000)

    var subDownloadRecordBean: DownloadRecordBean? = null
    var subDeviceRecordInfo: DeviceRecordInfo? = null
    for (i in childRecords.indices) {

        val subVideoRecordBean = if (childRecords[i].isCloud){
            childRecords[i].subVideoRecordBean
        } else{
            childRecords[i].switchBinocular()
        }

        if (subVideoRecordBean != null) {
            videoRecordBeans.add(subVideoRecordBean)
            // Each counterpart found replaces the device info, so the result follows the last
            // entry that has one.
            subDeviceRecordInfo =
                cameraVideoRecordChild.deviceRecordInfo.copyNewForVideoRecord(subVideoRecordBean)
        }

        // This is rebuilt on every pass from the growing list, so only the value built after the
        // final entry counts.
        subDownloadRecordBean =
            if (leftOrRightAble) {
                cameraVideoRecordChild.downloadRecordBean.copy(
                    videoRecordBeans = videoRecordBeans
                )
            } else if (videoRecordBeans.isEmpty()) {
                null
            } else {
                // Outside clipping mode the range is narrowed to the collected entries, e.g.
                // entries 10:00–10:05 and 10:20–10:30 give 10:00–10:30. Nothing is built until
                // an entry has been collected.
                cameraVideoRecordChild.downloadRecordBean.copy(
                    startTime = videoRecordBeans.first().startTime,
                    endTime = videoRecordBeans.last().endTime,
                    videoRecordBeans = videoRecordBeans
                )
            }
    }

    return if (subDeviceRecordInfo != null && subDownloadRecordBean != null) {
        cameraVideoRecordChild.copy(
            deviceRecordInfo = subDeviceRecordInfo,
            downloadRecordBean = subDownloadRecordBean
        )
    } else {
        null
    }
}
