package com.galtedex.player.ui.playback.download

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityViewModelFactoryProducer4(val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    /**
     * Activity default factory paired with the second activity-scoped store.
     */
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
