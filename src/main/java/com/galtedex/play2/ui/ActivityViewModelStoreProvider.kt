/*
 * Hands out the hosting activity's ViewModelStore, so ViewModels kept there are shared with that
 * activity.
 */
package com.galtedex.play2.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
