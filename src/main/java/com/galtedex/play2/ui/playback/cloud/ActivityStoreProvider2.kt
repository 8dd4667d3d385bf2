package com.galtedex.play2.ui.playback.cloud

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * View models stored here outlive this fragment and live until the activity clears its store.
 */
class ActivityStoreProvider2(private val fragment: Fragment) :
    () -> ViewModelStore {
    /**
     * Requires an attached fragment; requireActivity throws when detached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
