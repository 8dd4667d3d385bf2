/*
 * Each call returns the default ViewModel factory of the fragment's host activity; requireActivity
 * fails if the fragment is detached.
 */
package com.ralrevel.home.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class TabHomeFragmentActivityFactory(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
