package com.galtedex.player.ui.setting.motion

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider2(private val activity: ComponentActivity):
    () -> ViewModelProvider.Factory {
    /**
     * Same as the first factory provider: each call returns the activity's default factory.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
