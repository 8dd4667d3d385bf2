/*
 * Wraps FragmentVideoLiveMainBinding.inflate in a function object that takes the same three
 * arguments, so the inflate call can be passed around as a value.
 */
package com.galtedex.player.ui.live

import android.view.LayoutInflater
import android.view.ViewGroup

import com.galtedex.player.databinding.FragmentVideoLiveMainBinding

/**
 * Inflates the view binding of VideoLiveMainFragment.
 */
internal object FragmentBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentVideoLiveMainBinding {
    /**
     * parent may be null, and attachToParent is forwarded unchanged.
     */
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentVideoLiveMainBinding =
        FragmentVideoLiveMainBinding.inflate(inflater, parent, attachToParent)
}
