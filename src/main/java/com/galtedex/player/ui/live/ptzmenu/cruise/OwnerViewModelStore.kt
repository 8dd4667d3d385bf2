/*
 * Returns the store of whichever owner the producer yields at call time.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

fun CruiseAddFragment.storeOf(ownerProducer: () -> ViewModelStoreOwner): ViewModelStore {
    return ownerProducer().viewModelStore
}
