/*
 * Starts a loading animation on the menu icon, then passes the alarm request to the shared view
 * model.
 */
package com.galtedex.player.ui

import com.airbnb.lottie.LottieAnimationView
import com.galtedex.player.bean.res.GetMenuBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MenuAlarmRequest(
    private val fragment: VideoPlayFragment,
    private val getMenuBean: GetMenuBean,
    private val deviceId: String,
    private val channelId: Int,
    private val index: Int,
    private val position: Int,
    private val imgMenu: LottieAnimationView
) {

    suspend fun run() {
        // View work goes to the main dispatcher; the rest stays on the caller's dispatcher.
        withContext(Dispatchers.Main) {
            LoadingAnimationTask(imgMenu).run()
        }
        // Runs only after the animation block returns; the channel id is sent as text with a fixed
        // "true" flag.
        fragment.mViewShareModel.handleAlarm(
            getMenuBean,
            deviceId,
            channelId.toString(),
            "true",
            index,
            position
        )
    }
}
