/*
 * Lazily returns the host activity's ViewModelStore, so a fragment can share view models scoped to
 * that activity.
 */
package com.galtedex.play2.ui.playback

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
