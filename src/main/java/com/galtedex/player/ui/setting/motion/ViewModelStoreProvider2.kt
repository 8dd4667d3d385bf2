package com.galtedex.player.ui.setting.motion

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider2(private val activity: ComponentActivity):
    () -> ViewModelStore {
    /**
     * Same as the first store provider; both share one activity store.
     */
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
