/*
 * Wraps a ComponentActivity as a no-argument function returning its ViewModelStore on each call.
 */
package com.galtedex.play2.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class VideoMainActivityViewModelStore(private val activity: ComponentActivity) : kotlin.Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
