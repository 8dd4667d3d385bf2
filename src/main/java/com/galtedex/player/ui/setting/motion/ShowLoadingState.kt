/*
 * Suspending wrapper that calls the activity's showLoading.
 */
package com.galtedex.player.ui.setting.motion

internal suspend fun PersonMotionActivity.showLoadingState() {
    showLoading()
}
