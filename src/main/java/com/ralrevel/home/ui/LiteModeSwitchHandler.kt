/*
 * Applies a lite-mode switch change on the home fragment: it records the value, swaps the root
 * background, stores the choice, re-renders the current scene and broadcasts the change.
 */
package com.ralrevel.home.ui

import com.fendarel.Event
import com.fendarel.FlowEventBus
import com.galtedex.core.utils.storage.getHomeBgRes
import com.galtedex.core.utils.storage.setSwitchViewValueIsLite

/**
 * SMB_Home:首页模式切换逻辑
 */
internal class LiteModeSwitchHandler(
    private val fragment: TabHomeFragment,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // This is set first because the background lookup below reads this field rather than the
        // parameter.
        fragment.mCurrentSwitchViewValueIsLite = it
        //切换背景
        fragment.fgViewBinding?.clHomeRoot?.setBackgroundResource(
            getHomeBgRes(
                fragment.mCurrentSwitchViewValueIsLite
            )
        )
        //存储
        setSwitchViewValueIsLite(
            fragment.requireContext(), fragment.mSceneBean, it
        )
        fragment.mSceneBean?.let {
            fragment.handleSceneUpdate(it)
        }
        FlowEventBus.post(Event.LiteModeChange)

    }
}
