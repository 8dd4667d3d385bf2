/*
 * Lazily returns the host activity's default ViewModel factory; requireActivity throws if the
 * fragment is not attached when invoked.
 */
package com.galtedex.play2.ui.playback

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
