/*
 * Returns the hosting activity's default factory, so the view models it creates are scoped to the
 * activity.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise

import androidx.lifecycle.ViewModelProvider

fun CruiseAddFragment.activityViewModelFactory(): ViewModelProvider.Factory {
    return requireActivity().defaultViewModelProviderFactory
}
