/*
 * Function object that inflates the door-lock playback binding, so it can be passed wherever a
 * factory taking an inflater, an optional parent and an attach flag is expected.
 */
package com.galtedex.player.humanoidui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galtedex.player.databinding.FragmentDoorPlayMainBinding
import kotlin.jvm.functions.Function3

/**
 * Description 门锁播放binding
 * <p>
 */
internal object DoorPlayFragmentBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentDoorPlayMainBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentDoorPlayMainBinding {
        // Arguments go unchanged to the generated inflate; with attachToParent true the root is
        // added to parent.
        return FragmentDoorPlayMainBinding.inflate(inflater, parent, attachToParent)
    }
}
