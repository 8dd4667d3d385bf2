/*
 * Converts SDK response beans for local recordings, cloud recordings and cloud alarm queries into
 * the app's LocalRecordInfo, CloudRecordInfo and CloudRecordByTokenInfo entities, then turns those
 * entities into VideoRecordBean items for the playback ruler. Data passes through two stages: the
 * parse methods copy fields one to one, sometimes choosing recordPath instead of recordId, and the
 * ToVideoBean methods parse the time strings into Dates, compute the length in whole seconds and
 * nest a second-channel record as a sub bean. A front/back pair is linked in the first stage and
 * read in the second. The only shared state is RECORD_TYPE, which getRecordType looks for in
 * thumbnail URLs. Two helpers convert between "yyyy-MM-dd HH:mm:ss" text and second-based
 * timestamps.
 */
package com.galtedex.player.utils

import android.text.TextUtils
import com.chad.library.adapter.base2.util.getDateFromyyyyMMddHHmmss
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.entity.CloudRecordByTokenInfo
import com.entity.CloudRecordInfo
import com.entity.LocalRecordInfo
import com.lorreno.opensdk.api.bean.GetCloudRecords
import com.lorreno.opensdk.api.bean.QueryCloudRecordByToken
import com.lorreno.opensdk.api.bean.QueryCloudRecordMultiByToken
import com.lorreno.opensdk.api.bean.QueryCloudRecords
import com.lorreno.opensdk.api.bean.QueryLocalRecords
import com.galtedex.core.utils.TimeDataHelper
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object RestApiForPlaybackUtil {

    /**
     * Substring searched for in thumbnail URLs by getRecordType; because it is a var, reassigning
     * it changes which cloud records get recordType 2000 from then on.
     */
    var RECORD_TYPE: String = "drs_record"

    /**
     * 本地录像回放 数据转换
     */
    fun parseLocalRecordInfos(
        responseData: QueryLocalRecords.ResponseData,
        deviceId: String?
    ): List<LocalRecordInfo> {
        val localList = arrayListOf<LocalRecordInfo>()
        // Produces one LocalRecordInfo per response element in the same order; an empty records
        // list gives an empty result.
        responseData.records.forEach {
            localList.add(parseLocalRecordInfo(it, deviceId))
        }
        return localList
    }

    /**
     * The element carries only a channel, so the device id comes from the caller and is the same
     * for every record in one response.
     */
    private fun parseLocalRecordInfo(
        recordsElement: QueryLocalRecords.ResponseData.RecordsElement, deviceId: String?
    ): LocalRecordInfo {
        val localRecordInfo = LocalRecordInfo()
        localRecordInfo.deviceId = deviceId
        localRecordInfo.channelId = recordsElement.channelID
        localRecordInfo.beginTime = recordsElement.beginTime
        localRecordInfo.endTime = recordsElement.endTime
        localRecordInfo.recordId = recordsElement.recordId
        // fileLength is narrowed with toInt() because LocalRecordInfo stores it as an Int.
        localRecordInfo.fileLength = recordsElement.fileLength.toInt()
        localRecordInfo.type = recordsElement.type
        return localRecordInfo
    }

    /**
     * 云告警查询回放 数据转换
     */
    fun parseCloudRecordByTokenInfo(record: QueryCloudRecordByToken.ResponseData): CloudRecordByTokenInfo {
        val cloudRecordByTokenInfo = CloudRecordByTokenInfo()
        cloudRecordByTokenInfo.region = record.region
        // recordId is the text before the first "|" of recordRegionId, e.g. "abc|r1" gives "abc";
        // without a "|" the whole string is used, and a null recordRegionId leaves recordId null.
        cloudRecordByTokenInfo.recordId = record.recordRegionId?.split("|")?.get(0)
        cloudRecordByTokenInfo.recordRegionId = record.recordRegionId
        cloudRecordByTokenInfo.recordPath = record.recordPath
        cloudRecordByTokenInfo.thumbUrl = record.thumbUrl
        cloudRecordByTokenInfo.localEndTime = record.localEndTime
        cloudRecordByTokenInfo.encryptMode = record.encryptMode
        cloudRecordByTokenInfo.localBeginTime = record.localBeginTime
        cloudRecordByTokenInfo.size = record.size
        return cloudRecordByTokenInfo
    }

    /**
     * 云存储查询回放 数据转换
     */
    fun parseCloudRecordMultiByTokenInfo(recordElement: List<QueryCloudRecordMultiByToken.ResponseData.RecordsElement>): CloudRecordByTokenInfo {
        // Only the first two elements are read: the first fills the returned info and the second
        // becomes its childCloudRecordMultiByTokenInfo, while any further elements are ignored.
        // Unlike parseCloudRecordByTokenInfo, recordId is taken from recordPath. An empty list
        // returns a blank info with a null child.
        val cloudRecordByTokenInfo = CloudRecordByTokenInfo()
        recordElement.getOrNull(0)?.let {
            cloudRecordByTokenInfo.region = it.region
            cloudRecordByTokenInfo.recordId = it.recordPath
            cloudRecordByTokenInfo.recordRegionId = it.recordRegionId
            cloudRecordByTokenInfo.recordPath = it.recordPath
            cloudRecordByTokenInfo.thumbUrl = it.thumbUrl
            cloudRecordByTokenInfo.localEndTime = it.localEndTime
            cloudRecordByTokenInfo.encryptMode = it.encryptMode
            cloudRecordByTokenInfo.localBeginTime = it.localBeginTime
            cloudRecordByTokenInfo.size = it.size
        }
        val appendix = recordElement.getOrNull(1)?.let {
            val appendixCloudRecordByTokenInfo = CloudRecordByTokenInfo()
            appendixCloudRecordByTokenInfo.region = it.region
            appendixCloudRecordByTokenInfo.recordId = it.recordPath
            appendixCloudRecordByTokenInfo.recordRegionId = it.recordRegionId
            appendixCloudRecordByTokenInfo.recordPath = it.recordPath
            appendixCloudRecordByTokenInfo.thumbUrl = it.thumbUrl
            appendixCloudRecordByTokenInfo.localBeginTime = it.localBeginTime
            appendixCloudRecordByTokenInfo.localEndTime = it.localEndTime
            appendixCloudRecordByTokenInfo.encryptMode = it.encryptMode
            appendixCloudRecordByTokenInfo.size = it.size
            appendixCloudRecordByTokenInfo
        }
        // parseCloudAlarmRecordToVideoBean reads this field to decide whether to build a nested
        // sub bean.
        cloudRecordByTokenInfo.childCloudRecordMultiByTokenInfo = appendix
        return cloudRecordByTokenInfo
    }

    /**
     * 云存储正常回放 数据转换
     */
    fun parseCloudRecord(
        responseData: GetCloudRecords.ResponseData, filterByChannel: Boolean, channelId: String?, isPaas: Boolean = false
    ): List<CloudRecordInfo> {
        // When filterByChannel is false, each element's recordInfos are merged into a front/back
        // channel pair centred on channelId; when true, the element is copied directly and isPaas
        // decides whether recordPath or recordId becomes the id.
        return responseData.records.map {
            if (!filterByChannel)
                parseCloudRecordInfoPaas(it.recordInfos, channelId)
            else
                parseCloudRecordInfo(it, isPaas)
        }
    }

    /**
     * 获取区域及分区云录像
     */
    fun parseGetCloudRecordInfos(responseData: GetCloudRecords.ResponseData): List<CloudRecordInfo> {
        // Each element is copied through parseGetCloudRecordInfo, which always uses recordId and
        // leaves recordRegionId unset, unlike parseCloudRecordInfo.
        val cloudRecordInfoList = arrayListOf<CloudRecordInfo>()
        responseData.records.forEach {
            cloudRecordInfoList.add(parseGetCloudRecordInfo(it))
        }
        return cloudRecordInfoList
    }

    /**
     * Overload for QueryCloudRecords elements: size is copied as is, and recordRegionId is not
     * set.
     */
    fun parseCloudRecordInfo(
        recordsElement: QueryCloudRecords.ResponseData.RecordsElement
    ): CloudRecordInfo {
        val cloudRecordInfo = CloudRecordInfo()
        cloudRecordInfo.deviceId = recordsElement.deviceId
        cloudRecordInfo.channelId = recordsElement.channelId
        cloudRecordInfo.beginTime = recordsElement.beginTime
        cloudRecordInfo.endTime = recordsElement.endTime
        cloudRecordInfo.recordId = recordsElement.recordId
        cloudRecordInfo.encryptMode = recordsElement.encryptMode
        cloudRecordInfo.size = recordsElement.size
        cloudRecordInfo.thumbUrl = recordsElement.thumbUrl
        return cloudRecordInfo
    }

    fun parseCloudRecordInfo(
        recordsElement: GetCloudRecords.ResponseData.RecordsElement, isPaas: Boolean = false
    ): CloudRecordInfo {
        val cloudRecordInfo = CloudRecordInfo()
        cloudRecordInfo.deviceId = recordsElement.deviceId
        cloudRecordInfo.channelId = recordsElement.channelId
        cloudRecordInfo.beginTime = recordsElement.beginTime
        cloudRecordInfo.endTime = recordsElement.endTime
        // With isPaas the recordPath serves as the record id; otherwise recordId is used.
        cloudRecordInfo.recordId = if (isPaas) recordsElement.recordPath else recordsElement.recordId
        cloudRecordInfo.encryptMode = recordsElement.encryptMode
        // size is stored as text in CloudRecordInfo, so the numeric value is converted with
        // toString().
        cloudRecordInfo.size = recordsElement.size.toString()
        cloudRecordInfo.thumbUrl = recordsElement.thumbUrl
        cloudRecordInfo.recordRegionId = recordsElement.recordRegionId
        return cloudRecordInfo
    }

    fun CloudRecordInfo.correctTimeOnCrossDay(targetDate: Calendar?): CloudRecordInfo {
        return this
    }

    /**
     * recordId is always taken from recordPath, and childRecordInfo is left unset so that
     * parseCloudRecordInfoPaas can link the pair afterwards.
     */
    private fun GetCloudRecords.ResponseData.RecordsElement.RecordInfosElement.toCloudRecordInfoWithoutChild(): CloudRecordInfo {
        val cloudRecordInfo = CloudRecordInfo()
        cloudRecordInfo.deviceId = this.deviceId
        cloudRecordInfo.channelId = this.channelId
        cloudRecordInfo.beginTime = this.beginTime
        cloudRecordInfo.endTime = this.endTime
        cloudRecordInfo.recordId = this.recordPath
        cloudRecordInfo.recordRegionId = this.recordRegionId
        cloudRecordInfo.encryptMode = this.encryptMode
        cloudRecordInfo.size = this.size.toString()
        cloudRecordInfo.thumbUrl = this.thumbUrl
        return cloudRecordInfo
    }

    private fun parseCloudRecordInfoPaas(
        recordInfoElement: List<GetCloudRecords.ResponseData.RecordsElement.RecordInfosElement>,
        channelId: String?
    ): CloudRecordInfo {

        // First entry of recordInfos, or null when the list is empty, in which case the back
        // record is null too.
        val cloudRecordInfoFront = recordInfoElement.getOrNull(0)?.toCloudRecordInfoWithoutChild()
        // Without a second channel, mirror the first record onto the other channel
        val cloudRecordInfoBack =
                recordInfoElement.getOrNull(1)?.toCloudRecordInfoWithoutChild() ?: cloudRecordInfoFront?.clone()?.apply {
                        // The clone's channel is flipped: "0" becomes "1", and any other value,
                        // including "1" or null, becomes "0", so a single record for channel "1"
                        // yields a mirrored copy for channel "0".
                        if (cloudRecordInfoFront.channelId == "0") {
                            this.channelId = "1"
                        } else {
                            this.channelId = "0"
                        }
                    }
        // The record whose channelId equals the requested channelId is returned with the other one
        // as its child. For example, with front "1", back "0" and channelId "0", back is returned
        // holding front. If channelId matches neither record, back is returned. When both are
        // null, an empty CloudRecordInfo is returned.
        return if (cloudRecordInfoFront?.channelId == channelId) {
            cloudRecordInfoFront?.childRecordInfo = cloudRecordInfoBack
            cloudRecordInfoFront
        } else {
            cloudRecordInfoBack?.childRecordInfo = cloudRecordInfoFront
            cloudRecordInfoBack
        } ?: CloudRecordInfo()
    }


    /**
     * Copies only the plain fields, with recordId used as the id and no recordRegionId or child.
     */
    fun parseGetCloudRecordInfo(
        recordsElement: GetCloudRecords.ResponseData.RecordsElement
    ): CloudRecordInfo {
        val cloudRecordInfo = CloudRecordInfo()
        cloudRecordInfo.deviceId = recordsElement.deviceId
        cloudRecordInfo.channelId = recordsElement.channelId
        cloudRecordInfo.beginTime = recordsElement.beginTime
        cloudRecordInfo.endTime = recordsElement.endTime
        cloudRecordInfo.recordId = recordsElement.recordId
        cloudRecordInfo.encryptMode = recordsElement.encryptMode
        cloudRecordInfo.size = recordsElement.size.toString()
        cloudRecordInfo.thumbUrl = recordsElement.thumbUrl
        return cloudRecordInfo
    }

    /**
     * When either time string is empty, both dates stay at the current time, so the length comes
     * out as about 0 seconds. A non-empty string that getDateFromyyyyMMddHHmmss returns null for
     * makes the !! operator throw NullPointerException.
     */
    private fun CloudRecordInfo.toVideoRecordBeanWithoutChild(): VideoRecordBean {
        var beginDate = Date()
        var endDate = Date()
        if (!TextUtils.isEmpty(this.beginTime) && !TextUtils.isEmpty(this.endTime)) {
            beginDate = this.beginTime.getDateFromyyyyMMddHHmmss()!!
            endDate = this.endTime.getDateFromyyyyMMddHHmmss()!!
        }
        // Length in whole seconds, e.g. 10:00:00 to 10:05:30 is 330000 ms / 1000 = 330.
        val videoLength = ((endDate.time - beginDate.time) / 1000)
        // The fourth argument is true only when type is exactly "videomotion"; the sub bean starts
        // null, and the caller attaches the child.
        val mVideoRecordBean = VideoRecordBean(
            beginDate,
            endDate,
            videoLength.toInt(),
            this.type == "videomotion",
            null,
            this.thumbUrl,
            false,
            this.recordId,
            this.recordRegionId,
            subVideoRecordBean = null
        )
        mVideoRecordBean.isCloud = true
        mVideoRecordBean.deviceId = this.deviceId
        mVideoRecordBean.size = this.size
        mVideoRecordBean.channelId = this.channelId
        mVideoRecordBean.encryptMode = this.encryptMode
        // 2000 when the thumbnail URL contains RECORD_TYPE, otherwise 1000.
        mVideoRecordBean.recordType = getRecordType(this.thumbUrl)
        return mVideoRecordBean
    }

    /**
     * 将云录像对象转为录像回看实体
     */
    fun parseCloudRecordToVideoBean(
        cloudRecordInfoList: List<CloudRecordInfo>?, targetDate: Calendar?
    ): List<VideoRecordBean> {
        // Each info's childRecordInfo is converted too and attached as subVideoRecordBean, only
        // one level deep, so a child's own child is not carried over; a null list gives an empty
        // list.
        return cloudRecordInfoList?.map {
            val mVideoRecordBean = it.toVideoRecordBeanWithoutChild()
            val childVideoBean = it.childRecordInfo?.toVideoRecordBeanWithoutChild()
            mVideoRecordBean.subVideoRecordBean = childVideoBean
            mVideoRecordBean
        } ?: arrayListOf()
    }

    /**
     * 将云告警录像对象转为录像回看实体
     */
    @Throws(ParseException::class)
    fun parseCloudAlarmRecordToVideoBean(queryCloudRecordByToken: CloudRecordByTokenInfo?): List<VideoRecordBean> {
        val videoRecordBeanList = arrayListOf<VideoRecordBean>()
        val localBeginTime =
                TimeDataHelper.getTimeWithDateString(queryCloudRecordByToken?.localBeginTime)
        val localEndTime =
                TimeDataHelper.getTimeWithDateString(queryCloudRecordByToken?.localEndTime)
        // Length in whole seconds, computed from the two Dates returned by TimeDataHelper.
        val videoLength =
                ((localEndTime.time - localBeginTime.time) / 1000)
        val childCloudRecordByTokenInfo =
                queryCloudRecordByToken?.childCloudRecordMultiByTokenInfo
        // Both branches add exactly one bean, so the list always has a single element; a
        // second-channel record is nested rather than listed beside it.
        if (childCloudRecordByTokenInfo == null) {
            val mVideoRecordBean = VideoRecordBean(
                localBeginTime,
                localEndTime,
                videoLength.toInt(),
                false,
                null,
                queryCloudRecordByToken?.thumbUrl,
                false,
                queryCloudRecordByToken?.recordPath,
                queryCloudRecordByToken?.recordRegionId,
                subVideoRecordBean = null
            )
            mVideoRecordBean.isCloud = true
            videoRecordBeanList.add(mVideoRecordBean)
        } else {
            val childLocalBeginTime =
                    TimeDataHelper.getTimeWithDateString(childCloudRecordByTokenInfo.localBeginTime)
            val childLocalEndTime =
                    TimeDataHelper.getTimeWithDateString(childCloudRecordByTokenInfo.localEndTime)
            val childVideoLength =
                    ((childLocalEndTime.time - childLocalBeginTime.time) / 1000)
            // The child bean uses its own begin, end and length rather than the parent's.
            val childVideoRecordBean = VideoRecordBean(
                childLocalBeginTime,
                childLocalEndTime,
                childVideoLength.toInt(),
                false,
                null,
                childCloudRecordByTokenInfo.thumbUrl,
                false,
                childCloudRecordByTokenInfo.recordPath,
                childCloudRecordByTokenInfo.recordRegionId,
                null
            )
            childVideoRecordBean.isCloud = true
            val mVideoRecordBean = VideoRecordBean(
                localBeginTime,
                localEndTime,
                videoLength.toInt(),
                false,
                null,
                queryCloudRecordByToken?.thumbUrl,
                false,
                queryCloudRecordByToken?.recordPath,
                queryCloudRecordByToken?.recordRegionId,
                subVideoRecordBean = childVideoRecordBean
            )
            mVideoRecordBean.isCloud = true
            videoRecordBeanList.add(mVideoRecordBean)
        }
        return videoRecordBeanList
    }

    /**
     * 将本地告警录像对象转为录像回看实体
     */
    fun parseLocalAlarmRecordToVideoBean(localRecordInfo: LocalRecordInfo?): List<VideoRecordBean> {
        // Unlike the cloud conversion, a time that is empty or cannot be parsed falls back to the
        // current time instead of throwing, and a null input still yields a one-element list with
        // a length of about 0.
        val videoRecordBeanList = arrayListOf<VideoRecordBean>()
        var beginDate = Date()
        var endDate = Date()
        if (!TextUtils.isEmpty(localRecordInfo?.beginTime) && !TextUtils.isEmpty(localRecordInfo?.endTime)) {
            beginDate = localRecordInfo?.beginTime?.getDateFromyyyyMMddHHmmss() ?: Date()
            endDate = localRecordInfo?.endTime?.getDateFromyyyyMMddHHmmss() ?: Date()
        }
        val videoLength =
                ((endDate.time - beginDate.time) / 1000)
        val mVideoRecordBean = VideoRecordBean(
            beginDate,
            endDate,
            videoLength.toInt(),
            false,
            null,
            null,
            false,
            localRecordInfo?.recordId,
            null,
            null
        )
        // Only channelId is copied onto the bean; deviceId, type and fileLength are not set here.
        mVideoRecordBean.channelId = localRecordInfo?.channelId
        videoRecordBeanList.add(mVideoRecordBean)
        return videoRecordBeanList
    }

    /**
     * 将本地录像对象转为录像回看实体
     */
    fun parseLocalRecordToVideoBean(
        list: List<LocalRecordInfo>?, targetDate: Calendar?
    ): ArrayList<VideoRecordBean> {
        val bean = arrayListOf<VideoRecordBean>()
        // Entries whose begin or end time is null or cannot be parsed are skipped, so the result
        // can be shorter than the input.
        list?.forEach {
            val beginDate = it.beginTime?.getDateFromyyyyMMddHHmmss()
            if (beginDate != null) {
                val endDate = it.endTime?.getDateFromyyyyMMddHHmmss()
                if (endDate != null) {
                    val videoLength =
                            ((endDate.time - beginDate.time) / 1000)
                    // A null or empty type counts as "normal". Any other value, e.g. "alarm",
                    // makes the fourth constructor argument true.
                    val type = if (TextUtils.isEmpty(it.type)) "normal"
                    else it.type
                    // The subVideoRecordBean argument is omitted here, so the constructor's
                    // default applies.
                    val videoRecordBean = VideoRecordBean(
                        beginDate,
                        endDate,
                        videoLength.toInt(),
                        type != "normal",
                        null,
                        null,
                        false,
                        it.recordId,
                        null
                    )
                    videoRecordBean.deviceId = it.deviceId
                    videoRecordBean.channelId = it.channelId
                    // The original type is stored, not the "normal" substitute, so an empty type
                    // stays empty on the bean.
                    videoRecordBean.type = it.type
                    videoRecordBean.fileLength = it.fileLength
                    bean.add(videoRecordBean)
                }
            }
        }

        return bean
    }

    /**
     * 转化时间戳，秒为单位
     */
    fun dateToStamp(dataStr: String): Int {
        // Parses in the device's default time zone and returns seconds since the epoch as an Int,
        // e.g. a parse result of 1700000000123 ms gives 1700000000. Empty or unparsable text
        // returns 0.
        if (dataStr.isNotEmpty()) {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            try {
                // A new formatter is created on each call, so no SimpleDateFormat instance is
                // shared between calls.
                return (sdf.parse(dataStr).time / 1000).toInt()
            } catch (e: Exception) {
               e.printStackTrace()
            }
        }
        return 0
    }

    /**
     * 获取时间 传入时间戳需要单位为毫秒，
     * 秒级时间戳时，单位转换一下
     */
    private fun stampInSecondToDate(time: Int): Date? {
        // Appending "000" to the decimal seconds turns them into milliseconds, e.g. 1700000000
        // becomes 1700000000000.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // Formatting and then parsing back in the default time zone yields a Date at whole-second
        // precision; if parsing fails, the method returns null.
        val str = sdf.format("${time}000".toLong())
        var date: Date? = null
        try {
            date = sdf.parse(str)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date
    }

    /**
     * For example, a URL containing "drs_record" anywhere gives 2000; a null or non-matching URL
     * gives 1000.
     */
    fun getRecordType(str: String?): Int {
        return if (str != null && str.indexOf(RECORD_TYPE) != -1) {
            2000
        } else {
            1000
        }
    }
}
