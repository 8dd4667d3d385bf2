/*
 * Supplies the host activity's default ViewModel factory on each call, for creating view models at
 * activity scope.
 */
package com.galtedex.play2.ui.playback.cloud

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
