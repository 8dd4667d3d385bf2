/*
 * Returns the hosting activity's default ViewModel factory. requireActivity throws when the
 * fragment is detached.
 */
package com.galtedex.player.humanoidui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

inline fun Fragment.getActivityViewModelFactory(): ViewModelProvider.Factory =
    requireActivity().defaultViewModelProviderFactory
