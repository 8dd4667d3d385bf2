package com.galtedex.player.ui.playback

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactory8(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    /**
     * Activity default factory, paired with an activity-scoped store.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
