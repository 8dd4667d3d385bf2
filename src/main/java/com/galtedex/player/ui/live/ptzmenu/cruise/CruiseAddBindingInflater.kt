package com.galtedex.player.ui.live.ptzmenu.cruise

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galtedex.player.databinding.FragmentCruiseAddBinding

/**
 * Matches the inflate signature of the generated binding, so it can be passed wherever a binding
 * factory is expected.
 */
object CruiseAddBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentCruiseAddBinding {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): FragmentCruiseAddBinding {
        return FragmentCruiseAddBinding.inflate(p1, p2, p3)
    }

}
