/*
 * When invoked, returns the host activity's default ViewModel factory; requireActivity throws if
 * the fragment is detached.
 */
package com.galtedex.hongdun.ui.activity

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class HongDunSafeSpaceActivityViewModelFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
