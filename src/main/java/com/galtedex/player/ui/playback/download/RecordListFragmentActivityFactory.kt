/*
 * Returns the host activity's default ViewModel factory on each call. requireActivity throws if
 * the fragment is detached.
 */
package com.galtedex.player.ui.playback.download

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class RecordListFragmentActivityFactory(private val thisActivityViewModels: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke() =
        thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
}
