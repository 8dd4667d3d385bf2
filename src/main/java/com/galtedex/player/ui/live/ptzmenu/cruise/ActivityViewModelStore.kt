/*
 * Returns the activity's store, so view models resolved through it are shared with the activity.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise

import androidx.lifecycle.ViewModelStore

/**
 * 和Activity进行viewmodel通信
 */
fun CruiseAddFragment.activityViewModelStore(): ViewModelStore {
    return requireActivity().viewModelStore
}
