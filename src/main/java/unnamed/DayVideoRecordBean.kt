/*
 * Holds one day's video records for a device channel, cloud or not, and reads the day of the month
 * from the calendar. Equality and the hash ignore the calendar and the record list, so beans for
 * different days count as equal. Clone returns a copy with its own record list.
 */
package unnamed

import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import java.io.Serializable
import java.util.Calendar

data class DayVideoRecordBean(
    val deviceId:String?, val channelId:String?, val calendar: Calendar,
    val isCloud:Boolean = false, var recordList:List<VideoRecordBean>
):Cloneable, Serializable {
    val day:Int
        get() = calendar.get(Calendar.DAY_OF_MONTH)

    // Equality only considers device, channel and cloud flag
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DayVideoRecordBean

        if (deviceId != other.deviceId) return false
        if (channelId != other.channelId) return false
        return isCloud == other.isCloud
    }

    override fun hashCode(): Int {
        var result = deviceId?.hashCode() ?: 0
        result = 31 * result + (channelId?.hashCode() ?: 0)
        result = 31 * result + isCloud.hashCode()
        return result
    }

    public override fun clone(): DayVideoRecordBean {
        val bean = super.clone() as DayVideoRecordBean
        // super.clone copies fields shallowly, so a new list is made here, but the record objects
        // in it stay shared.
        bean.recordList = ArrayList(recordList)
        return bean
    }

}
