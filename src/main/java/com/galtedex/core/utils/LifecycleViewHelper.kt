/*
 * Gives a View its own Lifecycle for observers: it starts CREATED, attach moves it to STARTED,
 * setVisibility reaches RESUMED only while attached, and detach ends it at DESTROYED.
 */
package com.galtedex.core.utils

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

open class LifecycleViewHelper(protected val view: View) : LifecycleOwner {
    private var _attached = false

    val attached get() = _attached

    private val lifecycleRegistry = LifecycleRegistry(this).apply {
        currentState = Lifecycle.State.CREATED
    }

    fun setVisibility(visibility: Int) {
        // Before attach, even a VISIBLE view stays CREATED; any other visibility value drops a
        // started helper back to CREATED.
        lifecycleRegistry.currentState =
            if (visibility == View.VISIBLE && _attached) Lifecycle.State.RESUMED else Lifecycle.State.CREATED
    }

    fun attach() {
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        _attached = true
    }

    fun detach() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        _attached = false
    }

    override val lifecycle: Lifecycle get() = lifecycleRegistry
}
