/*
 * Lazily supplies the host activity's default ViewModel factory, letting a fragment create
 * activity-scoped ViewModels.
 */
package com.galtedex.play2.ui.playback.sdcard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryGetter(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is detached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
