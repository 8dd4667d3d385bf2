package com.galtedex.player.ui.message

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    /**
     * Returns the ViewModelStore of the owner supplied by [ownerProducer].
     */
    override fun invoke(): ViewModelStore {
        // The owner is fetched on each call, so resolution happens lazily, not at construction.
        return ownerProducer().viewModelStore
    }
}
