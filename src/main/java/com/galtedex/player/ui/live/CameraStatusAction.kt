/*
 * Shows a looping loading animation on the menu icon, then asks the shared view model to set the
 * camera state of one device channel.
 */
package com.galtedex.player.ui.live

import com.airbnb.lottie.LottieAnimationView
import com.galtedex.player.bean.res.GetMenuBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VideoLiveMainFragment.cameraStatusAction(
    privacy: Boolean,
    getMenuBean: GetMenuBean,
    deviceId: String,
    channelId: Int,
    index: Int,
    position: Int,
    imgMenu: LottieAnimationView
) {
    // The animation changes a view, so it switches to the main thread first.
    withContext(Dispatchers.Main){
        LoadingAnimationAction(imgMenu)
    }
    // A privacy value of true sends closeCamera "false"; otherwise it sends "true".
    if (privacy) {//打开摄像头
        mVideoViewShareModel.handleSetCameraStatus(
            getMenuBean,
            deviceId,
            "$channelId",
            "closeCamera",
            "false",
            index,
            position
        )
    } else {//关闭摄像头
        mVideoViewShareModel.handleSetCameraStatus(
            getMenuBean,
            deviceId,
            "$channelId",
            "closeCamera",
            "true",
            index,
            position
        )
    }
}
