package com.galtedex.play2.ui.playback.sdcard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Same as ActivityViewModelFactoryGetter. It throws if the fragment is not attached.
 */
class ActivityViewModelFactoryGetter2(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
