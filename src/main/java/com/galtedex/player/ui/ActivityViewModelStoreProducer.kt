/*
 * Returns the host activity's ViewModelStore on every call; requireActivity throws if the fragment
 * is not attached.
 */
package com.galtedex.player.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
