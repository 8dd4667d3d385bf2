/*
 * Fetches cloud recording lists and month bitmaps for a device channel over two paths. The PaaS
 * path fills a GetCloudRecords or QueryCloudRecordBitmap request and sends it through request with
 * getPaasLCConfig. The SaaS path fills a query bean and calls SMBPlayerAdapterImpl. Both list
 * paths turn each server entry into a CloudRecordInfo; when filterByChannel is false, an entry
 * carries per-channel recordInfos, and two of them become a primary record with a linked
 * subRecordInfo. SaaS lists then pass a record type filter, and transformCloudRecordToVideoBean
 * converts any list, sub records included, into VideoRecordBean items.
 */
package com.galtedex.play2.util.playback

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.business.exception.BusinessException
import com.talberel.autonet.smbplayandroid.bean.CloudRecordBean
import com.talberel.autonet.smbplayandroid.bean.CloudRecordBitmapQueryParam
import com.talberel.autonet.smbplayandroid.bean.CloudRecordsGetParam
import com.talberel.autonet.smbplayandroid.bean.CloudRecordsQueryParam
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.lorreno.opensdk.api.bean.GetCloudRecords
import com.lorreno.opensdk.api.bean.QueryCloudRecordBitmap
import com.ralrevel.play.bean.RecordTypeInfo
import com.galtedex.play2.bean.record.CloudRecordInfo
import com.galtedex.play2.bean.record.transform2Video
import com.galtedex.play2.projson.SMBPlayerAdapterImpl

object PlayBackCloudUtil {

    /**
     * 查询云录像文件
     *
     */
    fun queryCloudRecords(
        filterByChannel: Boolean,
        sourceType: String,
        deviceId: String,
        channelId: String,
        beginTime: String,
        endTime: String,
        userToken: String?,
        switchChannelIdInfo: Boolean = false,
        count: Int
    ): MutableList<CloudRecordInfo>? {
        val getCloudRecords = GetCloudRecords()
        getCloudRecords.data.filterByChannel = filterByChannel
        getCloudRecords.data.deviceId = deviceId
        getCloudRecords.data.channelId = channelId
        getCloudRecords.data.beginTime = beginTime
        getCloudRecords.data.endTime = endTime
        getCloudRecords.data.token = userToken
        getCloudRecords.data.count = count
        try {
            // Any exception from building or sending the request, or from mapping the response, is
            // caught below, so callers get null instead of an error.
            val result: GetCloudRecords.Response =
                request(getPaasLCConfig(getCloudRecords, sourceType))
            val data: GetCloudRecords.ResponseData? = result.data
            // Null data or null records give null, and an empty records list gives an empty list.
            // Each element maps to exactly one CloudRecordInfo, so the output size equals the
            // records size in both branches.
            return data?.records?.map {
                if (filterByChannel) {
                    parseCloudRecordInfo(it)
                } else {
                    parseCloudRecordInfoBinocular(it.recordInfos, channelId)
                }
            }?.toMutableList()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        // Reached only after an exception has been caught.
        return null
    }

    //云录像解析
    private fun parseCloudRecordInfo(recordsElement: GetCloudRecords.ResponseData.RecordsElement): CloudRecordInfo {
        // Copies fields one to one. type is not passed, so it keeps the CloudRecordInfo default
        // and is not read by any filter on this path.
        return CloudRecordInfo(
            deviceId = recordsElement.deviceId,
            channelId = recordsElement.channelId,
            beginTime = recordsElement.beginTime,
            endTime = recordsElement.endTime,
            recordId = recordsElement.recordId,
            recordRegionId = recordsElement.recordRegionId,
            recordPath = recordsElement.recordPath,
            thumbUrl = recordsElement.thumbUrl,
            size = recordsElement.size
        )
    }

    /**
     * Same field mapping as parseCloudRecordInfo, but taken from one per-channel entry of
     * recordInfos.
     */
    private fun parseSubCloudRecordInfo(recordsElement: GetCloudRecords.ResponseData.RecordsElement.RecordInfosElement): CloudRecordInfo {

        return CloudRecordInfo(
            deviceId = recordsElement.deviceId,
            channelId = recordsElement.channelId,
            beginTime = recordsElement.beginTime,
            endTime = recordsElement.endTime,
            recordId = recordsElement.recordId,
            recordRegionId = recordsElement.recordRegionId,
            recordPath = recordsElement.recordPath,
            thumbUrl = recordsElement.thumbUrl,
            size = recordsElement.size
        )
    }

    private fun parseCloudRecordInfoBinocular(
        recordsElement: MutableList<GetCloudRecords.ResponseData.RecordsElement.RecordInfosElement>,
        channelId: String?
    ): CloudRecordInfo {
        // With two or more entries, entry 0 becomes the primary record and entry 1 its
        // subRecordInfo, whatever the channelId. Entries after index 1 are dropped, so three
        // entries still yield one record with one sub record.
        if (recordsElement.size > 1) {
            var subCloudRecordInfo1 = recordsElement[0]
            val cloudRecordInfo = parseSubCloudRecordInfo(subCloudRecordInfo1)
            var subCloudRecordInfo2 = recordsElement[1]
            cloudRecordInfo.subRecordInfo = parseSubCloudRecordInfo(subCloudRecordInfo2)

            DHTraceLogger.debug("cloudRecordInfo=$cloudRecordInfo")
            return cloudRecordInfo
        }
        // Zero or one entry gives a default CloudRecordInfo, which keeps one list item per server
        // element.
        return CloudRecordInfo()
    }


    fun transformCloudRecordToVideoBean(
        cloudRecordInfoList: List<CloudRecordInfo>?,
        isPaas: Boolean
    ): MutableList<VideoRecordBean> {
        // A null input list gives an empty mutable list. Each record is converted with the same
        // isPaas flag. A non-null subRecordInfo is also converted and attached as
        // subVideoRecordBean, so the pairing built by the parse functions carries over into the
        // video beans.
        val recordBeanList: MutableList<VideoRecordBean> = cloudRecordInfoList
            ?.map {
                it.transform2Video(isPaas).also { videoRecordBean ->
                    if (it.subRecordInfo != null) {
                        videoRecordBean.subVideoRecordBean =
                            it.subRecordInfo?.let { it1 -> it1.transform2Video(isPaas) }
                    }
                }
            }
            ?.toMutableList() ?: mutableListOf()

        return recordBeanList
    }


    /**
     * SaaS查询云录像依据开始时间和结束时间（一般用于按时间查询）
     *
     * @param sourceType  平台来源
     * @param deviceId  设备id
     * @param channelId 通道id
     * @param beginTime 回放查询的开始时间
     * @param endTime   回放查询的结束时间
     * @param recordType 录像类型筛选
     * @param count     查询云录像文件个数
     */
    fun queryCloudRecordsByTimeSaas(
        filterByChannel: Boolean,
        sourceType: String,
        deviceId: String,
        channelId: String,
        beginTime: String,
        endTime: String,
        recordType: RecordTypeInfo?,
        switchChannelIdInfo: Boolean = false,
        count: Int
    ): List<CloudRecordInfo> {
        val cloudRecordsQueryParam = CloudRecordsQueryParam()
        cloudRecordsQueryParam.beginTime = beginTime
        cloudRecordsQueryParam.endTime = endTime
        cloudRecordsQueryParam.deviceId = deviceId
        cloudRecordsQueryParam.channelId = channelId
        // The range is written as "1-" followed by count, so count 20 gives "1-20".
        cloudRecordsQueryParam.queryRange = "1-${count}"
        cloudRecordsQueryParam.filterByChannel = filterByChannel
        // The result may be null; the size log and the parse step below both accept null.
        val cloudRecords = SMBPlayerAdapterImpl.get().queryCloudRecords(cloudRecordsQueryParam)
        DHTraceLogger.debug("parseCloudRecordToVideoBean=${cloudRecords?.size}")

        // ignoreAlarmRecordType and fromAlarmMsg keep their false defaults here. The type filter
        // is therefore always applied, and a group with a single channel entry becomes a default
        // CloudRecordInfo.
        return parseCloudRecordToVideoBeanSaas(
            cloudRecords,
            recordType,
            channelId,
            filterByChannel
        )
    }

    /**
     * SaaS查询云录像依据开始时间和结束时间（一般用于按时间查询）
     * @param sourceType  平台来源
     * @param deviceId  设备id
     * @param channelId 通道id
     * @param beginTime 回放查询的开始时间
     * @param endTime   回放查询的结束时间
     * @param recordType 录像类型筛选
     * @param count     查询云录像文件个数
     */
    fun queryCloudRecordsReverseByTimeSaas(
        filterByChannel: Boolean,
        sourceType: String,
        deviceId: String,
        channelId: String,
        beginTime: String,
        endTime: String,
        recordType: RecordTypeInfo?,
        fromMessage: Boolean = false,
        count: Int,
        ignoreType: Boolean = false
    ): List<CloudRecordInfo> {
        val cloudRecordsGetParam = CloudRecordsGetParam()
        cloudRecordsGetParam.beginTime = beginTime
        cloudRecordsGetParam.endTime = endTime
        cloudRecordsGetParam.deviceId = deviceId
        cloudRecordsGetParam.channelId = channelId
        // count is sent as text here, unlike the range string built in
        // queryCloudRecordsByTimeSaas.
        cloudRecordsGetParam.count = count.toString()
        cloudRecordsGetParam.filterByChannel = filterByChannel
        // Calls getCloudRecords on the adapter instead of queryCloudRecords; the parsing and
        // filtering step is shared.
        val cloudRecords = SMBPlayerAdapterImpl.get().getCloudRecords(cloudRecordsGetParam)

        // ignoreType turns off the type filter, and fromMessage lets a single-entry group become a
        // record; both are forwarded as the last two arguments.
        return parseCloudRecordToVideoBeanSaas(
            cloudRecords,
            recordType,
            channelId,
            filterByChannel,
            ignoreType,
            fromMessage
        )
    }

    /**
     *
     * SaaS解析从服务端得到的云录像list
     */
    private fun parseCloudRecordToVideoBeanSaas(
        cloudRecords: List<CloudRecordBean>?,
        recordType: RecordTypeInfo?,
        channelId: String?,
        filterByChannel: Boolean,
        ignoreAlarmRecordType: Boolean = false,
        fromAlarmMsg: Boolean = false
    ): List<CloudRecordInfo> {
        // Maps one CloudRecordInfo per server bean, choosing the mapper as queryCloudRecords does.
        // A null input stays null until the final return.
        var recordBeanList: List<CloudRecordInfo>? =
            cloudRecords?.map {
                if (filterByChannel) {
                    parseCloudRecordInfoSaas(it)
                } else {
                    parseCloudRecordInfoBinocularSaas(it.recordInfos, channelId, fromAlarmMsg)
                }
            }
        DHTraceLogger.debug("parseCloudRecordToVideoBeanSaas,originList size=${recordBeanList?.size}")
        // With category "Normal", only records whose type is "2000" are kept. Otherwise, null or
        // empty events leave the list unchanged, while non-empty events keep a record only if
        // checkElementsExistence accepts its alarmRecordType (an empty list when null) against
        // those events. A null recordType has a null category and null events, so nothing is
        // filtered.
        if (!ignoreAlarmRecordType) {
            recordBeanList = if (recordType?.category == "Normal") {
                recordBeanList?.filter {
                    it.type == "2000"
                }
            } else {
                if (recordType?.events == null || (recordType.events?.isEmpty() == true)) {
                    recordBeanList
                } else {
                    recordBeanList?.filter {
                        checkElementsExistence(
                            it.alarmRecordType ?: emptyList(),
                            recordType.events
                        )
                    }
                }
            }
        }

        DHTraceLogger.debug("parseCloudRecordToVideoBeanSaas,tempList size=${recordBeanList?.size}")

        // A null result from the adapter ends as an empty list; this function never returns null.
        return recordBeanList ?: mutableListOf()
    }

    //云录像解析
    private fun parseCloudRecordInfoSaas(recordsElement: CloudRecordBean): CloudRecordInfo {
        // Unlike the PaaS mapper, type is copied here, and the "Normal" filter reads it.
        return CloudRecordInfo(
            deviceId = recordsElement.deviceId,
            channelId = recordsElement.channelId,
            beginTime = recordsElement.beginTime,
            endTime = recordsElement.endTime,
            recordId = recordsElement.recordId,
            recordRegionId = recordsElement.recordRegionId,
            recordPath = recordsElement.recordPath,
            thumbUrl = recordsElement.thumbUrl,
            size = recordsElement.size,
            type = recordsElement.type
        )
    }

    /**
     * size is turned into text with toString() here, while the top-level bean's size is passed
     * through as it is.
     */
    private fun parseSubCloudRecordInfoSaas(recordsElement: CloudRecordBean.RecordInfosBean): CloudRecordInfo {
        return CloudRecordInfo(
            deviceId = recordsElement.deviceId,
            channelId = recordsElement.channelId,
            beginTime = recordsElement.beginTime,
            endTime = recordsElement.endTime,
            recordId = recordsElement.recordId,
            recordRegionId = recordsElement.recordRegionId,
            recordPath = recordsElement.recordPath,
            thumbUrl = recordsElement.thumbUrl,
            size = recordsElement.size.toString(),
            type = recordsElement.type
        )
    }

    private fun parseCloudRecordInfoBinocularSaas(
        recordsElement: MutableList<CloudRecordBean.RecordInfosBean>,
        channelId: String?,
        fromAlarmMsg: Boolean = false
    ): CloudRecordInfo {
        var subCloudRecordInfo: CloudRecordInfo? = null
        var otherSubCloudRecordInfo: CloudRecordInfo? = null
        var cloudRecordInfo: CloudRecordInfo? = null
        // With two or more entries, the entry whose channelId equals the requested channelId
        // becomes the primary record and the other becomes its subRecordInfo. For example, a
        // request for "1" with entries for "0" and "1" makes entry 1 primary and entry 0 sub. If
        // neither entry matches, entry 1 is primary, and entries after index 1 are ignored.
        if (recordsElement.size > 1) {
            var subCloudRecordInfo1 = recordsElement[0]
            subCloudRecordInfo = parseSubCloudRecordInfoSaas(subCloudRecordInfo1)
            var subCloudRecordInfo2 = recordsElement[1]
            otherSubCloudRecordInfo = parseSubCloudRecordInfoSaas(subCloudRecordInfo2)
            if (subCloudRecordInfo.channelId == channelId) {
                subCloudRecordInfo.subRecordInfo = otherSubCloudRecordInfo
                cloudRecordInfo = subCloudRecordInfo
            } else {
                otherSubCloudRecordInfo.subRecordInfo = subCloudRecordInfo
                cloudRecordInfo = otherSubCloudRecordInfo
            }
        } else if (recordsElement.size == 1 && fromAlarmMsg) {
            subCloudRecordInfo = parseSubCloudRecordInfoSaas(recordsElement[0])
            cloudRecordInfo = subCloudRecordInfo
            cloudRecordInfo.subRecordInfo = subCloudRecordInfo
        } else {
            // Empty input, or a single entry without fromAlarmMsg, gives a default
            // CloudRecordInfo.
            cloudRecordInfo = CloudRecordInfo()
        }
        return cloudRecordInfo
    }


    /**
     * 查询云录像bitMap
     *
     */
    @Throws(BusinessException::class)
    fun queryCloudRecordBitmap(
        filterByChannel: Boolean,
        sourceType: String?,
        deviceId: String?,
        channelId: String?,
        token: String?,
        year: Int,
        month: Int,
    ): String {
        val queryCloudRecordBitmap = QueryCloudRecordBitmap()
        queryCloudRecordBitmap.data.filterByChannel = filterByChannel
        queryCloudRecordBitmap.data.deviceId = deviceId
        queryCloudRecordBitmap.data.channelId = channelId
        queryCloudRecordBitmap.data.token = token
        queryCloudRecordBitmap.data.year = year
        queryCloudRecordBitmap.data.month = month
        // The 60000 argument is passed to request along with the config. Errors thrown by request
        // are not caught here and reach the caller.
        val result: QueryCloudRecordBitmap.Response =
            request(
                getPaasLCConfig(queryCloudRecordBitmap, sourceType),
                60000
            )
        // A response without data becomes BusinessException(10), so this function returns only
        // when data is present.
        if (result.data == null) {
            throw  BusinessException(10)
        }
        return result.data.bitmap
    }

    /**
     * SaaS查询云录像bitMap
     *
     * @param deviceId  设备id
     * @param channelId 通道id
     */
    @Throws(BusinessException::class)
    fun queryCloudRecordBitmapSaas(
        filterByChannel: Boolean,
        deviceId: String?,
        channelId: String?, year: Int, month: Int
    ): String? {
        // Year and month are passed through unchanged. The adapter's result, which may be null, is
        // returned as it is.
        val cloudRecordBitmapParam = CloudRecordBitmapQueryParam()
        cloudRecordBitmapParam.deviceId = deviceId
        cloudRecordBitmapParam.channelId = channelId
        cloudRecordBitmapParam.year = year
        cloudRecordBitmapParam.month = month
        cloudRecordBitmapParam.filterByChannel = filterByChannel

        return SMBPlayerAdapterImpl.get().queryCloudRecordBitmap(cloudRecordBitmapParam)
    }

}
