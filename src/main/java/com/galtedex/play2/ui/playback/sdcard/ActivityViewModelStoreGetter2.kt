package com.galtedex.play2.ui.playback.sdcard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Same as ActivityViewModelStoreGetter. It throws if the fragment is not attached.
 */
class ActivityViewModelStoreGetter2(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
