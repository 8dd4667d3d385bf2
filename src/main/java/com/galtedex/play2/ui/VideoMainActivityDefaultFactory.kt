/*
 * Wraps a ComponentActivity as a no-argument function returning its default
 * ViewModelProvider.Factory on each call.
 */
package com.galtedex.play2.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class VideoMainActivityDefaultFactory(private val activity: ComponentActivity) :
        kotlin.Function0<ViewModelProvider.Factory> {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
