/*
 * Returns the host activity's ViewModelStore, giving activity scope. requireActivity throws if the
 * fragment is detached.
 */
package com.galtedex.player.ui.playback.download

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class RecordListFragmentActivityStore(private val thisActivityViewModels: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke() = thisActivityViewModels.requireActivity().viewModelStore
}
