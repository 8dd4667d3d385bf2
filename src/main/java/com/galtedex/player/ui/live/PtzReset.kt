/*
 * Puts the tapped menu icon into a looping loading animation and disables it, then passes the PTZ
 * reset request to the shared view model with the channel id as a string.
 */
package com.galtedex.player.ui.live

import com.airbnb.lottie.LottieAnimationView
import com.galtedex.player.bean.res.GetMenuBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VideoLiveMainFragment.ptzReset(bean: GetMenuBean, deviceId: String, multiChannelId: Int, index: Int, position: Int, imgMenu: LottieAnimationView) {
    // Icon changes run on the main thread, and disabling the icon stops further taps on it.
    withContext(Dispatchers.Main){
        imgMenu.setAnimation("lottie_play_sip_loading.json")
        imgMenu.playAnimation()
        imgMenu.loop(true)
        imgMenu.isEnabled=false
    }
    mVideoViewShareModel.handlePTZReset(bean, deviceId, multiChannelId.toString(),"true", index, position)
}
