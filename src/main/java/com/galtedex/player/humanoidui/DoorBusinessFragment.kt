/*
 * Builds a two-page screen: a ViewPager2 adapter gets the door-control page and then the
 * open-record page, and the bottom tab bar is bound to that pager so tabs and pages correspond in
 * the same order; initData does nothing.
 */
package com.galtedex.player.humanoidui

import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.widget.NavBean
import com.galtedex.core.ui.widget.ViewPage2Adapter
import com.galtedex.player.databinding.FragmentDoorBusinessBinding
import com.galtedex.player.humanoidui.doorcontrol.DoorControlFragment
import com.galtedex.player.humanoidui.doorrecord.DoorRecordFragment

class DoorBusinessFragment :
    BaseFragment<FragmentDoorBusinessBinding>(FragmentDoorBusinessBinding::inflate) {

    override fun initView() {
        val viewPagerAdapter = ViewPage2Adapter(requireActivity())
            .add(
                NavBean(
                    name = "门禁控制",
                    fragment = DoorControlFragment()
                )
            )
            .add(
                NavBean(
                    name = "开门记录",
                    fragment = DoorRecordFragment()
                )
            )
        fgViewBinding?.vpContent?.adapter = viewPagerAdapter
        // Runs after the adapter is assigned so the tab bar is bound to a pager that already has
        // both pages; the safe calls make both lines do nothing when the binding is null.
        fgViewBinding?.tlBottom?.setViewPager(fgViewBinding?.vpContent)
    }

    override fun initData() {


    }
}
