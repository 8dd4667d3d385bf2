/*
 * Lets any LifecycleOwner register plain lambdas for the six lifecycle events without writing a
 * DefaultLifecycleObserver subclass. Each callback is optional, and a null one makes its event a
 * no-op.
 */
package com.ralrevel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

fun LifecycleOwner.attach(
    create: (() -> Unit)? = null,
    start: (() -> Unit)? = null,
    resume: (() -> Unit)? = null,
    pause: (() -> Unit)? = null,
    stop: (() -> Unit)? = null,
    destroy: (() -> Unit)? = null
) {
    // addObserver brings the new observer up to the owner's current state, so calling attach after
    // onResume still fires create, start and resume right away. The observer is never removed
    // here.
    this.lifecycle.addObserver(object: DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            create?.invoke()
        }
        override fun onStart(owner: LifecycleOwner) {
            start?.invoke()
        }
        override fun onResume(owner: LifecycleOwner) {
            resume?.invoke()
        }
        override fun onPause(owner: LifecycleOwner) {
            pause?.invoke()
        }
        override fun onStop(owner: LifecycleOwner) {
            stop?.invoke()
        }
        override fun onDestroy(owner: LifecycleOwner) {
            destroy?.invoke()
        }
    })
}
