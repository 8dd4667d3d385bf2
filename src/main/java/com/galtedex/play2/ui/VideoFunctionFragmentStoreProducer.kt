/*
 * Resolves the owner lazily on each call and returns its view model store.
 */
package com.galtedex.play2.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class VideoFunctionFragmentStoreProducer(
    private val ownerProducer: Function0<@JvmSuppressWildcards Any>
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        // Throws ClassCastException if the produced value is not a ViewModelStoreOwner.
        val owner = ownerProducer.invoke() as ViewModelStoreOwner
        return owner.viewModelStore
    }
}
