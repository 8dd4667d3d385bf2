/*
 * Shows a looping loading animation on the menu icon, then asks the shared view model to flip one
 * channel's white light.
 */
package com.galtedex.player.ui.live

import com.airbnb.lottie.LottieAnimationView
import com.galtedex.player.bean.res.GetMenuBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VideoLiveMainFragment.WhiteLightAction(
    getMenuBean: GetMenuBean,
    deviceId: String,
    channelId: Int,
    index: Int,
    position: Int,
    imgMenu: LottieAnimationView
) {
    // Switches to the main thread because it changes a view.
    withContext(Dispatchers.Main){
        WhiteLightLoadingAnimationAction(imgMenu)
    }
    // The current isWhiteLight value picks the opposite: false sends "true", and true sends
    // "false".
    if (!getMenuBean.playInfoBean.isWhiteLight) {//未开启白光
        mVideoViewShareModel.handleWhiteLight(
            getMenuBean,
            deviceId,
            "$channelId",
            "whiteLight",
            "true",
            index,
            position
        )
    } else {//关闭白光
        mVideoViewShareModel.handleWhiteLight(
            getMenuBean,
            deviceId,
            "$channelId",
            "whiteLight",
            "false",
            index,
            position
        )
    }

}
