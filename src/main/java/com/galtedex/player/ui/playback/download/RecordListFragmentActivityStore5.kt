package com.galtedex.player.ui.playback.download

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Returns the host activity's ViewModelStore so view models are activity-scoped. It throws if the
 * fragment is detached.
 */
class RecordListFragmentActivityStore5(private val thisActivityViewModels: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke() = thisActivityViewModels.requireActivity().viewModelStore
}
