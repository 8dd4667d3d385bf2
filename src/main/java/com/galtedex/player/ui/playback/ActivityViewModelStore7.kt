package com.galtedex.player.ui.playback

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStore7(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    /**
     * Activity-scoped store; looked up lazily at each invocation.
     */
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
