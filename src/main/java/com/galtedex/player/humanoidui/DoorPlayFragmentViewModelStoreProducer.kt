/*
 * Maps an owner-supplying function to one returning that owner's ViewModelStore.
 */
package com.galtedex.player.humanoidui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.functions.Function0

class DoorPlayFragmentViewModelStoreProducer(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        // Calls the owner function anew on each invoke; nothing is cached here.
        return ownerProducer.invoke().viewModelStore
    }
}
