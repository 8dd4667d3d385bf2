/*
 * Supplies the host activity's default view model factory, read fresh on each call.
 */
package com.galtedex.play2.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

/**
 * 返回宿主Activity默认的ViewModelProvider.Factory
 */
class VideoFunctionFragmentActivityViewModelsFactory(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // Throws if the fragment is not yet attached to an activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
