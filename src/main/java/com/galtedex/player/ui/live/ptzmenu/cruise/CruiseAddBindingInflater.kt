/*
 * Adapts FragmentCruiseAddBinding.inflate into a plain three-argument function value, so code that
 * expects an inflater lambda can take this one object.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galtedex.player.databinding.FragmentCruiseAddBinding

object CruiseAddBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentCruiseAddBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentCruiseAddBinding {
        return FragmentCruiseAddBinding.inflate(inflater, parent, attachToParent)
    }

}
