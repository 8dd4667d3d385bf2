/*
 * Builds and sends the playback record queries: SD-card record lists, cloud record lists, monthly
 * record bitmaps, and the lookup of a single cloud record by an alarm's cloud token. Every public
 * method fills a request bean and passes it through getPaasLCConfig, which picks the endpoint and
 * access token from sourceType. The private request extension then sends it through LCOpenSDK_Api
 * and turns any failure into a BusinessException. Parsed results come from RestApiForPlaybackUtil.
 * The two token lookups fall back to a time-window query when the response carries no data, then
 * choose the record that holds the alarm timestamp or else the one whose start is closest to it.
 * Shared state is the lazily created singleton, plus the global request timestamp and SDK log
 * levels that each request sets.
 */
package com.galtedex.player.ui.playback

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.business.exception.BusinessException
import com.chad.library.adapter.base2.util.formatToyyyyMMddhhmmss
import com.chad.library.adapter.base2.util.getDateFromyyyyMMddHHmmss
import com.talberel.businesslogic.base.Business
import com.entity.CloudRecordByTokenInfo
import com.entity.CloudRecordInfo
import com.entity.LocalRecordInfo
import com.google.gson.Gson
import com.lorreno.common.log.Logger
import com.lorreno.opensdk.LCOpenSDK_Api
import com.lorreno.opensdk.LCOpenSDK_Utils
import com.lorreno.opensdk.api.bean.GetCloudRecords
import com.lorreno.opensdk.api.bean.QueryCloudRecordBitmap
import com.lorreno.opensdk.api.bean.QueryCloudRecordByToken
import com.lorreno.opensdk.api.bean.QueryCloudRecordMultiByToken
import com.lorreno.opensdk.api.bean.QueryLocalRecordBitmap
import com.lorreno.opensdk.api.bean.QueryLocalRecords
import com.lorreno.opensdk.api.client.BaseRequest
import com.lorreno.opensdk.api.client.BaseResponse
import com.lorreno.opensdk.api.utils.BaseLogger
import com.ralrevel.constant.IotAccessToken
import com.galtedex.core.ui.ptzview.OnCustomShakeListener
import com.galtedex.core.utils.TimeDataHelper
import com.galtedex.player.utils.QueryCloudRecordMultiByToken1
import com.galtedex.player.utils.RestApiForPlaybackUtil
import com.galtedex.player.utils.switchChannelIdInfo
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import java.text.SimpleDateFormat
import java.util.Calendar
import javax.net.ssl.SSLException
import kotlin.math.abs
import org.apache.http.conn.ConnectTimeoutException

/**
 * Its constructor is private, so the only way to get an instance is through get(), which creates
 * it on first use and returns that same object afterwards.
 */
class VideoQueryRecordsService private constructor() {
    companion object {
        /**
         * Stays null until the first get() call, then holds the one shared instance.
         */
        private var instance: VideoQueryRecordsService? = null

        /**
         * Has no lock of its own, so it relies on being called only from the synchronized get(),
         * which stops two threads from each creating an instance.
         */
        private fun getInstance(): VideoQueryRecordsService =
            instance ?: VideoQueryRecordsService().also { instance = it }

        /**
         * Synchronized on the companion object, so the check-then-create in getInstance runs as
         * one step.
         */
        @Synchronized
        fun get(): VideoQueryRecordsService {
            return getInstance()
        }
    }


    /**
     * sd卡录像 查询
     * @param sourceType
     * @param deviceId
     * @param channelId
     * @param beginTime
     * @param endTime
     * @param token
     * @param switchChannelIdInfo
     * @param queryRange
     */
    @kotlin.Throws(BusinessException::class)
    fun queryLocalRecordsV2(
        sourceType: String?,
        deviceId: String?,
        channelId: String?,
        beginTime: String?,
        endTime: String?,
        token: String?,
        switchChannelIdInfo: Boolean = false,
        //查询范围
        queryRange: String?,
        supportSNDMV: Boolean = false
    ): List<LocalRecordInfo>? {
        // Delegates the whole query and then edits the returned records in place. A null result
        // from queryLocalRecords is passed on as null and is not turned into an empty list.
        return queryLocalRecords(
            sourceType,
            deviceId,
            channelId,
            beginTime,
            endTime,
            token,
            queryRange,
            supportSNDMV
        )?.map {
            // When the parsed record has a null or empty channelId, it gets the channelId that was
            // requested. That value may itself be null.
            if (it.channelId.isNullOrEmpty()) {
                it.channelId = channelId
            }
            // Runs only when the flag is set, and after the fill-in above, so it sees the channel
            // id that was just filled.
            if (switchChannelIdInfo)
                it.switchChannelIdInfo()
            it
        }
    }

    /**
     * sd卡录像 查询
     * @param sourceType
     * @param deviceId
     * @param channelId
     * @param beginTime
     * @param endTime
     * @param token
     * @param queryRange
     */
    @kotlin.Throws(BusinessException::class)
    fun queryLocalRecords(
        sourceType: String?,
        deviceId: String?,
        channelId: String?,
        beginTime: String?,
        endTime: String?,
        token: String?,//获取到的token
        queryRange: String?,//查询范围
        supportSNDMV: Boolean = false
    ): List<LocalRecordInfo>? {
        val DM: String = "VideoQueryRecordsService"
        DHTraceLogger.debug("406176","$DM === queryLocalRecords === SD卡录像时间:$beginTime  $endTime  $queryRange")
        val req = QueryLocalRecords()
        req.data.deviceId = deviceId
        req.data.channelId = channelId
        req.data.beginTime = beginTime
        req.data.endTime = endTime
        req.data.token = token
        // The page size is 500 records when supportSNDMV is set and 30 otherwise. The bean takes
        // it as a string.
        req.data.count = if (supportSNDMV) {
            500.toString()
        } else {
            30.toString()
        }
        req.data.queryRange = queryRange
        // getPaasLCConfig changes req itself and returns the same object, so paasLCConfig and req
        // are one request.
        val paasLCConfig = getPaasLCConfig(req, sourceType)
        var records: QueryLocalRecords.Response? = null
        // Any failure, including the BusinessException thrown by request, is logged here and
        // passed on to the caller, so a network error is not mistaken for an empty day.
        try{
            DHTraceLogger.debug("406176","$DM === queryLocalRecords === before request")
            // Uses the default 30-second timeout of the request extension.
            records = paasLCConfig.request<QueryLocalRecords.Response>()
            DHTraceLogger.debug("406176","$DM === queryLocalRecords === request success:" + Gson().toJson(records))
        }catch (e:Exception){
            DHTraceLogger.debug("406176","$DM === queryLocalRecords === request fail,e:" + e)
            throw e
        }
        // A null response or null data gives null. Otherwise the device's records are parsed, with
        // deviceId passed to the parser.
        return records?.data?.let { RestApiForPlaybackUtil.parseLocalRecordInfos(it, deviceId) }
    }

    /**
     * Sets up the connection for a request. The paas source gets the paas host, port, URI prefix
     * and the global IotAccessToken. The lc source, and any other value including null, gets the
     * lc endpoint with an empty IoT token. The protoType read from Business first is overwritten
     * with protoType_https in every branch, so every request ends up using the https protocol
     * type. The string comparisons use ==, which compares content in Kotlin.
     */
    fun getPaasLCConfig(req: BaseRequest, sourceType: String?): BaseRequest {
        req.accessSource = sourceType
        req.protoType = Business.getInstance().protoType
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
     * 通过云存储token查询录像，查不到时按时间戳查询
     * @param sourceType
     * @param token
     * @param deviceId
     * @param channelId
     * @param beginTime
     * @param cloudToken
     * @param alarmId
     */
    @kotlin.Throws(BusinessException::class)
    fun queryCloudRecordByToken(
        sourceType: String?,
        token: String?,
        deviceId: String?,
        channelId: String?,
        beginTime: Int,//时间戳，token查不到时用来兜底
        cloudToken: String?,//报警上传的时候填充的token
        alarmId: String?,
    ): CloudRecordByTokenInfo? {
        val TAG: String = "VideoQueryRecordsService"
        DHTraceLogger.debug("406176","$TAG === queryCloudRecordByToken ==== 通过token查询云录像：alarmId=${alarmId} + deviceId" + deviceId)

        // The user token and the alarm's cloud token are both sent, together with alarmId.
        // channelId is only used by the time fallback below.
        val req = QueryCloudRecordByToken()
        req.data.deviceId = deviceId
        req.data.token = token
        req.data.cloudToken = cloudToken
        req.data.alarmId = alarmId

        // request throws a BusinessException on any failure, so the fallback below runs only when
        // the call succeeds but returns null data.
        getPaasLCConfig(req, sourceType).request<QueryCloudRecordByToken.Response>().let {
            DHTraceLogger.debug("406176","$TAG === queryCloudRecordByToken ==== 通过token查询云录像：response=${Gson().toJson(it)}")

            // 如果没查到则尝试通过时间戳去找
            return if (it.data == null) {
                // beginTime is in seconds and the Calendar takes milliseconds; the helper converts
                // it. For example, beginTime 7300 gives (7300-3600)/3600 = 1, which is 3600 s, so
                // the window starts at 3,600,000 ms, one whole hour before the alarm's hour.
                val startTimeCalendar = Calendar.getInstance()
                startTimeCalendar.timeInMillis = getQueryRecordStartTime(beginTime.toLong())
                val startTime = startTimeCalendar.formatToyyyyMMddhhmmss()

                val endTimeCalendar = Calendar.getInstance()
                // The +50 seconds pushes the end past an alarm that falls exactly on the hour. For
                // example, 7200 becomes 7250, which rounds up to 10,800,000 ms. Without it, 7200
                // would round to 7200 itself and the window would end at the alarm second.
                endTimeCalendar.timeInMillis = getQueryRecordEndTime(beginTime.toLong() + 50)
                val endTime = endTimeCalendar.formatToyyyyMMddhhmmss()
                DHTraceLogger.debug("406176","$TAG === queryCloudRecordByToken ==== token查不到，通过时间查询：begin=$startTime end:$endTime")
                //拼接时间信息，进行查询
                querySingleCloudRecordByTime(
                    sourceType,
                    startTime,
                    endTime,
                    deviceId,
                    channelId,
                    token,
                    beginTime
                )
            } else {
                RestApiForPlaybackUtil.parseCloudRecordByTokenInfo(it.data)
            }

        }

    }

    /**
     * 通过时间查询云存储录像（适用于token未获取到时间查询）
     * @param sourceType
     * @param beginTime
     * @param endTime
     * @param deviceId
     * @param channelId
     * @param userToken
     * @param realBeginTime
     */
    @kotlin.Throws(BusinessException::class)
    fun querySingleCloudRecordByTime(
        sourceType: String?,
        beginTime: String?,
        endTime: String?,
        deviceId: String?,
        channelId: String?,
        userToken: String?,
        realBeginTime: Int//这个完整的时间戳
    ): CloudRecordByTokenInfo? {
        val TAG: String = "VideoQueryRecordsService"
        val req = GetCloudRecords()
        req.data.filterByChannel = true
        req.data.deviceId = deviceId
        req.data.channelId = channelId
        req.data.beginTime = beginTime
        req.data.endTime = endTime
        req.data.token = userToken
        // The page size is 30 only for the literal source "lc" and 100 for any other value. This
        // compares against a fixed string, not Business.sourceType_lc.
        req.data.count = if (sourceType == "lc") {
            30
        } else {
            100
        }
        DHTraceLogger.debug("406176","$TAG === querySingleCloudRecordByTime ==== 通过时间查询云录像：req${Gson().toJson(req)}")

        getPaasLCConfig(req, sourceType).request<GetCloudRecords.Response>().let {
            DHTraceLogger.debug("406176","$TAG === querySingleCloudRecordByTime ==== 通过时间查询云录像：response${Gson().toJson(it)}")

            // Null data, null records or an empty record list all give null without parsing.
            return if (it.data == null || it.data.records == null || it.data.records.isEmpty()) {
                null
            } else {
                // Parses with channel filtering on. The last argument tells the parser whether the
                // source is paas.
                val result =
                    RestApiForPlaybackUtil.parseCloudRecord(
                        it.data,
                        true,
                        channelId,
                        sourceType == Business.getInstance().sourceType_paas
                    )
                DHTraceLogger.debug("406176","$TAG === querySingleCloudRecordByTime ==== 通过时间查询云录像，过滤数据：list${Gson().toJson(result)}")
                result.let {
                    if (!it.isNullOrEmpty()) {
                        // Picks the first record whose half-open range [begin, end) holds
                        // realBeginTime, with all values in seconds. For example, a record from
                        // 100 to 160 matches 100 through 159 but not 160.
                        var spotData = it.find {
                            val begin = TimeDataHelper.getTimeStampInt(it.beginTime)
                            val end = TimeDataHelper.getTimeStampInt(it.endTime)
                            DHTraceLogger.debug(msg = "beginTime:" + begin + ",endTime:" + end + ",endTime:" + end + ",realBeginTime:" + realBeginTime)
                            realBeginTime in begin until end
                        }
                        // When no record contains the alarm time, it takes the record whose start
                        // is nearest to it in either direction. minBy keeps the first record if
                        // two are equally near.
                        if (spotData == null) {
                            spotData = it.minBy {
                                abs((TimeDataHelper.getTimeStampInt(it.beginTime) - realBeginTime))
                            }
                        }
                        CloudRecordByTokenInfo().apply {
                            // Parses the yyyyMMddHHmmss strings into dates and formats them back
                            // in the same pattern with the default time zone. The local times
                            // therefore keep the parsed record's text form.
                            var beginTime = spotData.beginTime.getDateFromyyyyMMddHHmmss()
                            var endTime = spotData.endTime.getDateFromyyyyMMddHHmmss()
                            val format = SimpleDateFormat("yyyyMMddHHmmss")
                            val localBeginTime = format.format(beginTime)
                            val localEndTime = format.format(endTime)

                            // Region is always left blank for records found by time.
                            region = ""
                            // When recordRegionId contains "|", the part before the first "|"
                            // becomes recordId. Otherwise recordId is copied. recordPath always
                            // keeps the raw recordId.
                            recordId =
                                if (spotData.recordRegionId?.contains("|") == true)
                                    spotData.recordRegionId?.split("|")?.get(0)
                                else
                                    spotData.recordId
                            recordRegionId = spotData.recordRegionId
                            recordPath = spotData.recordId
                            thumbUrl = spotData.thumbUrl
                            this.localEndTime = localEndTime.toString()
                            encryptMode = spotData.encryptMode
                            this.localBeginTime = localBeginTime.toString()
                            size = spotData.size
                        }
                    } else {
                        null
                    }
                }
            }
        }
    }

    /**
     * 通过云存储token查询多视频合成录像，查不到时按时间戳查询
     * @param sourceType
     * @param token
     * @param deviceId
     * @param channelId
     * @param beginTime
     * @param cloudToken
     * @param alarmId
     */
    @kotlin.Throws(BusinessException::class)
    fun queryCloudRecordMultiByToken(
        sourceType: String?,
        token: String?,
        deviceId: String?,
        channelId: String?,
        beginTime: Int,//时间戳，token查不到时用来兜底
        alarmId: String?,
        cloudToken: String?,//报警上传的时候填充的token
    ): CloudRecordByTokenInfo? {
        val TAG: String = "VideoQueryRecordsService"
        // Only the device, alarmId and cloud token are sent. Unlike the single-record lookup, the
        // user token is not set on this request.
        val req = QueryCloudRecordMultiByToken1()
        req.data.deviceId = deviceId
        req.data.alarmId = alarmId
        req.data.cloudToken = cloudToken
        // The request is built with QueryCloudRecordMultiByToken1 and the response is read as
        // QueryCloudRecordMultiByToken.Response.
        getPaasLCConfig(req, sourceType).request<QueryCloudRecordMultiByToken.Response>().let {

            DHTraceLogger.debug("406176","$TAG === queryCloudRecordMultiByToken ==== 通过token查询云录像：response=${Gson().toJson(it)}")

            // 如果没查到则尝试通过时间戳去找
            if (it.data == null) {
                // Builds the same hour-aligned window as queryCloudRecordByToken. It starts one
                // hour before the alarm's hour and ends at the hour boundary at or after beginTime
                // + 50 seconds.
                val startTimeCalendar = Calendar.getInstance()
                startTimeCalendar.timeInMillis = getQueryRecordStartTime(beginTime.toLong())
                val startTime = startTimeCalendar.formatToyyyyMMddhhmmss()

                val endTimeCalendar = Calendar.getInstance()
                endTimeCalendar.timeInMillis = getQueryRecordEndTime(beginTime.toLong() + 50)
                val endTime = endTimeCalendar.formatToyyyyMMddhhmmss()

                DHTraceLogger.debug("406176","$TAG === queryCloudRecordMultiByToken ==== token查不到，通过时间查询：begin=$startTime end:$endTime")

                //拼接时间信息，进行查询
                return queryMultiCloudRecordByTime(sourceType, startTime, endTime, deviceId, channelId, token, beginTime)
            } else {
                // With data present, only its records list is handed to the parser that builds the
                // combined record.
                return RestApiForPlaybackUtil.parseCloudRecordMultiByTokenInfo(it.data.records)
            }
        }
    }

    /**
     * 通过时间查询云存储录像（适用于token未获取到时间查询）
     * @param sourceType
     * @param beginTime
     * @param endTime
     * @param deviceId
     * @param channelId
     * @param userToken
     * @param realBeginTime
     */
    @kotlin.Throws(BusinessException::class)
    fun queryMultiCloudRecordByTime(
        sourceType: String?,
        beginTime: String?,
        endTime: String?,
        deviceId: String?,
        channelId: String?,
        userToken: String?,
        realBeginTime: Int//这个完整的时间戳
    ): CloudRecordByTokenInfo? {
        val TAG: String = "VideoQueryRecordsService"
        val req = GetCloudRecords()
        // Channel filtering is turned off so records from every channel come back. Only 2 records
        // are requested.
        req.data.filterByChannel = false
        req.data.deviceId = deviceId
        req.data.channelId = channelId
        req.data.beginTime = beginTime
        req.data.endTime = endTime
        req.data.token = userToken
        req.data.count = 2
        DHTraceLogger.debug("406176","$TAG === queryMultiCloudRecordByTime ==== 通过时间查询云录像：req${Gson().toJson(req)}")

        getPaasLCConfig(req, sourceType).request<GetCloudRecords.Response>().let {
            DHTraceLogger.debug("406176","$TAG === queryMultiCloudRecordByTime ==== 通过时间查询云录像：response${Gson().toJson(it)}")

            // Unlike the single lookup, this uses isNullOrEmpty, so null records and empty records
            // both give null.
            return if (it.data == null || it.data.records.isNullOrEmpty()) {
                null
            } else {
                val result =
                    RestApiForPlaybackUtil.parseCloudRecord(
                        it.data,
                        false,
                        channelId,
                        sourceType == Business.getInstance().sourceType_paas
                    )
                DHTraceLogger.debug("406176","$TAG === queryMultiCloudRecordByTime ==== 通过时间查询云录像，过滤数据：list${Gson().toJson(result)}")
                // The parser can drop every record, and then the method returns null before
                // anything is picked.
                if (result.isEmpty()) {
                    return null
                }
                // Uses the same choice as the single lookup: the first record whose [begin, end)
                // holds realBeginTime, or else the one whose start is nearest to it.
                var spotData = result.find {
                    val begin = TimeDataHelper.getTimeStampInt(it.beginTime)
                    val end = TimeDataHelper.getTimeStampInt(it.endTime)
                    DHTraceLogger.debug(msg = "beginTime:" + begin + ",endTime:" + end + ",endTime:" + end + ",realBeginTime:" + realBeginTime)
                    realBeginTime in begin until end
                }
                if (spotData == null) {
                    spotData = result.minBy {
                        abs((TimeDataHelper.getTimeStampInt(it.beginTime) - realBeginTime))
                    }
                }
                CloudRecordByTokenInfo().apply {
                    val beginTime = spotData.beginTime.getDateFromyyyyMMddHHmmss()
                    val endTime = spotData.endTime.getDateFromyyyyMMddHHmmss()
                    val format = SimpleDateFormat("yyyyMMddHHmmss")
                    val localBeginTime = format.format(beginTime)
                    val localEndTime = format.format(endTime)

                    region = ""
                    // When recordRegionId contains "|", the text before the first "|" becomes
                    // recordId. Otherwise recordId is copied unchanged.
                    recordId =
                        if (spotData.recordRegionId?.contains("|") == true)
                            spotData.recordRegionId?.split("|")?.get(0)
                        else
                            spotData.recordId
                    recordRegionId = spotData.recordRegionId
                    recordPath = spotData.recordId
                    thumbUrl = spotData.thumbUrl
                    this.localEndTime = localEndTime.toString()
                    encryptMode = spotData.encryptMode
                    this.localBeginTime = localBeginTime.toString()
                    size = spotData.size
                    // childCloudRecordMultiByTokenInfo 取第一条录像的子录像
                    childCloudRecordMultiByTokenInfo =
                        result.getOrNull(0)?.childRecordInfo?.let {
                            // The child object copies the parent's local begin and end times, not
                            // times of its own. It is built from result[0], whichever record was
                            // chosen as spotData. If that record has no childRecordInfo, the child
                            // field is null.
                            CloudRecordByTokenInfo().apply {
                                region = ""
                                recordId = it.recordId
                                recordRegionId = it.recordRegionId
                                recordPath = it.recordId
                                thumbUrl = it.thumbUrl
                                this.localBeginTime = localBeginTime.toString()
                                this.localEndTime = localEndTime.toString()
                                encryptMode = it.encryptMode
                                size = it.size
                            }
                        }
                }
            }
        }
    }

    /**
     * Rounds a time in seconds up to the next whole hour and returns milliseconds. 7250 gives
     * (7250+3599)/3600 = 3, which is 10,800,000 ms. A time already on the hour, such as 7200,
     * stays at 7,200,000 ms.
     */
    private fun getQueryRecordEndTime(endTime: Long): Long {
        val secondsPerHour = 3600L
        return (endTime + secondsPerHour - 1) / secondsPerHour * secondsPerHour * 1000
    }

    /**
     * Subtracts one hour, rounds down to the hour and returns milliseconds. 7300 gives 3,600,000
     * ms. Below 3600, integer division truncates toward zero, so 1800 gives 0.
     */
    private fun getQueryRecordStartTime(startTime: Long): Long {
        val secondsPerHour = 3600L
        return (startTime - secondsPerHour) / secondsPerHour * secondsPerHour * 1000
    }

    /**
     * 云录像查询
     *
     * @param filterByChannel 是否按通道查找
     * @param deviceId 设备序列号
     * @param channelId 通道
     * @param beginTime 开始时间
     * @param endTime 结束时间
     * @param token
     * @param count 分页查询时，每页包含最多记录数
     */
    @kotlin.Throws(BusinessException::class)
    fun queryCloudRecords(
        filterByChannel: Boolean,
        sourceType: String?,
        deviceId: String?,
        channelId: String?,
        beginTime: String?,
        endTime: String?,
        token: String?,
        switchChannelIdInfo: Boolean = false,
        count: Int
    ): List<CloudRecordInfo>? {
        val req = GetCloudRecords()
        req.data.filterByChannel = filterByChannel
        req.data.deviceId = deviceId
        req.data.channelId = channelId
        req.data.beginTime = beginTime
        req.data.endTime = endTime
        req.data.token = token
        req.data.count = count

        // Uses the default 30-second timeout.
        getPaasLCConfig(req, sourceType).request<GetCloudRecords.Response>().let {
            // A response with no data counts as an error and throws with code 10. A response whose
            // record list is empty counts as no records and returns null.
            return if (it.data == null) {
                throw BusinessException(10)
            } else {
                if (it.data.records.isEmpty()) {
                    null
                } else {
                    RestApiForPlaybackUtil.parseCloudRecord(
                        it.data,
                        filterByChannel,
                        channelId,
                        sourceType == Business.getInstance().sourceType_paas
                    )?.let {
                        // For each record, its child becomes the top-level item, and the former
                        // parent is attached as that child's child. The parent's child link is
                        // cleared first so the two objects do not point at each other.
                        if (switchChannelIdInfo)
                            it.map {
                                val childRecordInfo = it.childRecordInfo
                                it.childRecordInfo = null
                                childRecordInfo.childRecordInfo = it
                                childRecordInfo
                            }
                        else
                            it
                    }
                }
            }
        }
    }

    /**
     * sd卡录像日查询
     * @param sourceType
     * @param deviceId
     * @param channelId
     * @param token
     * @param year
     * @param month
     */
    @kotlin.Throws(BusinessException::class)
    fun queryLocalRecordBitmap(
        sourceType: String?, deviceId: String?, channelId: String?, token: String?, year: Int,
        month: Int
    ): String {
        val req = QueryLocalRecordBitmap()
        req.data.deviceId = deviceId
        req.data.channelId = channelId
        req.data.token = token
        req.data.year = year
        req.data.month = month
        // Uses a 60-second timeout instead of the default 30 seconds.
        getPaasLCConfig(req, sourceType).request<QueryLocalRecordBitmap.Response>(60000)
            .let {
                // Null data throws code 10. Otherwise the bitmap string is returned exactly as the
                // server sent it.
                return if (it.data == null) {
                    throw BusinessException(10)
                } else {
                    it.data.bitmap
                }
            }
    }

    /**
     * 查询某月云录像信息接口
     * @param sourceType
     * @param filterByChannel
     * @param deviceId
     * @param channelId
     * @param token
     * @param year
     * @param month
     */
    @kotlin.Throws(BusinessException::class)
    fun queryCloudRecordBitmap(
        filterByChannel: Boolean,
        sourceType: String?,
        deviceId: String?,
        channelId: String?,
        token: String?,
        year: Int,
        month: Int
    ): String {
        val req = QueryCloudRecordBitmap()
        // The caller decides whether the month's cloud bitmap is limited to channelId.
        req.data.filterByChannel = filterByChannel
        req.data.deviceId = deviceId
        req.data.channelId = channelId
        req.data.token = token
        req.data.year = year
        req.data.month = month
        // Uses a 60-second timeout. Null data throws code 10, and otherwise the raw bitmap string
        // is returned.
        getPaasLCConfig(req, sourceType).request<QueryCloudRecordBitmap.Response>(60000).let {
            return if (it.data == null) {
                throw BusinessException(10)
            } else {
                it.data.bitmap
            }
        }
    }

    /**
     * 云录像查询
     *
     * @param deviceId 设备序列号
     * @param channelId 通道
     * @param beginTime 开始时间
     * @param endTime 结束时间
     * @param token
     * @param count 分页查询时，每页包含最多记录数
     */
    @kotlin.Throws(BusinessException::class)
    fun getCloudRecords(
        sourceType: String?,
        deviceId: String?,
        channelId: String?,
        beginTime: String?,
        endTime: String?,
        token: String?,
        count: Int
    ): List<CloudRecordInfo>? {
        // filterByChannel is not set here, so the request keeps the bean's default.
        val req = GetCloudRecords()
        req.data.deviceId = deviceId
        req.data.channelId = channelId
        req.data.beginTime = beginTime
        req.data.endTime = endTime
        req.data.token = token
        req.data.count = count
        getPaasLCConfig(req, sourceType).request<GetCloudRecords.Response>().let {
            // Null data throws code 10 and an empty record list gives null, the same split as
            // queryCloudRecords, but with a different parser.
            return if (it.data == null) {
                throw BusinessException(10)
            } else {
                if (it.data.records.isEmpty()) {
                    null
                } else {
                    RestApiForPlaybackUtil.parseGetCloudRecordInfos(it.data)
                }
            }
        }
    }

    /**
     * Every query goes through this extension. timeout is in milliseconds and defaults to 30
     * seconds. runCatching catches any Throwable from the SDK call, and onFailure rethrows it as a
     * BusinessException, so getOrThrow is only reached on success and returns the typed response.
     */
    private fun <T : BaseResponse> BaseRequest.request(timeout: Int = 30 * 1000): T {
        DHTraceLogger.debug("recordQueryLog", "录像request调用->" + System.currentTimeMillis())
        // Writes a global start time that other code can read. Every query overwrites it just
        // before it is sent.
        OnCustomShakeListener.recordRequestStart = System.currentTimeMillis()

        // Sets the app, SDK client and play SDK log levels on every request, which affects all
        // later logging.
        Logger.setLogLevel(5, "")
        BaseLogger.setLogLevel(BaseLogger.LOGLEVEL.VERBOSE)
        LCOpenSDK_Utils.setPlaysdkLogLevel(6)
        return runCatching {
            LCOpenSDK_Api.request<T>(this, timeout)
        }.onFailure {
            // Built from the original throwable. Failures that are not network-related keep
            // whatever error code that constructor gives.
            val exception = BusinessException(it)
            // 网络类异常统一使用网络错误码
            if (it is ConnectTimeoutException ||
                it is SocketTimeoutException ||
                it is UnknownHostException ||
                it is UnknownServiceException ||
                it is SSLException ||
                it is SocketException
            ) {
                // Timeouts, DNS, SSL and socket failures all get code 13, so callers can tell a
                // network error apart from an empty or failed query.
                exception.errorCode = 13
            }
            throw exception
        }.getOrThrow().apply {
            DHTraceLogger.debug("VideoQueryRecords", " Request NAME= ${Gson().toJson(this@request)}")
            DHTraceLogger.debug("VideoQueryRecords", " Request body:${this@request.body}")
            DHTraceLogger.debug("VideoQueryRecords", " RESPONSE NAME= ${this@apply.javaClass.name} -----body= ${this@apply.body}\n-----code= ${this@apply.code}\n-----desc= ${this@apply.desc}")
        }
    }
}
