package com.galtedex.player.humanoidui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DoorPlayFragmentViewModelStoreProducer(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
) : Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {

    /**
     * Looks up the owner on every call, so the store is read when requested rather than fixed when
     * this producer is built.
     */
    override fun invoke(): ViewModelStore {
        return ownerProducer.invoke().viewModelStore
    }
}
