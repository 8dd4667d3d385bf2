package com.galtedex.player.ui

import com.android.business.exception.BusinessException
import com.chad.library.adapter.base2.util.getCalendarFromyyyyMMddhhmmss
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.player.ui.playback.VideoQueryRecordsService
import com.galtedex.player.utils.RestApiForPlaybackUtil

/**
 * Adapts the cloud record query to the shared pageQuery signature; isPaasDevice, token and start
 * are not used here.
 */
internal class CloudRecordPageQuery(val playInfoBean: PlayInfoBean?) :
    Function8<String?, String?, String?, String?, Boolean, String?, Int, Int, List<VideoRecordBean>?> {
    @Throws(BusinessException::class)
    override fun invoke(
        deviceId: String?,
        channelId: String?,
        beginTime: String?,
        endTime: String?,
        isPaasDevice: Boolean,
        token: String?,
        start: Int,
        pageSize: Int
    ): List<VideoRecordBean>? {
        // The first flag is true when multiFlag is false or playInfoBean is null. The beginTime
        // string is parsed into a Calendar for the result conversion.
        return RestApiForPlaybackUtil.parseCloudRecordToVideoBean(
            VideoQueryRecordsService.get()
                .queryCloudRecords(
                    !(playInfoBean?.multiFlag ?: false),
                    playInfoBean?.sourceType,
                    deviceId,
                    channelId,
                    beginTime,
                    endTime,
                    playInfoBean?.userToken,
                    (playInfoBean?.channelId != playInfoBean?.getChannelIdForQueryLocalRecord()),
                    pageSize
                ), beginTime?.getCalendarFromyyyyMMddhhmmss()
        )
    }
}
