/*
 * Supplies the host activity's default ViewModel factory each time it is invoked, rather than
 * capturing it once.
 */
package com.galtedex.play2.ui.playback.download

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    // requireActivity throws IllegalStateException if the fragment is not yet attached, so invoke
    // only after attachment.
    return fragment.requireActivity().defaultViewModelProviderFactory
  }
}
