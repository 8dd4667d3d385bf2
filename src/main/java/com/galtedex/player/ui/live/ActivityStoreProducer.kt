/*
 * Lazily returns the host activity's ViewModelStore, so ViewModels obtained through it are shared
 * with the activity rather than tied to one fragment.
 */
package com.galtedex.player.ui.live

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

import kotlin.jvm.functions.Function0

class ActivityStoreProducer(private val thisActivityViewModels: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = thisActivityViewModels.requireActivity().viewModelStore
}
