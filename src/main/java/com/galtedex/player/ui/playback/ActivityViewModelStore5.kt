package com.galtedex.player.ui.playback

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStore5(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    /**
     * Scopes view models to the activity so sibling fragments get the same instance.
     */
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
