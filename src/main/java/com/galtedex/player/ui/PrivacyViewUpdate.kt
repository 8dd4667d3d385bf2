/*
 * Hides one window's privacy overlay, skipped if the utility instance is null, then notifies the
 * fragment's model.
 */
package com.galtedex.player.ui

import android.view.View

import com.galtedex.player.utils.PlayStatusViewUtil

class PrivacyViewUpdate(private val winIndex: Int, private val fragment: VideoPlayFragment) {

    fun run() {
        PlayStatusViewUtil.get()?.showPrivacyView(winIndex, View.GONE)
        fragment.mVideoPlayFragmentModel.handleWindowPrivacy()
    }
}
