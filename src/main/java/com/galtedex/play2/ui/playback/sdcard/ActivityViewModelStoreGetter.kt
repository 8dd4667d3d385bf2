/*
 * Lazily supplies the host activity's ViewModelStore, so ViewModels stored there outlive the
 * fragment.
 */
package com.galtedex.play2.ui.playback.sdcard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreGetter(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
