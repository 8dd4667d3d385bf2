package com.galtedex.play2.ui.playback.download

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore3(private val fragment: Fragment) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    // Uses the activity's store, so the ViewModel outlives this fragment's own store.
    return fragment.requireActivity().viewModelStore
  }
}
