package com.galtedex.player.ui.playback

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactory4(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    /**
     * Returns the activity's default factory; must be called only while attached.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
