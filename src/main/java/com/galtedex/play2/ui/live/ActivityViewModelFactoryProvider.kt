/*
 * Hands out the hosting activity's default ViewModel factory on demand, for building view models
 * scoped to that activity.
 */
package com.galtedex.play2.ui.live

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
