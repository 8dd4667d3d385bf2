/*
 * Prepares and sends cloud playback requests through the open SDK, and converts cloud record
 * responses into VideoRecordBean objects for a day view. Converted beans pass through transform,
 * which clips them to the day window in place, sorts them and removes contained duplicates. Then
 * transform2SameHour and transformSameHour2Records build an hour-grouped list with header rows, or
 * transformSameHour2RecordInfoCompat builds time-bar entries. RECORD_TYPE is shared mutable state
 * that every getRecordType call reads, and request writes a start timestamp into
 * OnCustomShakeListener.recordRequestStart.
 */
package com.galtedex.play2.util.playback

import android.text.TextUtils
import android.view.View

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.business.exception.BusinessException
import com.chad.library.adapter.base2.util.clearHmsm
import com.chad.library.adapter.base2.util.cloneAndSetHourEnd
import com.chad.library.adapter.base2.util.compareIgnoreHmsm
import com.chad.library.adapter.base2.util.getDateFromyyyyMMddHHmmss
import com.talberel.autonet.smbplayandroid.bean.CloudRecordBean
import com.talberel.businesslogic.base.Business
import com.talberel.videoplaybacktimeruler.bean.SameHourVideoRecord
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.entity.CloudRecordInfo
import com.google.gson.Gson
import com.lorreno.opensdk.LCOpenSDK_Api
import com.lorreno.opensdk.api.bean.GetCloudRecords
import com.lorreno.opensdk.api.client.BaseRequest
import com.lorreno.opensdk.api.client.BaseResponse
import com.ralrevel.bean.play.RecordBean
import com.ralrevel.constant.IotAccessToken
import com.galtedex.core.ui.ptzview.OnCustomShakeListener
import com.galtedex.play2.ui.playback.download.util.RestApiForPlaybackUtil
import com.galtedex.core.ui.timebar.NetTime
import com.galtedex.play2.view.timebar.RecordInfoCompat

import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import java.util.Calendar
import java.util.Date

import javax.net.ssl.SSLException

/**
 * This is mutable, so changing it changes how getRecordType classifies all later thumbnail URLs.
 */
var RECORD_TYPE = "drs_record"
/**
 * Sorts by ascending start time, and equal starts by descending end time. For example, 10:00–10:05
 * and 10:00–10:10 become 10:00–10:10 then 10:00–10:05. The fold in transform depends on this order
 * to keep the longer record and drop the shorter one.
 */
val comparatorStartTime = Comparator<VideoRecordBean> { o1, o2 ->
    //因为要保留开始时间相同的回放记录，排序和比较的时候就要加开始时间、结束时间两组条件
    return@Comparator if (o2.startTime == o1.startTime) {
        o2.endTime.compareTo(o1.endTime)
    } else {
        o1.startTime.compareTo(o2.startTime)
    }
}

fun getPaasLCConfig(
    req: BaseRequest,
    sourceType: String?
): BaseRequest {
    // The passed request is changed in place and returned, so the caller's object and the result
    // are the same instance.
    req.accessSource = sourceType
    req.protoType = Business.getInstance().protoType
    // Only the paas source gets the shared IoT token. The lc source, any other source and a null
    // source all get the lc host, port and prefix. Every branch ends by setting protoType_https,
    // which replaces the value assigned just above.
    if (sourceType == Business.getInstance().sourceType_paas) {
        req.host = Business.getInstance().host_paas
        req.port = Business.getInstance().port_paas
        req.uriPrefix = Business.getInstance().uriPrefix_paas
        req.iotAccessToken = IotAccessToken.iotAccessToken
        req.protoType = Business.getInstance().protoType_https
    } else if (sourceType == Business.getInstance().sourceType_lc) {
        req.host = Business.getInstance().host_lc
        req.port = Business.getInstance().port_lc
        req.uriPrefix = Business.getInstance().uriPrefix_lc
        req.iotAccessToken = ""
        req.protoType = Business.getInstance().protoType_https
    } else {
        req.host = Business.getInstance().host_lc
        req.port = Business.getInstance().port_lc
        req.uriPrefix = Business.getInstance().uriPrefix_lc
        req.iotAccessToken = ""
        req.protoType = Business.getInstance().protoType_https
    }
    return req
}


/**
 * Runs synchronously on the caller's thread, with a default timeout of 1000 * 30 in whatever unit
 * LCOpenSDK_Api.request takes. Any Throwable, including the NullPointerException from a null
 * response, is wrapped in a BusinessException and thrown.
 */
@Throws(BusinessException::class)
fun <T : BaseResponse?> request(
    baseRequest: BaseRequest,
    timeout: Int = 1000 * 30
): T {
    // This shared timestamp is written before the call, so it is set even when the request fails.
    OnCustomShakeListener.recordRequestStart = System.currentTimeMillis()
    DHTraceLogger.debug(msg = "LCOpenSDK_Api request= " + Gson().toJson(baseRequest))
    var baseResponse: BaseResponse? = null
    var error: Throwable? = null
    try {
        //返回null也按失败处理
        baseResponse = LCOpenSDK_Api.request(baseRequest, timeout)!!
    } catch (e: Throwable) {
        error = e
    }
    if (error != null) {
        DHTraceLogger.debug(
            msg = "LCOpenSDK_Api response === failure:" + error.stackTraceToString()
        )
        val businessException = BusinessException(error)
        // Socket, timeout, host, service and SSL failures get errorCode 13, so callers can tell
        // them apart from other failures, which keep the default code.
        if (error is SocketTimeoutException || error is UnknownHostException || error is UnknownServiceException || error is SSLException || error is SocketException) {
            businessException.errorCode = 13
        }
        throw businessException
    } else {
        DHTraceLogger.debug(
            msg = "LCOpenSDK_Api response === success:" + baseResponse!!.body
        )
    }
    // The cast to T is not checked here, so a mismatched T shows up only where the caller uses the
    // result.
    return baseResponse as T
}

/**
 * If either time string is empty, both times stay at the same current instant and the duration is
 * 0, which transform later drops because it is under 3 seconds. For example, times 10:00:00 and
 * 10:01:30 give a duration of 90.
 */
fun CloudRecordInfo.toVideoRecordBeanWithoutChild(): VideoRecordBean {
    var startTime: Date = Date()
    var endTime: Date = Date()
    if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(this.endTime)) {
        startTime = beginTime.getDateFromyyyyMMddHHmmss()
        endTime = this.endTime.getDateFromyyyyMMddHHmmss()
    }
    val duration =
        ((endTime.time - startTime.getTime()) / 1000).toInt()
    val isEvent: Boolean = type == "videomotion" //根据实际情况改写
    val videoRecordBean =
        VideoRecordBean(
            startTime,
            endTime,
            duration,
            isEvent = isEvent,
            thumbUrl = thumbUrl,
            recordId = recordId,
            recordRegionId = recordRegionId
        )
    videoRecordBean.isCloud = true
    videoRecordBean.deviceId = deviceId
    videoRecordBean.size = size
    videoRecordBean.channelId = channelId
    videoRecordBean.encryptMode = encryptMode
    // Uses this file's getRecordType, while the CloudRecordBean converters use
    // RestApiForPlaybackUtil.getRecordType.
    videoRecordBean.recordType = getRecordType(thumbUrl)
    return videoRecordBean
}

/**
 * Reads only the first entry of recordInfos, and returns null when the list is null or empty. The
 * recordPath field is stored as recordId.
 */
fun CloudRecordBean.toVideoRecordBeanWithoutChild(): VideoRecordBean? {
    if (this.recordInfos != null && !this.recordInfos.isEmpty()) {
        val recordInfo = this.recordInfos[0]
        var startTime: Date = Date()
        var endTime: Date = Date()
        if (!TextUtils.isEmpty(recordInfo.beginTime) && !TextUtils.isEmpty(recordInfo.endTime)) {
            startTime = recordInfo.beginTime.getDateFromyyyyMMddHHmmss()
            endTime = recordInfo.endTime.getDateFromyyyyMMddHHmmss()
        }
        val duration =
            ((endTime.time - startTime.time) / 1000).toInt()
        val isEvent: Boolean = "type" == "videomotion" //根据实际情况改写
        val videoRecordBean =
            VideoRecordBean(
                startTime,
                endTime,
                duration,
                isEvent = isEvent,
                thumbUrl = recordInfo.thumbUrl,
                recordId = recordInfo.recordPath,
                recordRegionId = recordInfo.recordRegionId
            )
        videoRecordBean.isCloud = true
        videoRecordBean.deviceId = recordInfo.deviceId
        videoRecordBean.size = recordInfo.size.toString()
        videoRecordBean.channelId = recordInfo.channelId
        videoRecordBean.encryptMode = recordInfo.encryptMode
        videoRecordBean.recordType = RestApiForPlaybackUtil.getRecordType(recordInfo.thumbUrl)
        return videoRecordBean
    }
    return null
}

/**
 * Reads the bean's own top-level fields rather than recordInfos, so it always returns a bean.
 */
fun CloudRecordBean.toVideoRecordWithoutChild(): VideoRecordBean {
    var startTime: Date = Date()
    var endTime: Date = Date()
    if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(this.endTime)) {
        startTime = beginTime.getDateFromyyyyMMddHHmmss()
        endTime = this.endTime.getDateFromyyyyMMddHHmmss()
    }
    val duration =
        ((endTime.time - startTime.getTime()) / 1000).toInt()
    val isEvent: Boolean = "type" == "videomotion" //根据实际情况改写
    val videoRecordBean =
        VideoRecordBean(
            startTime,
            endTime,
            duration,
            isEvent = isEvent,
            thumbUrl = thumbUrl,
            recordId = recordPath,
            recordRegionId = recordRegionId
        )
    videoRecordBean.isCloud = true
    videoRecordBean.deviceId = deviceId
    videoRecordBean.size = size.toString()
    videoRecordBean.channelId = channelId
    videoRecordBean.encryptMode = encryptMode
    videoRecordBean.recordType = RestApiForPlaybackUtil.getRecordType(thumbUrl)
    return videoRecordBean
}

/**
 * Copies recordPath into recordId, which toVideoRecordBeanWithoutChild later passes on as the
 * bean's recordId. The size is turned into a String.
 */
fun GetCloudRecords.ResponseData.RecordsElement.RecordInfosElement.toCloudRecordInfoWithoutChild(): CloudRecordInfo {
    val cloudRecordInfo: CloudRecordInfo = CloudRecordInfo()
    cloudRecordInfo.setDeviceId(this.deviceId)
    cloudRecordInfo.setChannelId(this.channelId)
    cloudRecordInfo.setBeginTime(this.beginTime)
    cloudRecordInfo.setEndTime(this.endTime)
    cloudRecordInfo.setRecordId(this.recordPath)
    cloudRecordInfo.setRecordRegionId(this.recordRegionId)
    cloudRecordInfo.setEncryptMode(this.encryptMode)
    cloudRecordInfo.setSize(this.size.toString())
    cloudRecordInfo.setThumbUrl(this.thumbUrl)
    return cloudRecordInfo
}

fun getRecordType(str: String?): Int {
    // The match is case-sensitive, so a null URL, or one without RECORD_TYPE in the same case,
    // gives 1000. Any URL containing it gives 2000.
    return if (str != null && str.indexOf(
            RECORD_TYPE, 0, false
        ) != -1
    ) {
        2000
    } else 1000
}

//是否是今天
fun Calendar.isToday() = this.compareIgnoreHmsm(Calendar.getInstance()) == 0

//转码
fun List<VideoRecordBean>.transform(
    calendar: Calendar,
    dayLength: Int,
    currentTimeMillis: Long
): List<VideoRecordBean> {
    //获取当前的最大时间，用于截取跨大时间的回放记录
    val dateMax = calendar.cloneAndSetHourEnd(dayLength - 1).time
    //获取当天0点的时间，用于截取开始时间早于0点的回放记录
    val dateMin = calendar.clearHmsm().time
    //只保留时长不少于3秒的回放记录进行后面的细分操作
    return this.filter { it.duration >= 3 }
        .map { record ->
            handleAcrossOrClipTime(dateMax, dateMin, record, currentTimeMillis)
            // The child record is clipped against the same window, but it is not filtered or
            // sorted. Both record and child are changed in place, so the caller's beans are
            // modified too.
            val subVideoRecord = record.subVideoRecordBean
            if (subVideoRecord != null) {
                handleAcrossOrClipTime(dateMax, dateMin, subVideoRecord, currentTimeMillis)
            }
            return@map record
        }.sortedWith(comparatorStartTime)
        .fold<VideoRecordBean, MutableList<VideoRecordBean>>(mutableListOf()) { acc, videoRecordBean ->
            //过滤掉一些重复的录像
            if (acc.isEmpty() || videoRecordBean.endTime > acc.last().endTime) {
                acc.add(videoRecordBean)
            }
            return@fold acc
        }
}

/**
 *处理跨时间或者截取录像段的情况
 * @param date235959 当天时间段最大值，超过最大时间的部分将被截掉
 * @param date000000 当天时间段最小值，早于最小时间的部分将被截掉
 * @param record 需要处理的回放记录
 * @param currentTimeMillis 当前时间，用于判断是否为正在录制的录像
 */
fun handleAcrossOrClipTime(
    date235959: Date,
    date000000: Date,
    record: VideoRecordBean,
    currentTimeMillis: Long
) {
    //录像是跨日期的，或者是裁剪的录像，需要记录
    if (record.endTime.time > date235959.time) {
        // For example, start 23:50:00 with a maximum of 23:59:59 gives a duration of 599.
        record.isAcrossEndTime = true
        record.isClipRecord = true
        //超过最大时间的部分截掉，结束时间改成最大时间
        val duration = ((date235959.time - record.startTime.time) / 1000).toInt()
        record.duration = duration
        //将原始的时间进行记录
        record.originTime = Date(record.endTime.time)
        // Changes the existing Date object rather than assigning a new one, so any other holder of
        // this Date sees the clipped time.
        record.endTime.time = date235959.time
    }
    // The duration uses the end time, which may already be clipped above. For example, a start of
    // 23:55 on the previous day, an end of 00:10 and a minimum of 00:00 give 600. This case does
    // not set isClipRecord.
    if (record.startTime.time < date000000.time) {
        record.isAcrossStartTime = true
        //处理跨0点的问题，这个时候切了一段，那么剩下的这段的时间的开始的时间改成0点
        val duration = ((record.endTime.time - date000000.time) / 1000).toInt()
        record.duration = duration
        //将原始的时间进行记录
        record.originTime = Date(record.startTime.time)
        record.startTime.time = date000000.time
    }
    //判断当前录像是否是正在录制的录像
    if (currentTimeMillis > record.startTime.time && record.endTime.time > currentTimeMillis - 10 * 1000) {
        record.isClipRecord = true
    }
}

//转换为按每小时的录像内容进行区分
fun transform2SameHour(data: List<VideoRecordBean>): List<SameHourVideoRecord> {
    // Groups by the local-time hour of startTime, walking backward from the last index. Each group
    // takes index i plus every earlier record with the same hour, then i skips back by the group
    // size. For example, hours [9,9,10] give "10:00" [r2], then "9:00" [r1,r0]. The skip assumes
    // same-hour records are contiguous, as transform's single-day sorted output provides.
    val result = mutableListOf<SameHourVideoRecord>()
    val hours = mutableListOf<Int>()
    data.forEach { hours.add(it.startTime.hours) }
    var i = hours.size - 1
    while (i >= 0) {
        val currentHour = hours[i]
        val currentRecord = mutableListOf<VideoRecordBean>()
        currentRecord.add(data[i])
        var j = i - 1
        while (j > -1) {
            if (currentHour == hours[j]) {
                currentRecord.add(data[j])
            }
            j--
        }
        // The label is not zero-padded, so 9 becomes "9:00".
        result.add(SameHourVideoRecord("$currentHour:00", currentRecord))
        i -= currentRecord.size
    }
    return result
}

//把每小时内容区分的汇总数据重新变成list
fun transformSameHour2Records(list: List<SameHourVideoRecord>): MutableList<VideoRecordBean> {
    val result = mutableListOf<VideoRecordBean>()
    list.forEach {
        // Each group is preceded by a default-constructed bean with only hour set, used as a
        // header row.
        val headRecord = VideoRecordBean()
        headRecord.hour = it.hour
        result.add(headRecord)
        result.addAll(it.data)
    }
    return result
}

//转换回放记录数据，生成组件需要的格式
fun transformSameHour2RecordInfoCompat(list: List<VideoRecordBean>, startDate: Date): List<RecordInfoCompat> {
    val result = mutableListOf<RecordInfoCompat>()
    list.forEach {
        // Every entry is built with the same startDate. A null thumbUrl becomes an empty string.
        val record = RecordInfoCompat(startDate)
        record.startTime = it.startTime.toNetTime()
        record.endTime = it.endTime.toNetTime()
        record.thumbnail = it.thumbUrl ?: ""
        record.isEvent = it.isEvent
        record.showColor = it.showColor
        result.add(record)
    }
    return result
}

//转换时间格式
fun Date.toNetTime(): NetTime {
    // Uses the deprecated local-time Date getters. Year is an offset from 1900 and month is
    // zero-based, hence the +1900 and +1. Adding 0L widens each value to Long.
    val time = NetTime()
    time.setDwYear(this.year + 1900L)
    time.setDwMonth(this.month + 1L)
    time.setDwDay(this.date + 0L)
    time.setDwHour(this.hours + 0L)
    time.setDwMinute(this.minutes + 0L)
    time.setDwSecond(this.seconds + 0L)
    return time
}

/**
 * 把秒数转换成时间的格式
 */
fun Int.formatTimeDurationStr(): String {
    // For example, 3725 gives 1′2′5″ and 65 gives 1′5″. Fields are not zero-padded, and the hour
    // part appears only when it is nonzero.
    var second = this
    var minute = 0
    var hour = 0
    if (second / 3600 > 0) {
        hour = second / 3600
        second %= 3600
    }
    if (second / 60 > 0) {
        minute = second / 60
        second %= 60
    }
    if (hour > 0) {
        return "${hour}′${minute}′${second}″"
    }
    return "${minute}′${second}″"

}

/**
 * A null date gives 0. Milliseconds are truncated toward zero before the conversion to Int.
 */
fun Date?.getIntSeconds() = ((this?.time ?: 0L) / 1000L).toInt()
/**
 * A null receiver gives an empty RecordBean. For a clipped side it reports the stored originTime,
 * falling back to the current time if that is null, so the player gets the record's unclipped
 * bounds.
 */
fun VideoRecordBean?.convertToRecordBean(): RecordBean {
    val recordBean = RecordBean()
    this?.let {
        recordBean.fileName = it.recordId
        val startDate = if (it.isAcrossStartTime) it.originTime ?: it.startTime else it.startTime
        val endDate = if (it.isAcrossEndTime) it.originTime ?: it.endTime else it.endTime
        recordBean.startTime = startDate.getIntSeconds()
        recordBean.endTime = endDate.getIntSeconds()
        recordBean.recordRegionId = it.recordRegionId
        recordBean.recordId = it.recordId
    }
    return recordBean
}

fun getCurrentVideoRecordBean(currentTimeSeconds: Long, beanList: List<VideoRecordBean>?): VideoRecordBean? {
    // Both ends are inclusive and the first match in list order wins, so with touching records a
    // boundary second selects the earlier entry in the list. A null list gives null.
    val currentVideoRecordBean = beanList?.firstOrNull {
        currentTimeSeconds >= it.startTime.getIntSeconds() && currentTimeSeconds <= it.endTime.getIntSeconds()
    }
    return currentVideoRecordBean
}

fun getViewTopDistanceFromScreenTop(view: View): Int {
    // 数组分别存储x,y(表示view到屏幕的左边距及上方距)
    val location = IntArray(2)
    // 获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y的值
    view.getLocationOnScreen(location)

    // Index 1 is the y position on screen in pixels.
    return location[1]
}

//判断两个集合中是否有交集元素存在
fun checkElementsExistence(list1: List<String>, list2: List<String>): Boolean {
    // 将列表2转换为HashSet以提高查找效率
    val set2 = HashSet(list2)

    // 遍历列表1以检查是否存在于集合set2中
    for (element in list1) {
        if (set2.contains(element)) {
            return true // 如果找到一个匹配项，立即返回true
        }
    }

    // An empty list1 or an empty list2 always gives false.
    return false // 如果循环结束都没有找到匹配项，则返回false
}

//把当天的秒数偏移设置到Calendar的时、分、秒上
fun getTimeWithOffTimeSecond(c: Calendar, offTimeSecond: Int): Calendar {
    var offTimeSecond = offTimeSecond
    //如果是-1，按0算
    if (offTimeSecond == -1) {
        offTimeSecond = 0
    }
    // Changes and returns the same Calendar and leaves its date fields alone. For example, 3725
    // gives 01:02:05. Values of 86400 or more set HOUR_OF_DAY to 24 or above, which a lenient
    // Calendar moves into the following day.
    c[Calendar.HOUR_OF_DAY] = offTimeSecond / 3600
    c[Calendar.MINUTE] = offTimeSecond % 3600 / 60
    c[Calendar.SECOND] = offTimeSecond % 3600 % 60
    c[Calendar.MILLISECOND] = 0
    return c
}
