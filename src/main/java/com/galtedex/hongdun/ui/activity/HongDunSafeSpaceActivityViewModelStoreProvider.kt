/*
 * Returns the host activity's ViewModelStore on invocation, so view models built with it are
 * shared with the activity.
 */
package com.galtedex.hongdun.ui.activity

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class HongDunSafeSpaceActivityViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
