/*
 * Hands out the activity's default ViewModel factory as a function object, read from the activity
 * on every call.
 */
package com.galtedex.player.ui.setting.motion

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val activity: ComponentActivity):
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
