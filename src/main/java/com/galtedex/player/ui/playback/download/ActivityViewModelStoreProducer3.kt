package com.galtedex.player.ui.playback.download

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Second activity-scoped store producer, for another shared view model.
 */
private class ActivityViewModelStoreProducer3(val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
