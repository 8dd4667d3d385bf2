package com.galtedex.play2.ui.playback.cloud

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Same factory source as the activity itself, keeping creation consistent across fragments.
 */
class ActivityFactoryProvider3(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    /**
     * Invoke lazily after attach; requireActivity throws IllegalStateException before.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
