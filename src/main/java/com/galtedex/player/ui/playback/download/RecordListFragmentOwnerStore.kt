/*
 * Calls ownerProducer on every invoke, so the owner is resolved lazily before its ViewModelStore
 * is returned.
 */
package com.galtedex.player.ui.playback.download

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class RecordListFragmentOwnerStore(private val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStore> {
    override fun invoke() = ownerProducer().viewModelStore
}
