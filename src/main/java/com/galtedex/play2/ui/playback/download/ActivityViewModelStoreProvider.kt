/*
 * Exposes the host activity's ViewModelStore as a function value, so view models resolved through
 * it share activity scope.
 */
package com.galtedex.play2.ui.playback.download

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override operator fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
