/*
 * Holds one recorded video segment: its start and end dates, its duration, thumbnail data,
 * playback and timeline-display flags, and the record, device and channel identifiers, plus an
 * optional nested sub-record of the same type. Equality and hashing rest only on recordId,
 * deviceId, channelId and isCloud, so records with different times or paths still match when those
 * four agree.
 */
package com.talberel.videoplaybacktimeruler.bean

import android.graphics.Bitmap
import java.util.Date
import java.util.Objects

class VideoRecordBean(

    var startTime: Date,

    var endTime: Date,

    var duration: Int,

    var isEvent: Boolean,

    var previewPicBitmap: Bitmap? = null,

    var thumbUrl: String?,

    var isPlaying: Boolean? = null,

    var recordId: String?,

    var recordRegionId: String?,
    var recordPath: String? = "",

    var subVideoRecordBean: VideoRecordBean ?= null) {

    var deviceId: String?=null

    var channelId: String?=null

    var size: String?=null

    var encryptMode: Int =0

    var recordType: Int=0

    var fileLength: Int=0

    var type: String?=null

    var isCloud: Boolean = false

    var showColor: Int = 0
    // 边缘位置是否超出一天范围
    var isAcrossStartTime: Boolean = false
    var isAcrossEndTime: Boolean = false
    var currentTime: Int? = null
    var isClipRecord: Boolean? = false

    var originTime: Date? = null

    var hour:String? = null
    var isAbnormalThumbnail: Boolean = false
    var lastBeginTime: Int? = null

    /**
     * No-arg form: both dates are set to the current instant, duration is 0, isEvent is false and
     * the nullable constructor parameters are null, while recordPath and subVideoRecordBean keep
     * their defaults.
     */
    constructor() : this(Date(), Date(), 0, false, null, null, null, null, null)


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as VideoRecordBean
        // Null compares equal to null, so two records that lack all three ids and share the same
        // isCloud value are equal.
        if (this.recordId != other.recordId || this.deviceId != other.deviceId || this.channelId != other.channelId
            || this.isCloud != other.isCloud
        ) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes the same four fields that equals compares. Changing any of them while the record
        // is stored in a hash set or used as a map key breaks lookup.
        return Objects.hash(recordId, deviceId, channelId, isCloud)
    }

    fun setPreviewPicPath(previewPicBitmap: Bitmap){
        this.previewPicBitmap = previewPicBitmap
    }

    override fun toString(): String {
        // Omits recordPath, showColor, the across-range flags, originTime, hour and lastBeginTime.
        // The sub-record is printed through its own toString, so nested records expand
        // recursively.
        return "VideoRecordBean(" +
            "startTime=$startTime, " +
            "endTime=$endTime, " +
            "duration=$duration, " +
            "isEvent=$isEvent, " +
            "previewPicBitmap=$previewPicBitmap, " +
            "thumbUrl=$thumbUrl, " +
            "isPlaying=$isPlaying, " +
            "recordId=$recordId, " +
            "recordRegionId=$recordRegionId, " +
            "subVideoRecordBean=$subVideoRecordBean, " +
            "deviceId=$deviceId, " +
            "channelId=$channelId, " +
            "size=$size, " +
            "encryptMode=$encryptMode, " +
            "recordType=$recordType, " +
            "fileLength=$fileLength, " +
            "type=$type, " +
            "isCloud=$isCloud, " +
            "isAbnormalThumbnail=$isAbnormalThumbnail, " +
            "currentTime=$currentTime" +
            ")"
    }

}
