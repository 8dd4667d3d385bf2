package com.galtedex.play2.ui.playback.download

import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.ralrevel.constant.IotAccessToken
import com.galtedex.play2.ui.playback.download.beans.RNBridgeDownloadParam
import com.galtedex.play2.ui.playback.download.beans.RNRecordFile
import com.galtedex.play2.ui.playback.download.beans.trans2LCSDKDownloadJson
import com.galtedex.play2.util.ConvertUtil
import com.galtedex.play2.util.live.switchBinocularChannelId
import kotlin.math.max
import kotlin.math.min

/**
 * Builds the download request JSON for one selected record span; any exception yields an empty
 * string, so callers must treat "" as failure.
 */
fun CameraVideoRecord.createDownloadJson(
    isUseCache: Boolean? = false
): String {
    return try {
        val (deviceRecordInfo, videoRecordBean) = this
        // Epoch milliseconds are cut to whole seconds, for example 1700000000999 becomes
        // 1700000000.
        val startTime = (videoRecordBean.startTime.time / 1000).toInt()
        val endTime = (videoRecordBean.endTime.time / 1000).toInt()
        val devAbility = deviceRecordInfo.deviceEntity?.ability
        val isFileNamePlaybackDevice = devAbility?.contains("PlaybackByFilename") == true
        val cloudPlayFlag = deviceRecordInfo.playInfo?.sourceType == ConvertUtil.SOURCE_TYPE_PAAS && videoRecordBean.isCloud
        // Cloud records from a PaaS source use the IoT access token, and all others use the play
        // info's user token.
        val token = if (cloudPlayFlag) {
            IotAccessToken.getIotAccessToken()
        } else {
            deviceRecordInfo.playInfo?.userToken
        }
        val fileList = arrayListOf<RNRecordFile>()
        // records must be in ascending start-time order
        val mergeRecordList =
            videoRecordBean.videoRecordBeans.let {
                // Only the first two entries are compared, so a list sorted descending is reversed
                // and any other order is kept as given.
                if (it.size > 1 && it.first().startTime.time > it[1].startTime.time)
                    videoRecordBean.videoRecordBeans.reversed().toMutableList() else it
            }
        // first() and last() throw on an empty list, and the catch turns that into "".
        val lastRecordBeanEndTime = (mergeRecordList.last().endTime.time / 1000).toInt()
        // The last segment counts as a partial segment when it ends before the span's end second
        // or is a clip, and this is passed on as isSeg.
        val lastIsLocalSeg = lastRecordBeanEndTime != endTime || mergeRecordList.last().isClipRecord == true
        val selectStartTime = max(startTime, (mergeRecordList.first().startTime.time / 1000).toInt())
        var selectedEndTime = min(endTime, (mergeRecordList.last().endTime.time / 1000).toInt())
        mergeRecordList.forEach {
            var recordSegStartTime = (it.startTime.time / 1000).toInt()
            var recordSegEndTime = (it.endTime.time / 1000).toInt()
            // For segments crossing the span start, originTime replaces the start second, and for
            // those crossing the end, it replaces the end second; if originTime is null, the
            // segment's own bound is kept.
            if (it.isAcrossStartTime) {
                val actualStartTimeLong = it.originTime
                if (actualStartTimeLong != null) {
                    recordSegStartTime = (actualStartTimeLong.time / 1000).toInt()
                }
            }
            if (it.isAcrossEndTime) {
                val actualEndTimeLong = it.originTime
                if (actualEndTimeLong != null) {
                    recordSegEndTime = (actualEndTimeLong.time / 1000).toInt()
                }
            }
            // A size that is not a valid Int, including one past Int range, becomes null rather
            // than failing the whole request.
            val fileSize = it.size?.toIntOrNull()
            fileList.add(
                RNRecordFile(
                    startTime = recordSegStartTime,
                    channelId = deviceRecordInfo.channelId?.toInt(),
                    deviceId = deviceRecordInfo.deviceEntity?.deviceId,
                    encryptMode = deviceRecordInfo.deviceEntity?.encryptMode,
                    endTime = recordSegEndTime,
                    recordId = it.recordId,
                    recordRegionId = if (cloudPlayFlag) it.recordRegionId else null,
                    recordType = it.recordType,
                    size = fileSize,
                    vstartTime = selectStartTime,
                    thumbnailPath = it.thumbUrl
                )
            )
        }
        // The overall window uses selectStartTime and selectedEndTime, clamped to the first and
        // last segment, while each file keeps its own bounds.
        trans2LCSDKDownloadJson(
            RNBridgeDownloadParam(
                downloadDeviceType = deviceRecordInfo.deviceEntity?.ability,
                startTime = selectStartTime,
                word = "PBCamera",
                channelId = deviceRecordInfo.channelId?.toInt(),
                channelName = deviceRecordInfo.channelName,
                userName = deviceRecordInfo.playInfo?.devLoginName,
                password = deviceRecordInfo.playInfo?.devLoginPassword,
                deviceId = deviceRecordInfo.deviceEntity?.deviceId,
                playDeviceId = deviceRecordInfo.deviceEntity?.deviceId,
                encryptMode = deviceRecordInfo.deviceEntity?.encryptMode,
                endTime = selectedEndTime,
                recordThumbnailPath = tmpRecordVideoPath,
                isEvent = 0,
                isCloud = videoRecordBean.isCloud,
                isCache = if (isUseCache == true) 1 else 0,
                isFileNamePlaybackDevice = !isFileNamePlaybackDevice,
                sointFrame = 0,
                vstartTime = 0,
                selectStartTime = selectStartTime,
                selectEndTime = selectedEndTime,
                publicPlatformType = deviceRecordInfo.deviceEntity?.platForm,
                fileRecordList = fileList,
                playRecordThumb = tmpRecordThumbnailPath,
                playToken = deviceRecordInfo.deviceEntity?.playToken,
                winIndex = deviceRecordInfo.winIndex,
                enableMuxerToMp4 = !videoRecordBean.isCloud,
                isSeg = lastIsLocalSeg,
                sourceType = deviceRecordInfo.playInfo?.sourceType,
                token = token,
                streamInfo = deviceRecordInfo.playInfo?.streamInfo
            )
        )
    } catch (e: Throwable) {
        ""
    }
}

/**
 * The key joins recordId with the start and end milliseconds, so the same recordId over different
 * spans gives different keys.
 */
val VideoRecordBean.recordUniqueId: String
    get() = "${recordId}-${startTime.time}-${endTime.time}"

/**
 * Copies the record with the binocular sub recordId and the switched channelId, keeping all other
 * fields.
 */
fun VideoRecordBean.switchBinocular(): VideoRecordBean {
    return VideoRecordBean(
        startTime = startTime,
        endTime = endTime,
        duration = duration,
        isEvent = isEvent,
        null,
        thumbUrl = thumbUrl,
        isPlaying = isPlaying,
        recordId = ConvertUtil.changeRecordIdToSubRecordId(recordId),
        recordRegionId = recordRegionId,
        subVideoRecordBean = subVideoRecordBean
    ).also {
        it.deviceId = deviceId
        it.channelId = switchBinocularChannelId(channelId)
        it.size = size
        it.encryptMode = encryptMode
        it.recordType = recordType
        it.fileLength = fileLength
        it.type = type
        it.isCloud = isCloud
    }
}
