/*
 * Exposes the generated binding's inflate call as a function object that takes an inflater, an
 * optional parent and an attach flag, for code that expects a binding factory.
 */
package com.galtedex.player.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import com.galtedex.player.databinding.FragmentVideoPlayMainBinding

private object VideoPlayFragmentInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentVideoPlayMainBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
        FragmentVideoPlayMainBinding.inflate(inflater, parent, attachToParent)
}
