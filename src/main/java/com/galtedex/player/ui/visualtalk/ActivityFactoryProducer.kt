/*
 * Lazily supplies the hosting activity's default view model factory; requireActivity throws if the
 * fragment is not attached.
 */
package com.galtedex.player.ui.visualtalk

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProducer(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
