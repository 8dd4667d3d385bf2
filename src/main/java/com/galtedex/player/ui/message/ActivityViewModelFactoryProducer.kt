package com.galtedex.player.ui.message

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProducer(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    /**
     * Returns the default ViewModel factory of the activity hosting the fragment.
     */
    override fun invoke(): ViewModelProvider.Factory {
        // The activity's own factory is used, so instances match those the activity creates;
        // throws when detached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
