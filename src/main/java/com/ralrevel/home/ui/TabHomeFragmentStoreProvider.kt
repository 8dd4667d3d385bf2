/*
 * Finds the store lazily: each call asks ownerProducer for an owner, then returns that owner's
 * viewModelStore.
 */
package com.ralrevel.home.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class TabHomeFragmentStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
        () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
