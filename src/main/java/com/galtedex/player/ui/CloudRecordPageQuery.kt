package com.galtedex.player.ui

import com.android.business.exception.BusinessException
import com.chad.library.adapter.base2.util.getCalendarFromyyyyMMddhhmmss
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.player.ui.playback.VideoQueryRecordsService
import com.galtedex.player.utils.RestApiForPlaybackUtil

/**
 * Adapts the cloud record query to the shared pageQuery signature; p5, p6 and p7 are not used
 * here.
 */
internal class CloudRecordPageQuery(val playInfoBean: PlayInfoBean?) :
    Function8<String?, String?, String?, String?, Boolean, String?, Int, Int, List<VideoRecordBean>?> {
    @Throws(BusinessException::class)
    override fun invoke(
        p1: String?,
        p2: String?,
        p3: String?,
        p4: String?,
        p5: Boolean,
        p6: String?,
        p7: Int,
        p8: Int
    ): List<VideoRecordBean>? {
        // The first flag is true when multiFlag is false or playInfoBean is null. The p3 string is
        // parsed into a Calendar for the result conversion.
        return RestApiForPlaybackUtil.parseCloudRecordToVideoBean(
            VideoQueryRecordsService.get()
                .queryCloudRecords(
                    !(playInfoBean?.multiFlag ?: false),
                    playInfoBean?.sourceType,
                    p1,
                    p2,
                    p3,
                    p4,
                    playInfoBean?.userToken,
                    (playInfoBean?.channelId != playInfoBean?.getChannelIdForQueryLocalRecord()),
                    p8
                ), p3?.getCalendarFromyyyyMMddhhmmss()
        )
    }
}
