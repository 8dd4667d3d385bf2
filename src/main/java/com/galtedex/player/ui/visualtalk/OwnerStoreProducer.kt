/*
 * Casts whatever the owner producer returns to ViewModelStoreOwner and returns that owner's store;
 * a result that is not an owner throws ClassCastException.
 */
package com.galtedex.player.ui.visualtalk

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProducer(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val owner = ownerProducer() as ViewModelStoreOwner
        return owner.viewModelStore
    }
}
