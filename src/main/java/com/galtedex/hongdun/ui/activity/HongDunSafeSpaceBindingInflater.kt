/*
 * Wraps the generated safe-space fragment binding's inflate call as a function object that takes
 * an inflater, an optional parent and an attach flag.
 */
package com.galtedex.hongdun.ui.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galtedex.hongdun.databinding.FragmentHongdunSafespaceBinding

internal object HongDunSafeSpaceBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentHongdunSafespaceBinding {
    /**
     * All three arguments go straight to inflate; attachToParent decides whether the root joins
     * viewGroup.
     */
    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToParent: Boolean
    ): FragmentHongdunSafespaceBinding = FragmentHongdunSafespaceBinding.inflate(
        layoutInflater,
        viewGroup,
        attachToParent
    )
}
