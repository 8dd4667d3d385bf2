/*
 * Lazily fetches the ViewModelStore of whichever owner the producer returns, calling the producer
 * on each invoke.
 */
package com.galtedex.player.ui.playback.download

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreOwnerProducer(val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStore> {
    override fun invoke() = ownerProducer().viewModelStore
}
