/*
 * Maps a play-status string for one window to overlay visibility changes and view model playback
 * calls; a null or unrecognised status does nothing.
 */
package com.galtedex.player.ui.setting.motion

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.galtedex.player.utils.PlayStatusViewOnMotionUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun PersonMotionActivity.handlePlayStatus(s: String?,winIndex: Int) {
    when(s){
        "SLEEP"->{
            // When get() yields null, the overlay calls are skipped but playVideo still runs.
            PlayStatusViewOnMotionUtil.get()?.showDeviceSleepView(winIndex, View.GONE)
            PlayStatusViewOnMotionUtil.get()?.showDeviceRewakeView(winIndex, View.VISIBLE)
            mViewModel.playVideo()
        }
        "WILLSLEEP"->{
            // Only this branch is posted to the main dispatcher, so its overlay change and stop
            // run after this function returns.
            lifecycleScope.launch(Dispatchers.Main) {
                PlayStatusViewOnMotionUtil.get()?.showDeviceSleepView(winIndex, View.VISIBLE)
                mViewModel.stopPlayVideo()
            }
        }
        "REWAKE"->{
            mViewModel.reWakePlayer()
            PlayStatusViewOnMotionUtil.get()?.showDeviceWillSleepView(winIndex, View.GONE, View.VISIBLE)
        }
        "PRIVACY"->{
            PlayStatusViewOnMotionUtil.get()?.showPrivacyView(winIndex, View.GONE)
            mViewModel.playVideo()
            mViewModel.handleWindowPrivacy()
        }
        "KEYERROR"->{
            showVerifyPopup()
        }
    }
}
