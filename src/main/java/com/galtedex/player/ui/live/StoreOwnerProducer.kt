/*
 * Calls a wrapped owner producer and returns that owner's ViewModelStore.
 */
package com.galtedex.player.ui.live

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.functions.Function0

class StoreOwnerProducer(private val ownerProducer: Function0<*>) : Function0<ViewModelStore> {
    /**
     * Throws ClassCastException if the produced object is not a ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStore = (this.ownerProducer() as ViewModelStoreOwner).viewModelStore
}
