/*
 * Converts playback-record responses from the API response beans into the app's entity classes,
 * then turns those entities into VideoRecordBean items for the playback timeline. Each parse*
 * method copies one response element field by field into a LocalRecordInfo, CloudRecordByTokenInfo
 * or CloudRecordInfo. The *ToVideoBean methods then turn those entities into beans that hold start
 * and end Date values and a length in whole seconds. A cloud record can carry a second stream,
 * held as a child object on the entity and as subVideoRecordBean on the bean, nested one level
 * deep. The object keeps no state apart from the mutable RECORD_TYPE string, which getRecordType
 * reads on each call.
 */
package com.galtedex.play2.ui.playback.download.util

import android.text.TextUtils
import com.chad.library.adapter.base2.util.getDateFromyyyyMMddHHmmss
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.entity.CloudRecordByTokenInfo
import com.entity.CloudRecordInfo
import com.entity.LocalRecordInfo
import com.lorreno.opensdk.api.bean.GetCloudRecords
import com.lorreno.opensdk.api.bean.GetCloudRecords.ResponseData.RecordsElement.RecordInfosElement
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
     * 支持的云存储视频类型
     */
    var RECORD_TYPE = "drs_record"

    /**
     * 解析设备本地录像列表
     * @param responseData
     * @return
     */
    fun parseLocalRecordInfos(responseData: QueryLocalRecords.ResponseData, deviceId: String?): List<LocalRecordInfo> {
        // Output keeps the order of responseData.records, with one entry per element; an empty
        // records list gives an empty list.
        val infos: MutableList<LocalRecordInfo> = ArrayList<LocalRecordInfo>()
        for (recordsElement in responseData.records) {
            infos.add(parseLocalRecordInfo(recordsElement, deviceId))
        }
        return infos
    }

    /**
     * 解析设备单个本地录像
     * @param recordsElement
     * @return
     */
    private fun parseLocalRecordInfo(recordsElement: QueryLocalRecords.ResponseData.RecordsElement, deviceId: String?): LocalRecordInfo {
        val localRecordInfo = LocalRecordInfo()
        // deviceId comes from the caller, not from the element, so every entry of one response
        // gets the same value.
        localRecordInfo.deviceId = deviceId
        localRecordInfo.channelId = recordsElement.channelID
        localRecordInfo.beginTime = recordsElement.beginTime
        localRecordInfo.endTime = recordsElement.endTime
        localRecordInfo.recordId = recordsElement.recordId
        // fileLength is narrowed with toInt() before it is stored.
        localRecordInfo.fileLength = recordsElement.fileLength.toInt()
        localRecordInfo.type = recordsElement.type
        return localRecordInfo
    }

    /////////////////////////////////////// 告警录像  ////////////////////////////////////////////////

    /**
     * 解析免密云存储告警录像数据
     * ResponseData 类 并 转换为列表
     */
    fun parseCloudRecordByTokenInfo(record: QueryCloudRecordByToken.ResponseData): CloudRecordByTokenInfo {
        val cloudRecordInfo = CloudRecordByTokenInfo()
        cloudRecordInfo.setRegion(record.region)
        // recordId is the part of recordRegionId before the first "|": "abc|r1" gives "abc", a
        // value without "|" is kept whole, and a null recordRegionId leaves recordId null.
        cloudRecordInfo.setRecordId(record.recordRegionId?.split("|")?.get(0))
        cloudRecordInfo.setRecordRegionId(record.recordRegionId)
        cloudRecordInfo.setRecordPath(record.recordPath)
        cloudRecordInfo.setThumbUrl(record.thumbUrl)
        cloudRecordInfo.setLocalEndTime(record.localEndTime)
        cloudRecordInfo.setEncryptMode(record.encryptMode)
        cloudRecordInfo.setLocalBeginTime(record.localBeginTime)
        cloudRecordInfo.setSize(record.size)
        // No childCloudRecordMultiByTokenInfo is set here, so parseCloudAlarmRecordToVideoBean
        // builds a single bean without a sub-bean from this result.
        return cloudRecordInfo
    }

    /**
     * 解析免密云存储多段查询数据
     * ResponseData 类 包括父节点和子节点  并 转换为主录像列表
     */
    fun parseCloudRecordMultiByTokenInfo(recordElement: List<QueryCloudRecordMultiByToken.ResponseData.RecordsElement>): CloudRecordByTokenInfo {
        // Only the first two elements are read. Index 0 fills the returned object, index 1 becomes
        // its child, and any further elements are ignored. An empty list yields a blank object
        // with a null child.
        val cloudRecordInfo = CloudRecordByTokenInfo()
        //解析主数据
        val firstRecordData = recordElement.getOrNull(0)
        if (firstRecordData != null) {
            cloudRecordInfo.region = firstRecordData.region
            // Unlike parseCloudRecordByTokenInfo, recordId here is the recordPath and is not
            // derived from recordRegionId.
            cloudRecordInfo.recordId = firstRecordData.recordPath
            cloudRecordInfo.recordRegionId = firstRecordData.recordRegionId
            cloudRecordInfo.recordPath = firstRecordData.recordPath
            cloudRecordInfo.thumbUrl = firstRecordData.thumbUrl
            cloudRecordInfo.localEndTime = firstRecordData.localEndTime
            cloudRecordInfo.encryptMode = firstRecordData.encryptMode
            cloudRecordInfo.localBeginTime = firstRecordData.localBeginTime
            cloudRecordInfo.size = firstRecordData.size
        }
        // 解析次数据
        val secondRecordData = recordElement.getOrNull(1)
        val secondCloudRecordInfo = if (secondRecordData != null) CloudRecordByTokenInfo().apply {
            this.region = secondRecordData.region
            this.recordId = secondRecordData.recordPath
            this.recordRegionId = secondRecordData.recordRegionId
            this.recordPath = secondRecordData.recordPath
            this.thumbUrl = secondRecordData.thumbUrl
            this.localBeginTime = secondRecordData.localBeginTime
            this.localEndTime = secondRecordData.localEndTime
            this.encryptMode = secondRecordData.encryptMode
            this.size = secondRecordData.size
        } else null
        //将次数据设置给主数据
        cloudRecordInfo.childCloudRecordMultiByTokenInfo = secondCloudRecordInfo
        return cloudRecordInfo
    }


    //////////////////////////////////////// 普通云录像 /////////////////////////////////////////////
    /**
     * 解析开放平台云存储普通录像数据
     * ResponseData 类 并转换为列表
     */
    fun parseCloudRecord(
        responseData: GetCloudRecords.ResponseData,
        filterByChannel: Boolean,
        channelId: String?,
        isPaas: Boolean = false
    ): List<CloudRecordInfo> {
        // One output entry per element of responseData.records. When filterByChannel is true, each
        // element is mapped directly, with isPaas choosing the recordId source. When it is false,
        // the element's nested recordInfos are merged by parseCloudRecordInfoPaas so that the
        // stream on channelId becomes the main entry.
        val recordInfos = responseData.records.map {
            if (filterByChannel) {
                parseCloudRecordInfo(it, isPaas)
            } else {
                parseCloudRecordInfoPaas(it.recordInfos, channelId)
            }
        }
        return recordInfos
    }

    /**
     * 解析设备端云存储普通数据
     * ResponseData 类 并转换为列表
     */
    fun parseGetCloudRecordInfos(responseData: GetCloudRecords.ResponseData): List<CloudRecordInfo> {
        // One CloudRecordInfo per element, in order; no recordRegionId or child record is set on
        // them.
        val infos: MutableList<CloudRecordInfo> = ArrayList<CloudRecordInfo>()
        for (recordsElement in responseData.records) {
            infos.add(parseGetCloudRecordInfo(recordsElement))
        }
        return infos
    }


    /**
     * 解析云存储普通录像
     * @param recordsElement
     * @return
     */
    fun parseCloudRecordInfo(recordsElement: QueryCloudRecords.ResponseData.RecordsElement): CloudRecordInfo {
        val cloudRecordInfo = CloudRecordInfo()
        cloudRecordInfo.setDeviceId(recordsElement.deviceId)
        cloudRecordInfo.setChannelId(recordsElement.channelId)
        cloudRecordInfo.setBeginTime(recordsElement.beginTime)
        cloudRecordInfo.setEndTime(recordsElement.endTime)
        cloudRecordInfo.setRecordId(recordsElement.recordId)
        cloudRecordInfo.setEncryptMode(recordsElement.encryptMode)
        cloudRecordInfo.setSize(recordsElement.size)
        cloudRecordInfo.setThumbUrl(recordsElement.thumbUrl)
        return cloudRecordInfo
    }

    /**
     * 解析云存储普通录像数据(PaaS接口)
     * @param recordsElement
     * @return
     */
    fun parseCloudRecordInfo(recordsElement: GetCloudRecords.ResponseData.RecordsElement, isPaas: Boolean = false): CloudRecordInfo {
        val cloudRecordInfo = CloudRecordInfo()
        cloudRecordInfo.setDeviceId(recordsElement.deviceId)
        cloudRecordInfo.setChannelId(recordsElement.channelId)
        cloudRecordInfo.setBeginTime(recordsElement.beginTime)
        cloudRecordInfo.setEndTime(recordsElement.endTime)
        // With isPaas the recordPath is stored as recordId, otherwise the element's own recordId;
        // the beans built later carry this value as their recordId.
        cloudRecordInfo.setRecordId(if (isPaas) recordsElement.recordPath else recordsElement.recordId)
        cloudRecordInfo.setEncryptMode(recordsElement.encryptMode)
        cloudRecordInfo.setSize(recordsElement.size.toString())
        cloudRecordInfo.setThumbUrl(recordsElement.thumbUrl)
        // recordRegionId is copied here, but neither the QueryCloudRecords overload nor
        // parseGetCloudRecordInfo copies it.
        cloudRecordInfo.setRecordRegionId(recordsElement.recordRegionId)
        return cloudRecordInfo
    }

    /**
     * RecordInfos 类 转换为 CloudRecordInfo 类
     */
    private fun RecordInfosElement.toCloudRecordInfoWithoutChild(): CloudRecordInfo {
        // Builds a flat record from one stream entry, using recordPath as recordId;
        // childRecordInfo is left unset so parseCloudRecordInfoPaas decides the nesting.
        val cloudRecordInfo = CloudRecordInfo()
        cloudRecordInfo.setDeviceId(deviceId)
        cloudRecordInfo.setChannelId(channelId)
        cloudRecordInfo.setBeginTime(beginTime)
        cloudRecordInfo.setEndTime(endTime)
        cloudRecordInfo.setRecordId(recordPath)
        cloudRecordInfo.setRecordRegionId(this.recordRegionId)
        cloudRecordInfo.setEncryptMode(encryptMode)
        cloudRecordInfo.setSize(size.toString())
        cloudRecordInfo.setThumbUrl(thumbUrl)
        return cloudRecordInfo
    }

    /**
     * RecordInfos 列表 转换为 CloudRecordInfo 类，目标通道的录像作为主录像，另一段作为子录像
     */
    private fun parseCloudRecordInfoPaas(recordInfoElement: MutableList<RecordInfosElement>, channelId: String?): CloudRecordInfo {
        // Only entries 0 and 1 are read; a longer list has its extra entries ignored.
        var mainRecordInfo = recordInfoElement.getOrNull(0)?.toCloudRecordInfoWithoutChild()
        var secondaryRecordInfo = recordInfoElement.getOrNull(1)?.toCloudRecordInfoWithoutChild()
        // 没有次码流时，复制主录像作为另一通道的录像
        if (secondaryRecordInfo == null) {
            // With one entry, a clone stands in for the other stream. An entry on channel "0"
            // gives a copy tagged "1", and any other channel, null included, gives a copy tagged
            // "0". With no entries at all, both stay null.
            secondaryRecordInfo = mainRecordInfo?.clone()
            if (mainRecordInfo?.channelId == "0") {
                secondaryRecordInfo?.channelId = "1"
            } else {
                secondaryRecordInfo?.channelId = "0"

            }
        }

        // Example: the requested channelId is "1", entry 0 is on "0" and entry 1 is on "1". There
        // is no match, so the secondary is promoted and the old main becomes its child. On a
        // match, the main keeps the secondary as its child. If channelId matches neither stream,
        // the secondary is still promoted.
        if (mainRecordInfo?.channelId == channelId) {
            mainRecordInfo?.childRecordInfo = secondaryRecordInfo
        } else if (secondaryRecordInfo != null) {
            secondaryRecordInfo.childRecordInfo = mainRecordInfo
            mainRecordInfo = secondaryRecordInfo
        }
        // An empty list returns a blank CloudRecordInfo instead of null, so the list built by
        // parseCloudRecord never contains nulls.
        return mainRecordInfo ?: CloudRecordInfo()
    }

    /**
     * 解析设备端云存储普通数据（不区分主次码流）
     */
    fun parseGetCloudRecordInfo(recordsElement: GetCloudRecords.ResponseData.RecordsElement): CloudRecordInfo {
        // Same mapping as the QueryCloudRecords overload, except that size is passed as its
        // toString() text; recordRegionId and recordPath are not copied.
        val cloudRecordInfo = CloudRecordInfo()
        cloudRecordInfo.setDeviceId(recordsElement.deviceId)
        cloudRecordInfo.setChannelId(recordsElement.channelId)
        cloudRecordInfo.setBeginTime(recordsElement.beginTime)
        cloudRecordInfo.setEndTime(recordsElement.endTime)
        cloudRecordInfo.setRecordId(recordsElement.recordId)
        cloudRecordInfo.setEncryptMode(recordsElement.encryptMode)
        cloudRecordInfo.setSize(recordsElement.size.toString())
        cloudRecordInfo.setThumbUrl(recordsElement.thumbUrl)
        return cloudRecordInfo
    }

    /////////////////////////////////////////////// 录像类转换为播放列表类  /////////////////////////////////////////


    /**
     * 将云存储普通数据 CloudRecordInfo 转化为 播放列表 VideoRecordBean
     */
    private fun CloudRecordInfo.toVideoRecordBeanWithoutChild(): VideoRecordBean {
        var mStartTime = Date()
        var mEndTime = Date()
        // Both times must be non-empty to be parsed. Otherwise both keep the current time, and the
        // length works out to 0.
        if (!this.beginTime.isNullOrEmpty() && !this.endTime.isNullOrEmpty()) {
            mStartTime = beginTime.getDateFromyyyyMMddHHmmss()
            mEndTime =
                endTime.getDateFromyyyyMMddHHmmss()
        }
        // This flag is true only when type is exactly "videomotion".
        val mRecordType = this.type == "videomotion"
        // The millisecond gap is divided by 1000 and truncated; for example, 12:00:00 to 12:05:30
        // gives 330.
        val mLength = (mEndTime.time - mStartTime.time).div(1000).toInt()
        // subVideoRecordBean starts as null; parseCloudRecordToVideoBean attaches the child stream
        // afterwards.
        val videoRecordBean = VideoRecordBean(
            mStartTime, mEndTime, mLength, mRecordType, null,
            thumbUrl = this.thumbUrl, isPlaying = false, recordId = this.recordId, recordRegionId = this.recordRegionId,
            subVideoRecordBean = null
        )
        videoRecordBean.isCloud = true
        videoRecordBean.deviceId = this.deviceId
        videoRecordBean.size = this.size
        videoRecordBean.channelId = this.channelId
        videoRecordBean.encryptMode = this.encryptMode
        // recordType is derived from the thumbnail URL through getRecordType, not from the
        // record's type field.
        videoRecordBean.recordType = getRecordType(this.thumbUrl)
        return videoRecordBean
    }


    /**
     * 将云存储普通数据CloudRecordInfo 转换为 播放列表VideoRecordBean
     * @param cloudRecordInfoList
     * @return
     */
    fun parseCloudRecordToVideoBean(
        cloudRecordInfoList: List<CloudRecordInfo>?,
        targetDate: Calendar?,
    ): List<VideoRecordBean> {
        // A null list returns an empty list; otherwise there is one bean per record, in input
        // order.
        val list: MutableList<VideoRecordBean> = ArrayList()
        if (cloudRecordInfoList == null) {
            return list
        }
        cloudRecordInfoList.forEach { it ->

            val videoRecordBean = it.toVideoRecordBeanWithoutChild()
            // The child is converted with the same non-recursive method, so only one level of
            // nesting reaches the bean.
            val secondaryVideoRecordBean =
                it.childRecordInfo?.toVideoRecordBeanWithoutChild()

            videoRecordBean.subVideoRecordBean = secondaryVideoRecordBean
            list.add(videoRecordBean)
        }

        return list
    }


    /**
     * The method has no catch, so any exception raised while reading the times reaches the caller;
     * the annotation declares ParseException for Java callers.
     */
    @Throws(ParseException::class)
    fun parseCloudAlarmRecordToVideoBean(queryCloudRecordByToken: CloudRecordByTokenInfo?): List<VideoRecordBean> {
        // The result always holds exactly one bean: either a plain bean or a main bean with the
        // child stream as its subVideoRecordBean.
        val list: MutableList<VideoRecordBean> = ArrayList()
        val startTime = TimeDataHelper.getTimeWithDateString(queryCloudRecordByToken?.localBeginTime)
        val endTime = TimeDataHelper.getTimeWithDateString(queryCloudRecordByToken?.localEndTime)
        val nor = endTime.time - startTime.time
        // Length is in whole seconds, truncated, taken from the local begin and end times.
        val diff = (nor.div(1000)).toInt()
        val childCloudRecordMultiByTokenInfo = queryCloudRecordByToken?.childCloudRecordMultiByTokenInfo
        // Only parseCloudRecordMultiByTokenInfo sets this child, and only when the response had a
        // second element.
        if (childCloudRecordMultiByTokenInfo == null) {
            val videoRecordBean = VideoRecordBean(
                startTime,
                endTime,
                diff,
                false,
                null,
                thumbUrl = queryCloudRecordByToken?.thumbUrl,
                isPlaying = false,
                recordId = queryCloudRecordByToken?.recordPath,
                recordRegionId = queryCloudRecordByToken?.recordRegionId,
                subVideoRecordBean = null
            )
            videoRecordBean.isCloud = true
            list.add(videoRecordBean)
        } else {
            val mSubStartTime = TimeDataHelper.getTimeWithDateString(childCloudRecordMultiByTokenInfo.localBeginTime)
            val mSubEndTime = TimeDataHelper.getTimeWithDateString(childCloudRecordMultiByTokenInfo.localEndTime)
            // The child's own begin and end times give it its own length, independent of the main
            // stream.
            val subDiff = ((mSubEndTime.time - mSubStartTime.time) / 1000).toInt()
            val secondaryVideoRecordBean = VideoRecordBean(
                mSubStartTime, mSubEndTime, subDiff, false, null,
                thumbUrl = childCloudRecordMultiByTokenInfo.thumbUrl,
                isPlaying = false, childCloudRecordMultiByTokenInfo.recordPath, childCloudRecordMultiByTokenInfo.recordRegionId, null
            )
            secondaryVideoRecordBean.isCloud = true
            val mainVideoRecordBean = VideoRecordBean(
                startTime, endTime, diff, false, null,
                thumbUrl = queryCloudRecordByToken.thumbUrl,
                false, queryCloudRecordByToken.recordPath, queryCloudRecordByToken.recordRegionId,
                subVideoRecordBean = secondaryVideoRecordBean
            )
            mainVideoRecordBean.isCloud = true
            list.add(mainVideoRecordBean)

        }

        return list
    }


    fun parseLocalAlarmRecordToVideoBean(localRecordInfo: LocalRecordInfo?): List<VideoRecordBean> {
        // The result always holds exactly one bean, even for a null record.
        val list: MutableList<VideoRecordBean> = ArrayList()
        // 获取当前时间和设备端返回的时间
        var mStartTime = Date()
        var mEndTime = Date()
        // If the record is null or either time is empty, both times stay at the current time and
        // the length is 0.
        if (!localRecordInfo?.beginTime.isNullOrEmpty() && !localRecordInfo?.endTime.isNullOrEmpty()) {
            val beginTime = localRecordInfo?.beginTime
            mStartTime = if (beginTime != null) beginTime.getDateFromyyyyMMddHHmmss() else Date()
            val endTime = localRecordInfo?.endTime
            mEndTime = if (endTime != null) endTime.getDateFromyyyyMMddHHmmss() else Date()
        }
        var mSeconds = (mEndTime.time - mStartTime.time).div(1000).toInt()
        val recordBean = VideoRecordBean(
            mStartTime, mEndTime, mSeconds, false, null, null, false, localRecordInfo?.recordId, null, null
        )
        // Only channelId is copied beyond the constructor fields; deviceId, type and fileLength
        // are left unset here.
        recordBean.channelId = localRecordInfo?.channelId
        list.add(recordBean)
        return list
    }

    /**
     * 将设备端本地录像转换为 播放列表
     * @param list
     * @return
     */
    fun parseLocalRecordToVideoBean(list: List<LocalRecordInfo>?, targetDate: Calendar?): ArrayList<VideoRecordBean> {
        val videoList: ArrayList<VideoRecordBean> = ArrayList<VideoRecordBean>()
        // A null input returns an empty list.
        if (list == null) {
            return videoList
        }
        for (localRecordInfo in list) {
            // A record is skipped when either time is null or fails to parse to a non-null Date,
            // so the output can be shorter than the input.
            val start = localRecordInfo.beginTime ?: continue
            val startTime = start.getDateFromyyyyMMddHHmmss() ?: continue
            val end = localRecordInfo.endTime ?: continue
            val endTime = end.getDateFromyyyyMMddHHmmss() ?: continue
            val videoTypeString = localRecordInfo.type
            // A null or empty type is treated as "normal".
            val recordType = if (!TextUtils.isEmpty(videoTypeString)) videoTypeString else "normal"

            val recordLength = ((endTime.time) - (startTime.time)).div(1000).toInt()

            // The flag is true for any type other than "normal"; an empty type therefore gives
            // false.
            val streamType = recordType != "normal"
            val recordBean = VideoRecordBean(
                startTime, endTime, recordLength, streamType, null, null, false, localRecordInfo.recordId, null
            )
            recordBean.deviceId = localRecordInfo.deviceId
            recordBean.channelId = localRecordInfo.channelId
            // The raw type, which may be null, is stored, not the defaulted recordType.
            recordBean.type = localRecordInfo.type
            recordBean.fileLength = localRecordInfo.fileLength
            videoList.add(recordBean)
        }
        return videoList
    }

    /**
     * 将如: 2018-07-07 12:10:10 转换为秒级时间戳
     * @param dataStr
     * @return
     */
    fun dateToStamp(dataStr: String): Int {
        // The pattern needs the form "2018-07-07 12:10:10" and is parsed in the default time zone.
        // An empty string or any parse failure returns 0, after printing the stack trace.
        var timeStamp: Long = 0
        if (dataStr.length > 0) {
            val dataFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            var date: Date? = null
            try {
                date = dataFormat.parse(dataStr)
                timeStamp = date.time / 1000
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The seconds value is narrowed to Int on return.
        return timeStamp.toInt()
    }

    /**
     * 秒级时间戳转换为 Date 类型
     * @param time
     * @return
     */
    private fun stampInSecondToDate(time: Int): Date? {
        val dfs = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // Appending "000" to the decimal text multiplies by 1000 to give milliseconds, e.g.
        // 1530936610 becomes "1530936610000".
        val stampInMills: String = time.toString() + "000"
        var dfsstr = ""
        try {
            // Formatting and parsing back yields a Date at whole-second precision in the default
            // time zone; a ParseException gives null.
            dfsstr = dfs.format(stampInMills.toLong())
            return dfs.parse(dfsstr)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return null
    }

    fun getRecordType(url: String?): Int {
        // Returns 2000 when url contains RECORD_TYPE anywhere, and 1000 otherwise, including for
        // null.
        return if (url != null && url.indexOf(RECORD_TYPE) != -1) 2000 else 1000
    }


    /**跨天录像时间处理，目前直接返回原录像
     * @param targetDate : 当前回放的日期
     * @return
     */
    fun CloudRecordInfo.correctTimeOnCrossDay(targetDate: Calendar?): CloudRecordInfo {
        // The same instance comes back and targetDate is not read, so changes made to the result
        // also change the receiver.
        return this;
    }
}
