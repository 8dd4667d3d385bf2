/*
 * Resolves a ViewModelStore on demand, calling the supplied producer on every invoke so the store
 * comes from whichever owner it returns then.
 */
package com.galtedex.play2.ui.playback.download

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider(
  private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore =
    ownerProducer.invoke().viewModelStore
}
