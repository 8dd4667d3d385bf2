/*
 * Pairs a day's record bean with its query status and a failed-hours flag.
 */
package unnamed

import java.io.Serializable

data class DayVideoRecordQueryStatus(val status: QueryStatus, val hasFailHour:Boolean = false,
                                     val dayVideoRecordBean: DayVideoRecordBean):
    Serializable {
}
