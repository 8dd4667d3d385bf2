/*
 * A granted permission loops a loading animation on the menu icon, then starts SIP talk through
 * the fragment's model off the main thread; a denial shows a toast.
 */
package com.galtedex.player.ui

import android.view.View

import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieAnimationView
import com.velvara.permissions.PermissionUtil
import com.galtedex.core.utils.ToastUtils
import com.galtedex.player.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SipTalkPermissionListener(private val imgMenu: View,private val fragment: VideoPlayFragment) :
    PermissionUtil.OnPermissionRequestListener {

    override fun onPermissionSetting(isStartSetting: Boolean) {}

    override fun onPermissionGranted() {
        // Throws ClassCastException unless the view is a LottieAnimationView.
        val imgMenuView = imgMenu as LottieAnimationView
        // The lifecycle-bound scope cancels this work once the fragment's lifecycle is destroyed.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            // View changes need the main thread; handleSipTalk waits until this block returns.
            withContext(Dispatchers.Main) {
                imgMenuView.setAnimation("lottie_play_sip_loading.json")
                imgMenuView.playAnimation()
                imgMenuView.loop(true)
            }
            fragment.mVideoPlayFragmentModel.handleSipTalk()
        }

    }

    override fun onPermissionDenied() {
        ToastUtils.showShortText(
            fragment.activity,
            fragment.getString(R.string.play_module_video_record_permission_failed)
        )
    }


}
