/*
 * Adds a cruise point for the device channel through the cruise view model, sending the screenshot
 * path together with the popup's request object.
 */
package com.galtedex.play2.ui.live.cruise

import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.play2.bean.CaptureInfo
import com.galtedex.play2.bean.res.AddHousePointBean

/**
 * 新增巡航点位。
 */
class AddHousePointAction(
    /** 视图。 */
    private val view: CruiseAddPopupView,
    /** 播放实体。 */
    private val entity: DevicePlayEntity,
    /** 截图信息。 */
    private val info: CaptureInfo
) {
    /**
     * 新增巡航点位。
     */
    suspend operator fun invoke(): AddHousePointBean? {
        return view.mCruiseHomeViewModel.addHousePoint(
            path = info.path,
            context = view.context,
            addHousePointReq = view.addHousePointReq.apply {
                // The view's request object is changed in place, so it keeps these ids afterwards;
                // a null id becomes an empty string.
                deviceId = entity.deviceId ?: ""
                channelId = entity.getChannelIdForQueryLocalRecord() ?: ""
                entity.getCollectionPointChannelId()
            }
        )
    }
}
