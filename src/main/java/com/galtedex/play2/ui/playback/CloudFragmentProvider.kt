/*
 * Supplies a new PlayBackCloudFragment on each call, as a zero-argument function object.
 */
package com.galtedex.play2.ui.playback

import com.galtedex.play2.ui.playback.cloud.PlayBackCloudFragment

internal object CloudFragmentProvider : () -> PlayBackCloudFragment {
    override fun invoke(): PlayBackCloudFragment = PlayBackCloudFragment()
}
