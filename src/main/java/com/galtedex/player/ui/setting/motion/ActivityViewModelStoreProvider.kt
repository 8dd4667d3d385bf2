/*
 * Hands out the activity's ViewModel store as a function object, read from the activity on every
 * call.
 */
package com.galtedex.player.ui.setting.motion

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val activity: ComponentActivity):
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
