/*
 * Lazily yields the host activity's default ViewModel factory, for activity-scoped ViewModels
 * requested from a fragment.
 */
package com.galtedex.player.ui.playback.download

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityViewModelFactoryProducer(val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
