/*
 * Fills the fragment's shared add request with the current device and channel, then uploads the
 * captured image path through the view model and returns its possibly null result.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise

import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.player.bean.CaptureInfo
import com.galtedex.player.bean.res.AddHousePointBean

class CruiseAddHousePointAction(private val fragment: CruiseAddFragment, private val result: CaptureInfo) :
    suspend () -> AddHousePointBean? {
    override suspend fun invoke(): AddHousePointBean? {
        // Throws NullPointerException if no play info has been received yet.
        fragment.addHousePointReq.deviceId = fragment.mCurrentPlayInfoBean?.deviceId!!
        fragment.addHousePointReq.channelId = fragment.mCurrentPlayInfoBean?.getCollectionPointChannelId().toString()
        return fragment.mCruiseHomeViewModel.addHousePoint(result.path, fragment.requireContext(), fragment.addHousePointReq)
    }
}
