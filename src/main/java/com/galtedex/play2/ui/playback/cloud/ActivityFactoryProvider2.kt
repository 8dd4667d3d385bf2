package com.galtedex.play2.ui.playback.cloud

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Returns the host activity's default factory; pairs with an activity-scoped store.
 */
class ActivityFactoryProvider2(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    /**
     * Must be invoked only while attached, since requireActivity throws otherwise.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
