/*
 * Turns one page request for a device's locally stored recordings into a call to
 * VideoQueryRecordsService.get().queryLocalRecordsV2, then converts the raw result into
 * VideoRecordBean entries with RestApiForPlaybackUtil. Source type, user token and the SNDMV
 * ability flag come from the optional playInfoBean, and each falls back to null or false when it
 * is null.
 */
package com.galtedex.player.ui

import com.android.business.exception.BusinessException
import com.chad.library.adapter.base2.util.getCalendarFromyyyyMMddhhmmss
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.player.ui.playback.VideoQueryRecordsService
import com.galtedex.player.utils.RestApiForPlaybackUtil

/**
 * Adapts the local record query to the shared pageQuery signature; isPaasDevice and token are not
 * used here.
 */
internal class LocalRecordPageQuery(val playInfoBean: PlayInfoBean?) : Function8<String?, String?, String?, String?, Boolean, String?, Int, Int, List<VideoRecordBean>?> {
    /**
     * The channel flag compares playInfoBean.channelId with getChannelIdForQueryLocalRecord();
     * when playInfoBean is null both sides are null, so the flag is false.
     */
    @Throws(BusinessException::class)
    override fun invoke(deviceId: String?,
                        channelId: String?,
                        beginTime: String?,
                        endTime: String?,
                        isPaasDevice: Boolean,
                        token: String?,
                        start: Int,
                        pageSize: Int): List<VideoRecordBean>? {
        // start and pageSize form an inclusive range as "start-end", e.g. start = 1 and pageSize = 10
        // give "1-10".
        return RestApiForPlaybackUtil.parseLocalRecordToVideoBean(
                VideoQueryRecordsService.get().queryLocalRecordsV2(playInfoBean?.sourceType, deviceId, channelId, beginTime, endTime
                        , playInfoBean?.userToken, playInfoBean?.channelId != playInfoBean?.getChannelIdForQueryLocalRecord(), "" + start + "-" + (start + pageSize - 1)
                        , (playInfoBean?.ability?.contains("SNDMV") ?: false)
                ),
                beginTime?.getCalendarFromyyyyMMddhhmmss()
        )
    }
}
