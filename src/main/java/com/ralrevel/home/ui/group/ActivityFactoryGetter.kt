/*
 * Supplies the host activity's default ViewModel factory, so view models can be built at activity
 * scope; requireActivity throws if the fragment is detached.
 */
package com.ralrevel.home.ui.group

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryGetter(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {

    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
