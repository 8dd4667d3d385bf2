package com.galtedex.player.ui.playback

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStore3(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    /**
     * Same as the other store suppliers: requireActivity throws when the fragment is detached.
     */
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
