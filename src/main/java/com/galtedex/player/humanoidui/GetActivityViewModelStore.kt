/*
 * Returns the hosting activity's ViewModelStore. requireActivity throws when detached.
 */
package com.galtedex.player.humanoidui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

inline fun Fragment.getActivityViewModelStore(): ViewModelStore =
    requireActivity().viewModelStore
