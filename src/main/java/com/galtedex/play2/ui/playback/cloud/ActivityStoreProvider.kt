/*
 * Supplies the host activity's ViewModelStore on each call, so view models outlive the fragment.
 */
package com.galtedex.play2.ui.playback.cloud

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider(private val fragment: Fragment) :
    () -> ViewModelStore {
    /**
     * requireActivity throws while the fragment is detached, so invoke only after attachment.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
