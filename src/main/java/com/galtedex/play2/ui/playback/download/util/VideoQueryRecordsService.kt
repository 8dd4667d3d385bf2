/*
 * Queries recorded video for a device channel from a remote service: local device-storage records,
 * cloud records, and per-month record bitmaps. Every public query fills an SDK request bean,
 * passes it through getPaasLCConfig to set host, port, URI prefix and access token from
 * sourceType, then sends it through the private request helper, which wraps any failure in a
 * BusinessException and logs the exchange. RestApiForPlaybackUtil turns response data into entity
 * objects. The two token-based cloud lookups fall back to a time-window query, widened to whole
 * hours, when the token lookup returns no data. Callers reach one shared instance through get().
 */
package com.galtedex.play2.ui.playback.download.util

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
import com.galtedex.play2.util.live.switchChannelIdInfo

import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import java.text.SimpleDateFormat
import java.util.Calendar

import javax.net.ssl.SSLException

import org.apache.http.conn.ConnectTimeoutException

/**
 * Holds no per-query state; each method builds its own request, so the query methods can be called
 * in any order, and every query method makes a synchronous network call that throws
 * BusinessException on failure.
 */
class VideoQueryRecordsService private constructor() {

    /**
     * 查询本地录像
     * switchChannelIdInfo 是否交换主码流和辅码流信息，false 不交换，true 交换
     */
    @Throws(BusinessException::class)
    fun queryLocalRecordsV2(
        sourceType: String?, deviceId: String?, channelId: String?,
        beginTime: String?, endTime: String?, token: String?, switchChannelIdInfo: Boolean = false, queryRange: String?, supportSNDMV: Boolean = false
    ): List<LocalRecordInfo>? {

        // A record whose channelId came back null or empty inherits the requested channelId, so
        // later playback code has a channel for it; a null result from queryLocalRecords stays
        // null instead of becoming an empty list.
        return queryLocalRecords(sourceType, deviceId, channelId, beginTime, endTime, token, queryRange, supportSNDMV)?.map {
            if (it.channelId.isNullOrEmpty()) {
                it.channelId = channelId
            }
            // The swap runs after the channel fill-in, so a record whose channelId was just filled
            // in is swapped too.
            if (switchChannelIdInfo) {
                it.switchChannelIdInfo()
            }
            it
        }
    }

    /**
     * 查询本地录像
     */
    @Throws(BusinessException::class)
    fun queryLocalRecords(sourceType: String?, deviceId: String?, channelId: String?,
                          beginTime: String?, endTime: String?, token: String?, queryRange: String?, supportSNDMV: Boolean = false): List<LocalRecordInfo>? {
        DHTraceLogger.debug("406176", "VideoQueryRecordsService === queryLocalRecords === SD卡录像时间:$beginTime  $endTime  $queryRange")
        val req = QueryLocalRecords()
        req.data.run {
            this.deviceId = deviceId
            this.channelId = channelId
            this.beginTime = beginTime
            this.endTime = endTime
            this.token = token
            // supportSNDMV raises the page size from 30 to 500 records per query; the count is
            // sent as a string, not a number.
            if (supportSNDMV) {
                count = "500"
            } else {
                count = "30"
            }
            this.queryRange = queryRange   // 新增返回多个录像段信息
        }
        // Any failure of the local query is logged and passed on to the caller, so a network
        // error is not mistaken for an empty day.
        val response = try {
            DHTraceLogger.debug("406176", "VideoQueryRecordsService === queryLocalRecords === before request")
            // The request helper already converts failures to BusinessException; this catch only
            // adds a trace line and rethrows the same exception unchanged.
            request<QueryLocalRecords.Response>(config = getPaasLCConfig(req, sourceType))
                .apply {
                    DHTraceLogger.debug("406176", "VideoQueryRecordsService === queryLocalRecords === request success:${Gson().toJson(this)}")
                }
        } catch (e: Exception) {
            DHTraceLogger.debug("406176", "VideoQueryRecordsService === queryLocalRecords === request fail,e:${e}")
            throw e
        }
        // A missing response or data field yields null rather than an empty list; deviceId goes to
        // the parser along with the data.
        return response?.data?.let { RestApiForPlaybackUtil.parseLocalRecordInfos(it,deviceId) }
    }


    /**
     * Fills the connection fields of any request bean in place and returns the same instance, so
     * it can be nested inline in request(...). Only the paas source type gets the paas host, port,
     * prefix and the shared IoT access token; the lc type and every other value get the lc
     * endpoint with an empty access token. Each branch sets protoType to protoType_https.
     */
    fun getPaasLCConfig(req: BaseRequest, sourceType: String?): BaseRequest {
        req.accessSource = sourceType
        req.protoType = Business.getInstance().protoType
        // Kotlin == compares the strings by value, so a null sourceType matches neither named type
        // and falls to the final branch.
        if (sourceType == Business.getInstance().sourceType_paas) {
            req.run {
                host = Business.getInstance().host_paas
                port = Business.getInstance().port_paas
                uriPrefix = Business.getInstance().uriPrefix_paas
                iotAccessToken = IotAccessToken.iotAccessToken
                protoType = Business.getInstance().protoType_https
            }
        } else if (sourceType == Business.getInstance().sourceType_lc) {
            req.run {
                host = Business.getInstance().host_lc
                port = Business.getInstance().port_lc
                uriPrefix = Business.getInstance().uriPrefix_lc
                iotAccessToken = ""
                protoType = Business.getInstance().protoType_https
            }
        }
        else {
            req.run {
                host = Business.getInstance().host_lc
                port = Business.getInstance().port_lc
                uriPrefix = Business.getInstance().uriPrefix_lc
                iotAccessToken = ""
                protoType = Business.getInstance().protoType_https
            }
        }
        return req
    }


    /**
     * 根据祥云告警消息查询单个云录像信息，支持分段
     * @param sourceType  paas，lc
     * @param token       单设备登录令牌
     * @param deviceId    设备 ID,即设备序列号
     * @param channelId   通道 ID
     * @param beginTime   时间戳，单位秒
     * @param cloudToken  云录像标识
     * @param alarmId     告警id领取告警token
     */
    @Throws(BusinessException::class)
    fun queryCloudRecordByToken(
        sourceType: String?, token: String?, deviceId: String?, channelId: String?, beginTime: Int,
        cloudToken: String?, alarmId: String?
    ): CloudRecordByTokenInfo? {
        DHTraceLogger.debug("406176", "VideoQueryRecordsService === queryCloudRecordByToken ==== 通过token查询云录像：alarmId=$alarmId + deviceId$deviceId")

        // Only deviceId, user token, cloudToken and alarmId go into the token lookup; channelId
        // and beginTime are used solely by the fallback below.
        val req = QueryCloudRecordByToken()
        req.data.run {
            this.deviceId = deviceId
            this.token = token
            this.cloudToken = cloudToken
            this.alarmId = alarmId
        }
        val response = request<QueryCloudRecordByToken.Response>(config = getPaasLCConfig(req, sourceType))
        DHTraceLogger.debug("406176", "VideoQueryRecordsService === queryCloudRecordByToken ==== 通过token查询云录像：response=${Gson().toJson(response)}")


        // A null data field means the token matched nothing, so a one-record time query is made
        // instead of returning null.
        return if (response.data == null) {
            // token查不到则用时间段查询录像
            val calendarBegin = Calendar.getInstance()
            // beginTime is in seconds. For beginTime = 7300 the start becomes 3600000 ms and the
            // end, computed from 7350, becomes 10800000 ms, so the fallback searches from the
            // start of the previous hour to the next hour boundary.
            calendarBegin.timeInMillis = getQueryRecordStartTime(beginTime.toLong())
            // The helper turns the calendar into the string form that querySingleCloudRecordByTime
            // sends as its time bounds.
            val queryBeginTime = calendarBegin.formatToyyyyMMddhhmmss()

            val calendarEnd = Calendar.getInstance()
            calendarEnd.timeInMillis = getQueryRecordEndTime((beginTime + 50).toLong())
            val queryEndTime = calendarEnd.formatToyyyyMMddhhmmss()
            DHTraceLogger.debug("406176", "VideoQueryRecordsService === queryCloudRecordByToken ==== token查不到，通过时间查询：begin=$queryBeginTime end:$queryEndTime")
            querySingleCloudRecordByTime(sourceType, queryBeginTime, queryEndTime, deviceId, channelId, token)
        } else {
            // A non-null data field is parsed directly; its contents are not checked here.
            RestApiForPlaybackUtil.parseCloudRecordByTokenInfo(response.data)
        }
    }

    /**
     * 通过时间查询单个云录像
     */
    @Throws(BusinessException::class)
    fun querySingleCloudRecordByTime(sourceType: String?, beginTime: String, endTime: String, deviceId: String?, channelId: String?, userToken: String?): CloudRecordByTokenInfo? {
        // Asks for a single record filtered to the channel; only the first parsed record is used.
        val defaultRecordCount = 1

        //获取云录像列表
        val req = GetCloudRecords()
        req.data.apply {
            this.filterByChannel = true
            this.deviceId = deviceId
            this.channelId = channelId
            this.beginTime = beginTime
            this.endTime = endTime
            this.token = userToken
            this.count = defaultRecordCount
        }
        DHTraceLogger.debug("406176", "VideoQueryRecordsService === querySingleCloudRecordByTime ==== 通过时间查询云录像：req${Gson().toJson(req)}")

        val response = request<GetCloudRecords.Response>(config = getPaasLCConfig(req, sourceType))

        DHTraceLogger.debug("406176", "VideoQueryRecordsService === querySingleCloudRecordByTime ==== 通过时间查询云录像：response${Gson().toJson(response)}")

        // 返回云录像数据
        return if (response.data != null && response.data.records != null && response.data.records.isNotEmpty()) {
            // The isPaas flag passed to the parser is true only when sourceType equals the paas
            // source type.
            val isParsePaaSResponse = sourceType == Business.getInstance().sourceType_paas
            val list = RestApiForPlaybackUtil.parseCloudRecord(responseData = response.data, filterByChannel = true, channelId = channelId, isPaas = isParsePaaSResponse)
            DHTraceLogger.debug("406176", "VideoQueryRecordsService === querySingleCloudRecordByTime ==== 通过时间查询云录像，过滤数据：list${Gson().toJson(list)}")

            // 返回查询结果
            return if (list.isNotEmpty()) {
                val cloudRecordInfo = list[0]
                CloudRecordByTokenInfo().apply {
                    val calendar = Calendar.getInstance()
                    // Begin and end strings are parsed by the yyyyMMddHHmmss helper and
                    // re-formatted with SimpleDateFormat, which uses the device's default time
                    // zone and locale.
                    val fromBegin = cloudRecordInfo.beginTime.getDateFromyyyyMMddHHmmss()
                    val fromEnd = cloudRecordInfo.endTime.getDateFromyyyyMMddHHmmss()
                    val sdf = SimpleDateFormat("yyyyMMddHHmmss")
                    val localBeginTime = sdf.format(fromBegin)
                    val localEndTime = sdf.format(fromEnd)
                    // region is blank for every record built here.
                    region = ""
                    // 录像id
                    recordId = if (cloudRecordInfo.recordRegionId.isNullOrEmpty() || !cloudRecordInfo.recordRegionId.contains("|")) {
                        // When recordRegionId contains a '|', the text before the first '|' is the
                        // record id, for example "r1|r2" gives "r1"; otherwise the plain recordId
                        // is used. recordPath below keeps the plain recordId either way.
                        cloudRecordInfo.recordId
                    } else {
                        cloudRecordInfo.recordRegionId.split("|")[0]
                    }
                    // 录像区域id
                    recordRegionId = cloudRecordInfo.recordRegionId
                    // 录像标识
                    recordPath = cloudRecordInfo.recordId
                    // 录像截图地址
                    thumbUrl = cloudRecordInfo.thumbUrl
                    // 录像结束时间
                    this.localEndTime = localEndTime.toString()
                    // 是否加密
                    encryptMode = cloudRecordInfo.encryptMode
                    // 录像开始时间
                    this.localBeginTime = localBeginTime.toString()
                    // 录像大小
                    size = cloudRecordInfo.size
                }
            } else null
        } else null
    }

    /**
     * 根据祥云告警消息查询多个云录像信息，支持不分段
     * @param sourceType  paas，lc
     * @param token       单设备登录令牌
     * @param deviceId    设备 ID,即设备序列号
     * @param channelId   通道 ID
     * @param beginTime   时间戳，单位秒
     * @param cloudToken  云录像标识
     * @param alarmId     告警id领取告警token
     */
    @Throws(BusinessException::class)
    fun queryCloudRecordMultiByToken(
        sourceType: String?, token: String?, deviceId: String?, channelId: String?, beginTime: Int,
        alarmId: String?, cloudToken: String?
    ): CloudRecordByTokenInfo? {

        // Unlike queryCloudRecordByToken, the user token is not set on this request; channelId,
        // token and beginTime are used only by the fallback time query.
        val req = QueryCloudRecordMultiByToken1()
        req.data.run {
            this.deviceId = deviceId
            this.alarmId = alarmId
            this.cloudToken = cloudToken
        }
        val response = request<QueryCloudRecordMultiByToken.Response>(config = getPaasLCConfig(req, sourceType))

        DHTraceLogger.debug("406176", "VideoQueryRecordsService === queryCloudRecordMultiByToken ==== 通过token查询云录像：response=${Gson().toJson(response)}")

        // Same whole-hour fallback window as queryCloudRecordByToken, but the time query asks for
        // up to two records across all channels.
        return if (response.data == null) {
            // token查不到则用时间段查询录像
            val calendarBegin = Calendar.getInstance()
            calendarBegin.timeInMillis = getQueryRecordStartTime(beginTime.toLong())
            val queryBeginTime = calendarBegin.formatToyyyyMMddhhmmss()

            val calendarEnd = Calendar.getInstance()
            calendarEnd.timeInMillis = getQueryRecordEndTime((beginTime + 50).toLong())
            val queryEndTime = calendarEnd.formatToyyyyMMddhhmmss()
            DHTraceLogger.debug("406176", "VideoQueryRecordsService === queryCloudRecordMultiByToken ==== token查不到，通过时间查询：begin=$queryBeginTime end:$queryEndTime")
            queryMultiCloudRecordByTime(sourceType, queryBeginTime, queryEndTime, deviceId, channelId, token)
        } else {
            // A non-null data field hands its records list to the multi-record parser without
            // further checks.
            RestApiForPlaybackUtil.parseCloudRecordMultiByTokenInfo(response.data.records)
        }
    }

    /**
     * 通过时间查询多个云录像
     */
    @Throws(BusinessException::class)
    fun queryMultiCloudRecordByTime(sourceType: String?, beginTime: String, endTime: String, deviceId: String?, channelId: String?, userToken: String?): CloudRecordByTokenInfo? {
        // Asks for up to two records without channel filtering; the first becomes the main record
        // and the second, if present, its child.
        val defaultRecordCount = 2

        //获取云录像列表
        val req = GetCloudRecords()
        req.data.apply {
            this.filterByChannel = false
            this.deviceId = deviceId
            this.channelId = channelId
            this.beginTime = beginTime
            this.endTime = endTime
            this.token = userToken
            this.count = defaultRecordCount
        }
        DHTraceLogger.debug("406176", "VideoQueryRecordsService === queryMultiCloudRecordByTime ==== 通过时间查询云录像：req${Gson().toJson(req)}")

        val response = request<GetCloudRecords.Response>(config = getPaasLCConfig(req, sourceType))

        DHTraceLogger.debug("406176", "VideoQueryRecordsService === queryMultiCloudRecordByTime ==== 通过时间查询云录像：response${Gson().toJson(response)}")

        // 返回云录像数据
        return if (response.data != null && response.data.records != null && response.data.records.isNotEmpty()) {
            val isParsePaaSResponse = sourceType == Business.getInstance().sourceType_paas
            // isPaas is true only for the paas source type, as in the single-record query.
            val list = RestApiForPlaybackUtil.parseCloudRecord(responseData = response.data, filterByChannel = false, channelId = channelId, isPaas = isParsePaaSResponse)
            DHTraceLogger.debug("406176", "VideoQueryRecordsService === queryMultiCloudRecordByTime ==== 通过时间查询云录像，过滤数据：list${Gson().toJson(list)}")

            // 返回查询结果
            return if (list.isNotEmpty()) {
                // Begin and end times come from the first record only and are reused for the child
                // below.
                val firstRecord = list[0]
                val calendar = Calendar.getInstance()
                val fromBegin = firstRecord.beginTime.getDateFromyyyyMMddHHmmss()
                val fromEnd = firstRecord.endTime.getDateFromyyyyMMddHHmmss()
                val sdf = SimpleDateFormat("yyyyMMddHHmmss")
                val localBeginTime = sdf.format(fromBegin)
                val localEndTime = sdf.format(fromEnd)
                val recordInfo = CloudRecordByTokenInfo().apply {
                    region = ""
                    // 录像id
                    recordId = if (firstRecord.recordRegionId.isNullOrEmpty() || !firstRecord.recordRegionId.contains("|")) {
                        firstRecord.recordId
                    } else {
                        firstRecord.recordRegionId.split("|")[0]
                    }
                    // 录像区域id
                    recordRegionId = firstRecord.recordRegionId
                    // 录像标识
                    recordPath = firstRecord.recordId
                    // 录像截图地址
                    thumbUrl = firstRecord.thumbUrl
                    // 录像结束时间
                    this.localEndTime = localEndTime.toString()
                    // 是否加密
                    encryptMode = firstRecord.encryptMode
                    // 录像开始时间
                    this.localBeginTime = localBeginTime.toString()
                    // 录像大小
                    size = firstRecord.size
                }

                // 第二条录像作为子录像，沿用第一条的起止时间
                val childRecord = list.getOrNull(1)?.let {
                    // The child keeps its own plain recordId, with no '|' splitting, and its own
                    // thumbnail, size and encryption mode, but takes the first record's formatted
                    // begin and end times.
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
                // With only one parsed record the child is null and the field is set to null.
                recordInfo.childCloudRecordMultiByTokenInfo = childRecord
                recordInfo
            } else null
        } else null
    }


    /**
     * 返回查询录像结束时间,向上取整
     */
    private fun getQueryRecordEndTime(endTime: Long): Long {
        // Rounds seconds up to the next multiple of 3600 and converts to milliseconds; an exact
        // multiple stays put, so 7200 gives 7200000 while 7201 gives 10800000.
        val TIME_CONST: Long = 3600
        return ((endTime + TIME_CONST - 1) / TIME_CONST * TIME_CONST * 1000)
    }

    /**
     * 返回查询录像开始时间,向下取整
     */
    private fun getQueryRecordStartTime(startTime: Long): Long {
        val TIME_CONST: Long = 3600
        // Subtracts a full hour before flooring, so the result is the start of the previous hour
        // in milliseconds: 7300 gives 3600000, and 7200 also gives 3600000.
        return ((startTime - TIME_CONST) / TIME_CONST * TIME_CONST * 1000)
    }


    /**
     * 查询云录像
     * filterByChannel -- true: 根据通道接口获取, false: 全局录像
     * switchChannelIdInfo -- 是否交换主码流和辅码流信息，false 不交换，true 交换
     */
    @Throws(BusinessException::class)
    fun queryCloudRecords(
        filterByChannel: Boolean, sourceType: String?, deviceId: String?, channelId: String?,
        beginTime: String?, endTime: String?, token: String?, switchChannelIdInfo: Boolean = false, count: Int
    ): List<CloudRecordInfo>? {

        val req = GetCloudRecords()
        req.data.apply {
            this.filterByChannel = filterByChannel
            this.deviceId = deviceId
            this.channelId = channelId
            this.beginTime = beginTime
            this.endTime = endTime
            this.token = token
            this.count = count
        }
        val response = request<GetCloudRecords.Response>(config = getPaasLCConfig(req, sourceType))
        // A missing data field is an error here, BusinessException with code 10, whereas the
        // single and multi time queries return null for it.
        if (response.data == null) {
            throw BusinessException(10)
        }
        // An empty records list gives null rather than an empty list; otherwise the parser
        // receives the channel filter flag and whether the source is paas.
        val list = if (response.data.records.isEmpty()) null else RestApiForPlaybackUtil.parseCloudRecord(
            response.data, filterByChannel, channelId, sourceType == Business.getInstance().sourceType_paas)
        return if (switchChannelIdInfo) {
            list?.map {
                // Each record trades places with its child: A with child B becomes B with child A.
                // A's child link is cleared first so the two records do not point at each other in
                // a cycle.
                val childCloudRecordInfo = it.childRecordInfo
                it.childRecordInfo = null
                childCloudRecordInfo.childRecordInfo = it
                childCloudRecordInfo
            }
        } else list
    }


    /**
     * 获取SD卡录像位图
     */
    @Throws(BusinessException::class)
    fun queryLocalRecordBitmap(sourceType: String?, deviceId: String?, channelId: String?, token: String?, year: Int, month: Int): String {
        val req = QueryLocalRecordBitmap()
        req.data.run {
            this.deviceId = deviceId
            this.channelId = channelId
            this.token = token
            this.year = year
            this.month = month
        }
        // Bitmap queries pass 60000 as the timeout, double the 30000 default of request.
        val response = request<QueryLocalRecordBitmap.Response>(config = getPaasLCConfig(req, sourceType), time = 60000)
        // No data means the call throws BusinessException with code 10; otherwise the bitmap
        // string is returned as the service sent it.
        if (response.data == null) {
            throw BusinessException(10)
        }
        return response.data.bitmap
    }

    /**
     * 获取云录像位图
     */
    @Throws(BusinessException::class)
    fun queryCloudRecordBitmap(
        filterByChannel: Boolean, sourceType: String?, deviceId: String?, channelId: String?, token: String?,
        year: Int, month: Int
    ): String {

        val req = QueryCloudRecordBitmap()
        req.data.run {
            this.filterByChannel = filterByChannel
            this.deviceId = deviceId
            this.channelId = channelId
            this.token = token
            this.year = year
            this.month = month
        }
        // Same 60000 timeout as the local bitmap query; filterByChannel is forwarded unchanged.
        val response = request<QueryCloudRecordBitmap.Response>(config = getPaasLCConfig(req, sourceType), time = 60000)
        if (response.data == null) {
            throw BusinessException(10)
        }
        return response.data.bitmap
    }


    /**
     * Unlike queryCloudRecords, filterByChannel is left at the bean's default, records go through
     * parseGetCloudRecordInfos and no channel swap is offered.
     */
    @Throws(BusinessException::class)
    fun getCloudRecords(
        sourceType: String?, deviceId: String?, channelId: String?, beginTime: String?,
        endTime: String?, token: String?, count: Int
    ): List<CloudRecordInfo>? {

        //获取云录像列表
        val req = GetCloudRecords()
        req.data.run {
            this.deviceId = deviceId
            this.channelId = channelId
            this.beginTime = beginTime
            this.endTime = endTime
            this.token = token
            this.count = count
        }
        val response = request<GetCloudRecords.Response>(config = getPaasLCConfig(req, sourceType))
        // 返回云录像数据
        if (response.data == null) {
            throw BusinessException(10)
        }
        // Missing data throws BusinessException with code 10; an empty records list gives null.
        return if (response.data.records.isEmpty()) null else RestApiForPlaybackUtil.parseGetCloudRecordInfos(response.data)
    }

    /**
     * Sends one request synchronously and returns the response cast to T. The cast is unchecked,
     * so T must match the response type of the bean in config; the timeout defaults to 30000.
     */
    private fun <T : BaseResponse> request(config: BaseRequest, time: Int = 30000): T {
        // Stamps the start time into a static field on OnCustomShakeListener, overwriting it on
        // every call, including calls that go on to fail.
        OnCustomShakeListener.recordRequestStart = System.currentTimeMillis()
        DHTraceLogger.debug("recordQueryLog", "录像request调用->" + System.currentTimeMillis())
        // Both SDK log levels are set again on every request, with BaseLogger at VERBOSE.
        Logger.setLogLevel(5, "")
        BaseLogger.setLogLevel(BaseLogger.LOGLEVEL.VERBOSE)
        var response: BaseResponse
        try {
            response = LCOpenSDK_Api.request(config, time)
        } catch (throwable: Throwable) {
            val be = BusinessException(throwable)
            // 网络类异常统一标记为网络错误码
            if (throwable is ConnectTimeoutException
                || throwable is SocketTimeoutException
                || throwable is UnknownHostException
                || throwable is UnknownServiceException
                || throwable is SSLException
                || throwable is SocketException
            ) {
                be.errorCode = 13
            }
            throw be
        }
        // Request and response are logged only after a successful call; a failure leaves just the
        // start-time trace above.
        DHTraceLogger.debug("VideoQueryRecords", " Request NAME= " + Gson().toJson(config))
        DHTraceLogger.debug("VideoQueryRecords", " Request body:" + config.body)

        DHTraceLogger.debug(
            "VideoQueryRecords",
            (" RESPONSE NAME= " + response.javaClass.name + " -----body= " + response.body
                    + "\n-----code= " + response.code + "\n-----desc= " + response.desc)
        )
        return response as T
    }

    companion object {

        /**
         * Created lazily by the custom getter on first read, so reading it never gives null.
         */
        private var instance: VideoQueryRecordsService? = null
            get() {
                if (field == null) field = VideoQueryRecordsService()
                return field
            }

        /**
         * Synchronized puts the first read and the construction under the companion's lock, so
         * concurrent first calls share one instance.
         */
        @Synchronized
        fun get(): VideoQueryRecordsService {
            // The !! cannot throw, because the getter assigns the field before returning it.
            return instance!!
        }
    }
}
