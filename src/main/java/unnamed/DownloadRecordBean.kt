/*
 * Holds a download time range with its video records and builds a string key from the records and
 * the range.
 */
package unnamed

import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.galtedex.play2.ui.playback.download.getRecordUniqueId
import java.util.Date

data class DownloadRecordBean(
    var startTime: Date,
    var endTime: Date,
    var isCloud: Boolean = false,
    var videoRecordBeans: MutableList<VideoRecordBean>,
) {
    var isClippingMode: Boolean = false

    fun getRecordUniqueId(): String {
        var uniqueId = ""
        // Each record id is prepended, so the last record comes first
        videoRecordBeans.forEach {
            uniqueId = "${it.getRecordUniqueId()}-$uniqueId"
        }
        // With records A then B, start 100 and end 200, this gives "B-A-100-200"; an empty list
        // gives "100-200".
        uniqueId = "$uniqueId${startTime.time}-${endTime.time}"
        return uniqueId
    }
}
