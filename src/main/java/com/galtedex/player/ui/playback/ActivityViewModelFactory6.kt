package com.galtedex.player.ui.playback

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactory6(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    /**
     * Requires an attached fragment, because requireActivity throws otherwise.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
