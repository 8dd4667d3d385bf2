/*
 * Adapts a local (on-device) recording query to the eight-argument page-query function type used
 * by the day-slice loader. It fetches one page through queryLocalRecordsV2 and converts the reply
 * with parseLocalRecordToVideoBean, anchored on the parsed begin time.
 */
package unnamed

import com.android.business.exception.BusinessException
import com.chad.library.adapter.base2.util.getCalendarFromyyyyMMddhhmmss
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.play2.ui.playback.download.util.RestApiForPlaybackUtil
import com.galtedex.play2.ui.playback.download.util.VideoQueryRecordsService

/**
 * The token, source type, channel-switch flag and SNDMV support all come from devicePlayEntity. A
 * null entity or a null ability sends a null token and supportSNDMV false.
 */
class LocalRecordPageQuery (val  devicePlayEntity:DevicePlayEntity?):(String,String, String,String,Boolean,String,Int,Int)->List<VideoRecordBean>{
    /**
     * queryRange is an inclusive index range built from pageIndex and pageSize. For example,
     * pageIndex 0 with pageSize 600 (the value the slice loader passes) gives "0-599".
     */
    @Throws(BusinessException::class)
    override fun invoke(deviceId: String,
                        channelId: String,
                        beginTime: String,
                        endTime: String,
                        isPaasDevice: Boolean,
                        token: String,
                        pageIndex: Int,
                        pageSize: Int): List<VideoRecordBean> = RestApiForPlaybackUtil.parseLocalRecordToVideoBean(
        VideoQueryRecordsService.get().queryLocalRecordsV2(
            sourceType = devicePlayEntity?.sourceType,
            deviceId = deviceId,
            channelId = channelId,
            beginTime = beginTime,
            endTime = endTime,
            token = devicePlayEntity?.playInfo?.userToken,
            switchChannelIdInfo = devicePlayEntity?.channelId!=devicePlayEntity?.getChannelIdForQueryLocalRecord(),
            queryRange = "$pageIndex"+"-${pageIndex + pageSize - 1}",
            supportSNDMV =devicePlayEntity?.ability?.contains("SNDMV")?:false),beginTime?.getCalendarFromyyyyMMddhhmmss())
}
