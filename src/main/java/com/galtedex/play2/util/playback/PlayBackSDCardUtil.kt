/*
 * Queries a device's stored recording segments and monthly recording bitmaps through two paths,
 * and turns the segment results into LocalRecordInfo lists. The queryLocalRecordsByTime and
 * queryLocalRecordBitmap paths build request beans, pass them with a source type to
 * getPaasLCConfig, and send the result through request. The Saas variants instead fill query
 * params and call the SMBPlayerAdapterImpl singleton. Each segment query has its own private
 * mapper, and transformLocalRecordToVideoBean converts either result into VideoRecordBean items.
 * The object holds no state, so calls may come in any order.
 */
package com.galtedex.play2.util.playback

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.business.exception.BusinessException
import com.talberel.autonet.smbplayandroid.bean.LocalRecordBean
import com.talberel.autonet.smbplayandroid.bean.LocalRecordBitmapQueryParam
import com.talberel.autonet.smbplayandroid.bean.LocalRecordsQueryParam
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.lorreno.opensdk.api.bean.QueryLocalRecordBitmap
import com.lorreno.opensdk.api.bean.QueryLocalRecords
import com.ralrevel.play.bean.RecordTypeInfo
import com.galtedex.play2.bean.record.LocalRecordInfo
import com.galtedex.play2.bean.record.transform2Video
import com.galtedex.play2.projson.SMBPlayerAdapterImpl

object PlayBackSDCardUtil {

    //查录像段
    fun queryLocalRecordsByTime(
        sourceType: String,
        deviceId: String,
        channelId: String,
        beginTime: String,
        endTime: String,
        userToken: String?,
        pageSize: Int
    ): List<LocalRecordInfo>? {
        val queryLocalRecords = QueryLocalRecords()
        queryLocalRecords.data.deviceId = deviceId
        queryLocalRecords.data.channelId = channelId
        queryLocalRecords.data.beginTime = beginTime
        queryLocalRecords.data.endTime = endTime
        queryLocalRecords.data.token = userToken
        queryLocalRecords.data.count = pageSize.toString()
        // Always asks for the first page only: a pageSize of 20 gives count "20" and range "1-20".
        queryLocalRecords.data.queryRange = "1-${pageSize}"
        var response: QueryLocalRecords.Response? = null
        val configCallback = getPaasLCConfig(queryLocalRecords, sourceType)
        var result: List<LocalRecordInfo>? = null
        // Any exception from request or from the cast is only logged, so a failure returns null
        // instead of throwing.
        try {
            response = request(configCallback) as QueryLocalRecords.Response?
        } catch (e: Exception) {
            val err: String = "PlayBackUtil === queryLocalRecords === err:" + e.message + "at beginTime=" + beginTime
            DHTraceLogger.debug(err)
        }
        // Null means the call failed or carried no data, while a response with zero records still
        // yields an empty list.
        if (response?.data != null) {
            val responseData: QueryLocalRecords.ResponseData = response.data
            DHTraceLogger.debug("PlayBackUtil === queryLocalRecords === 出参:size=" + responseData.records.size)
            result = parseLocalRecords(responseData,deviceId)
        }
        return result
    }

    private fun parseLocalRecords(
        responseData: QueryLocalRecords.ResponseData,
        deviceId: String?
    ): List<LocalRecordInfo> {
        val localRecordBeans = mutableListOf<LocalRecordInfo>()
        val records = responseData.records
        for (record in records) {
            val localRecordInfo = LocalRecordInfo()
            // A null deviceId becomes an empty string, and every other field is copied from each
            // record in the same order.
            localRecordInfo.deviceId = deviceId ?: ""
            localRecordInfo.channelId = record.channelID
            localRecordInfo.beginTime = record.beginTime
            localRecordInfo.endTime = record.endTime
            localRecordInfo.recordId = record.recordId
            localRecordInfo.fileLength = record.fileLength.toString()
            localRecordInfo.type = record.type
            localRecordBeans.add(localRecordInfo)
        }
        return localRecordBeans
    }

    fun transformLocalRecordToVideoBean(infoList: List<LocalRecordInfo>?): List<VideoRecordBean> {
        // A null input gives an empty list; otherwise each item maps one-to-one and the order is
        // kept.
        return infoList?.let { list ->
            list.map { item ->
                item.transform2Video()
            }
        } ?: mutableListOf()
    }

    //查录像段
    fun queryLocalRecordsByTimeSaas(
        sourceType: String,
        deviceId: String,
        channelId: String,
        beginTime: String,
        endTime: String,
        recordType: RecordTypeInfo?,
        pageSize: Int
    ): List<LocalRecordInfo> {
        val queryLocalRecordParam = LocalRecordsQueryParam()
        queryLocalRecordParam.beginTime = beginTime
        queryLocalRecordParam.endTime = endTime
        queryLocalRecordParam.deviceId = deviceId
        queryLocalRecordParam.channelId = channelId
        queryLocalRecordParam.count = pageSize.toString()
        queryLocalRecordParam.queryRange = "1-${pageSize}"
        // Only the categories All and Normal set a record type, so a null or any other category
        // leaves it unset.
        if (recordType?.category == "All") {
            queryLocalRecordParam.recordType = "all"
        } else if (recordType?.category == "Normal") {
            queryLocalRecordParam.recordType = "normal"
        }
        val event = recordType?.events
        // Events are sent alongside any record type, and the query switches to multiEvents when at
        // least one event is given.
        if(!event.isNullOrEmpty()){
            queryLocalRecordParam.type = "multiEvents"
            queryLocalRecordParam.events = event
        }

        // Unlike the first segment query, exceptions here are not caught and reach the caller.
        val recordBeanList = SMBPlayerAdapterImpl.get().queryLocalRecords(queryLocalRecordParam)
        return parseLocalRecordsSaas(recordBeanList,recordType)
    }

    private fun parseLocalRecordsSaas(
        recordList: List<LocalRecordBean>?,
        recordType: RecordTypeInfo?
    ): List<LocalRecordInfo> {
        // For Normal, the records are filtered again on the client, keeping only those whose type
        // is exactly "normal".
        val filteredList = if (recordType?.category == "Normal") {
            recordList?.filter {
                it.type == "normal"
            }
        } else {
            recordList
        }
        val localRecordList = mutableListOf<LocalRecordInfo>()
        // A null list yields an empty result, and missing string fields default to empty strings.
        filteredList?.forEach {
            val localRecordInfo = LocalRecordInfo()
            localRecordInfo.channelId = it?.channelID ?: ""
            localRecordInfo.beginTime = it?.beginTime ?: ""
            localRecordInfo.endTime = it?.endTime ?: ""
            localRecordInfo.recordId = it?.recordId ?: ""
            localRecordInfo.fileLength = it?.fileLength.toString()
            localRecordInfo.type = it?.type ?: ""
            localRecordList.add(localRecordInfo)
        }
        return localRecordList
    }

    //查录像段bitmap
    @Throws(BusinessException::class)
    fun queryLocalRecordBitmap(
        sourceType: String?,
        deviceId: String?,
        channelId: String?,
        token: String?,
        year: Int,
        month: Int,
    ): String {
        val bitmap = QueryLocalRecordBitmap()
        bitmap.data.deviceId = deviceId
        bitmap.data.channelId = channelId
        bitmap.data.token = token
        bitmap.data.year = year
        bitmap.data.month = month
        val config = getPaasLCConfig(bitmap, sourceType)

        // Nothing is caught here: request errors propagate, and a null response fails the non-null
        // cast and throws.
        val response = request(config, 60000) as QueryLocalRecordBitmap.Response
        val result = response.data

        // A response without data becomes BusinessException(10) rather than an empty bitmap.
        if (result == null) {
            throw BusinessException(10)
        }
        return result.bitmap
    }


    //查录像段bitmap
    @Throws(BusinessException::class)
    fun queryLocalRecordBitmapSaas(
        deviceId: String?,
        channelId: String?,
        year: Int,
        month: Int,
    ): String? {
        val queryLocalRecordParam = LocalRecordBitmapQueryParam()
        queryLocalRecordParam.deviceId = deviceId
        queryLocalRecordParam.channelId = channelId
        queryLocalRecordParam.year = year
        queryLocalRecordParam.month = month
        // The adapter's result, which may be null, is returned unchanged.
        return SMBPlayerAdapterImpl.get().queryLocalRecordBitmap(queryLocalRecordParam)
    }
}
