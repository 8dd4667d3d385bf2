package com.galtedex.player.ui.message

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * Returns the ViewModelStore of the activity hosting the fragment.
     */
    override fun invoke(): ViewModelStore {
        // requireActivity throws IllegalStateException when the fragment is detached, so invoke
        // only while attached.
        return fragment.requireActivity().viewModelStore
    }
}
