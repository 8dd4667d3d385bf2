/*
 * Each call returns the default ViewModel factory of the activity hosting the fragment, so
 * ViewModels can be shared at activity scope.
 */
package com.galtedex.player.ui.playback

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProducer(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
