/*
 * Returns the host activity's ViewModelStore, so view models kept through it are shared by that
 * activity's fragments.
 */
package com.ralrevel.home.ui.group

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreGetter(
    private val fragment: Fragment,
) : () -> ViewModelStore {

    override fun invoke() = fragment.requireActivity().viewModelStore
}
