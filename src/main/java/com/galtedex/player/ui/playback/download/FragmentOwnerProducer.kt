/*
 * Returns the given fragment itself, for use as a lazy owner producer.
 */
package com.galtedex.player.ui.playback.download

import androidx.fragment.app.Fragment

private class FragmentOwnerProducer(val fragment: Fragment) : Function0<Fragment> {
    override fun invoke() = fragment
}
