/*
 * Tells the shared view model to show the live PTZ root fragment.
 */
package com.galtedex.player.ui.live

suspend fun  VideoLiveMainFragment.showLivePtzAction(){
    mVideoViewShareModel.showLivePTZRootFragment(true)
}
