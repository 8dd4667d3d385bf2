/*
 * Lazily returns the host activity's default ViewModel factory; requireActivity throws if the
 * fragment is detached when this is invoked.
 */
package com.galtedex.player.ui.live

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.functions.Function0

class ActivityFactoryProducer(private val thisActivityViewModels: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
}
