/*
 * Holds the door-unit screen and does no work in its own view or data setup. Its one job is
 * passing a refresh request down to a child DoorPlayFragment.
 */
package com.galtedex.player.humanoidui

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.galtedex.core.base.BaseFragment
import com.galtedex.player.R
import com.galtedex.player.databinding.FragmentDoorMainBinding

/**
 * 门禁机页面（UI层）
 */
class DoorMainFragment : BaseFragment<FragmentDoorMainBinding>(FragmentDoorMainBinding::inflate) {

    companion object {
        fun newInstance(bundle: Bundle?): DoorMainFragment {

            val fragment = DoorMainFragment()
            // A null bundle leaves the fragment with no arguments.
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView() {

    }

    override fun initData() {

    }

    /**
     * 刷新门禁机播放信息
     */
    fun getSingleDeviceInfo() {
        val fragment: Fragment? =
            getChildFragmentManager().findFragmentById(R.id.fragment_door_play_main)
        // Does nothing if the container holds no fragment or one of another type.
        if (fragment is DoorPlayFragment) {
            fragment.getSingleDeviceInfo()
        }
    }
}
