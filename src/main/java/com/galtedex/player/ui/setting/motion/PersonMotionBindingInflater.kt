/*
 * Function object that inflates the motion screen's view binding from a LayoutInflater.
 */
package com.galtedex.player.ui.setting.motion

import android.view.LayoutInflater
import com.galtedex.player.databinding.ActivityPersonMotionBinding

internal object PersonMotionBindingInflater :
    Function1<LayoutInflater, ActivityPersonMotionBinding> {
    override fun invoke(inflater: LayoutInflater): ActivityPersonMotionBinding {
        return ActivityPersonMotionBinding.inflate(inflater)
    }
}
