/*
 * Adapts a cloud-recording query to the eight-argument page-query function type that the day-slice
 * loader calls. It fetches records with VideoQueryRecordsService.queryCloudRecords and converts
 * them with parseCloudRecordToVideoBean, using the parsed begin time as the anchor calendar.
 */
package unnamed

import com.android.business.exception.BusinessException
import com.chad.library.adapter.base2.util.getCalendarFromyyyyMMddhhmmss
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.play2.ui.playback.download.util.RestApiForPlaybackUtil
import com.galtedex.play2.ui.playback.download.util.VideoQueryRecordsService

/**
 * The device-specific inputs come from devicePlayEntity, not from the call arguments. The token
 * sent is playInfo.userToken. The first flag is true unless the entity reports
 * isMultiCameraDevice, so a null entity counts as single-camera.
 */
class CloudRecordPageQuery (val  devicePlayEntity:DevicePlayEntity?):(String,String, String,String,Boolean,String,Int,Int)->List<VideoRecordBean>{
    /**
     * The channel-switch flag is true when the entity's channelId differs from
     * getChannelIdForQueryLocalRecord(). With a null entity both sides are null, so the flag is
     * false.
     */
    @Throws(BusinessException::class)
    override fun invoke(deviceId: String,
                        channelId: String,
                        beginTime: String,
                        endTime: String,
                        isPaasDevice: Boolean,
                        token: String,
                        pageIndex: Int,
                        pageSize: Int): List<VideoRecordBean> = RestApiForPlaybackUtil.parseCloudRecordToVideoBean(
            VideoQueryRecordsService.get().queryCloudRecords(
            !(devicePlayEntity?.isMultiCameraDevice ?:false),
            devicePlayEntity?.sourceType,
                deviceId,channelId,beginTime,endTime,devicePlayEntity?.playInfo?.userToken, devicePlayEntity?.channelId!=devicePlayEntity?.getChannelIdForQueryLocalRecord(),pageSize),beginTime?.getCalendarFromyyyyMMddhhmmss())
}
