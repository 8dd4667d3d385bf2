/*
 * Puts the tapped menu icon into a looping loading animation and disables it, then passes the
 * alarm request to the shared view model.
 */
package com.galtedex.player.ui.live

import com.airbnb.lottie.LottieAnimationView
import com.galtedex.player.bean.res.GetMenuBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VideoLiveMainFragment.alarmMenuClick(bean: GetMenuBean, deviceId: String, channelId: Int, index: Int, position: Int, imgMenu: LottieAnimationView) {
    // Lottie view changes must run on the main thread, whatever dispatcher the caller is on.
    withContext(Dispatchers.Main){
        imgMenu.setAnimation("lottie_play_sip_loading.json")
        imgMenu.playAnimation()
        imgMenu.loop(true)
        imgMenu.isEnabled=false
    }
    mVideoViewShareModel.handleAlarm(bean, deviceId, channelId.toString(),"true", index, position)
}
