/*
 * Lazily yields the host activity's ViewModelStore; requireActivity throws if the fragment is
 * detached when invoked.
 */
package com.galtedex.player.ui.playback.download

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreProducer(val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
