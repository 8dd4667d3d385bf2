/*
 * Builds the JSON string that the download SDK takes for one camera record. It also adds two
 * helpers to VideoRecordBean: a key made from the record id and start time, and a copy aimed at
 * the other binocular channel. createDownloadJson splits the record into device info and record
 * bean. It derives second-based times, the playback mode and the token, fills one
 * RNBridgeDownloadParam holding a single RNRecordFile, then hands it to trans2LCSDKDownloadJson.
 */
package com.galtedex.player.ui.playback.download

import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.ralrevel.constant.IotAccessToken
import com.galtedex.player.utils.ConvertUtil
import com.galtedex.player.utils.switchBinocularChannelId

// region other functions/extensions
fun CameraVideoRecord.createDownloadJson(): String {
    // Any exception while building or serialising the parameters yields an empty string instead of
    // propagating, so callers must treat "" as failure.
    return kotlin.runCatching {
        val (cameraDevInfo, videoRecordBean) = this
        // Millisecond timestamps are truncated to whole seconds and narrowed to Int, e.g. 1999 ms
        // becomes 1.
        val startSeconds: Int = (videoRecordBean.startTime.time / 1000L).toInt()
        val endSeconds: Int = (videoRecordBean.endTime.time / 1000L).toInt()
        // Time-based playback is chosen unless the ability string contains PlaybackByFilename; a
        // null ability counts as empty and so also selects time-based.
        val transform = !cameraDevInfo.ability.orEmpty().contains("PlaybackByFilename")

        // Only PaaS-sourced devices with a cloud record use the shared IoT access token and send
        // recordRegionId; other records keep the device's own user token and send a null region.
        val isPaasCloud = cameraDevInfo.sourceType == ConvertUtil.SOURCE_TYPE_PAAS && videoRecordBean.isCloud
        val userToken = if (isPaasCloud) IotAccessToken.iotAccessToken else cameraDevInfo.userToken

        // The same start seconds fill beginTime, needBeginTime and the file's beginTime and
        // startTime; size becomes null when the string is missing or not an integer.
        val rnDownloadParam = RNBridgeDownloadParam(
            ability = cameraDevInfo.ability,
            camera = "PBCamera",
            channelId = cameraDevInfo.channelId,
            channelName = cameraDevInfo.channelName,
            devLoginName = cameraDevInfo.devLoginName,
            devLoginPassword = cameraDevInfo.devLoginPassword,
            deviceId = cameraDevInfo.deviceId,
            encryptKey = cameraDevInfo.encryptKey,
            encryptMode = cameraDevInfo.encryptMode,
            endTime = endSeconds,
            filePath = tmpRecordVideoPath,
            isCloud = videoRecordBean.isCloud,
            isPlayBackByTime = transform, // 转换
            beginTime = startSeconds, // 开始时间
            needBeginTime = startSeconds,
            platForm = cameraDevInfo.platForm,
            needEndTime = endSeconds, // 结束时间
            recordFiles = mutableListOf(
                RNRecordFile(
                    beginTime = startSeconds,
                    channelId = cameraDevInfo.channelId,
                    deviceId = cameraDevInfo.deviceId,
                    encryptMode = cameraDevInfo.encryptMode,
                    endTime = endSeconds,
                    recordId = videoRecordBean.recordId,
                    recordRegionId = videoRecordBean.recordRegionId.takeIf { isPaasCloud },
                    recordType = videoRecordBean.recordType,
                    size = videoRecordBean.size.orEmpty().toIntOrNull(),
                    startTime = startSeconds,
                    thumbUrl = videoRecordBean.thumbUrl
                )
            ),
            thumbnailPath = tmpRecordThumbnailPath,
            token = cameraDevInfo.token,
            winIndex = cameraDevInfo.index,
            sourceType = cameraDevInfo.sourceType,
            userToken = userToken,
            streamInfo = cameraDevInfo.streamInfo
        )
        rnDownloadParam.trans2LCSDKDownloadJson()
    }.getOrElse { "" }
}

/**
 * Joins the record id with the start time in milliseconds, e.g. id "a1" starting at 5000 ms gives
 * "a1-5000", so one record id at different starts stays distinct.
 */
val VideoRecordBean.recordUniqueId: String
    get() = "$recordId-${startTime.time}"

/**
 * Returns a new bean whose record id goes through changeRecordIdToSubRecordId and whose channel
 * goes through switchBinocularChannelId; the preview bitmap is dropped and the other shown fields
 * are copied.
 */
fun VideoRecordBean.switchBinocular() = VideoRecordBean(
    startTime,
    endTime,
    duration,
    isEvent,
    previewPicBitmap = null,
    thumbUrl = thumbUrl,
    isPlaying = isPlaying,
    recordId = ConvertUtil.changeRecordIdToSubRecordId(recordId),
    recordRegionId = recordRegionId,
    subVideoRecordBean = subVideoRecordBean
).also {
    // Fields the constructor does not take are copied onto the new bean after it is built.
    it.deviceId = deviceId
    it.channelId = switchBinocularChannelId(channelId)
    it.size = size
    it.encryptMode = encryptMode
    it.recordType = recordType
    it.fileLength = fileLength
    it.type = type
    it.isCloud = isCloud
}
// endregion
