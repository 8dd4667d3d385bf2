package com.galtedex.player.ui

import com.android.business.exception.BusinessException
import com.chad.library.adapter.base2.util.getCalendarFromyyyyMMddhhmmss
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.player.ui.playback.VideoQueryRecordsService
import com.galtedex.player.utils.RestApiForPlaybackUtil

/**
 * Adapts the local record query to the shared pageQuery signature; p5 and p6 are not used here.
 */
internal class LocalRecordPageQuery(val playInfoBean: PlayInfoBean?) : Function8<String?, String?, String?, String?, Boolean, String?, Int, Int, List<VideoRecordBean>?> {
    @Throws(BusinessException::class)
    override fun invoke(p1: String?,
                        p2: String?,
                        p3: String?,
                        p4: String?,
                        p5: Boolean,
                        p6: String?,
                        p7: Int,
                        p8: Int): List<VideoRecordBean>? {
        // p7 and p8 form an inclusive range as "start-end", e.g. p7 = 1 and p8 = 10 give "1-10".
        return RestApiForPlaybackUtil.parseLocalRecordToVideoBean(
                VideoQueryRecordsService.get().queryLocalRecordsV2(playInfoBean?.sourceType, p1, p2, p3, p4
                        , playInfoBean?.userToken, playInfoBean?.channelId != playInfoBean?.getChannelIdForQueryLocalRecord(), "" + p7 + "-" + (p7 + p8 - 1)
                        , (playInfoBean?.ability?.contains("SNDMV") ?: false)
                ),
                p3?.getCalendarFromyyyyMMddhhmmss()
        )
    }
}
