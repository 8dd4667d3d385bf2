/*
 * Extension delegates that create a ViewBinding for an Activity, Fragment or DialogFragment the
 * first time it is read. Activity and DialogFragment bindings are inflated from layoutInflater and
 * kept for the owner's life. Fragment bindings bind the existing view and are dropped when the
 * view lifecycle is destroyed.
 */
package com.ralrevel.viewbinding

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.LazyThreadSafetyMode
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * viewbinding委托扩展
 */

fun <T : ViewBinding> Activity.viewBinding(factory: (LayoutInflater) -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { factory(layoutInflater) }

fun <T : ViewBinding> Fragment.viewBinding(
    factory: (View) -> T
): ReadOnlyProperty<Fragment, T> = object : ReadOnlyProperty<Fragment, T>, DefaultLifecycleObserver {

    // Cached binding for the current fragment view; null before the first read and after the view
    // is destroyed.
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        // requireView throws if read before onCreateView returns or after the view is gone.
        val viewBinding = factory(requireView())
        val lifecycle = viewLifecycleOwner.lifecycle
        // The binding is cached and the observer registered only when the view lifecycle is not
        // DESTROYED; otherwise a fresh binding is returned on every read.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            lifecycle.addObserver(this)
            this.binding = viewBinding
        }
        return viewBinding
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Clearing here makes the next read bind the new view when the fragment view is recreated.
        binding = null
    }
}

fun <V : ViewBinding> DialogFragment.viewBinding(factory: (LayoutInflater) -> V): Lazy<V> =
    lazy(LazyThreadSafetyMode.NONE) {
        factory(layoutInflater)
    }
