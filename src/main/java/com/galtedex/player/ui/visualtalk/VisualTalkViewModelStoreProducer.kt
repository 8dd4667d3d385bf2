/*
 * Turns a supplier of ViewModelStoreOwner into a supplier of ViewModelStore.
 */
package com.galtedex.player.ui.visualtalk

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 从 [ownerProducer] 提供的 owner 中取出 ViewModelStore。
 */
class VisualTalkViewModelStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    /**
     * Calls ownerProducer on every invoke, so the owner is looked up only when a store is needed.
     */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
