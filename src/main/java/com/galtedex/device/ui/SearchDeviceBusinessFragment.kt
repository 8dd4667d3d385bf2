/*
 * Builds a two-page pager with Bluetooth search first and LAN search second, then attaches the tab
 * strip to that pager.
 */
package com.galtedex.device.ui

import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.widget.NavBean
import com.galtedex.core.ui.widget.ViewPage2Adapter
import com.galtedex.device.databinding.FragmentSearchBusinessBinding
import com.galtedex.device.ui.ble.BluetoothListFragment
import com.galtedex.device.ui.lan.LanListFragment

class SearchDeviceBusinessFragment :
    BaseFragment<FragmentSearchBusinessBinding>(FragmentSearchBusinessBinding::inflate) {
    override fun initData() {
    }

    override fun initView() {
        // Both page fragments are created once here and added in tab order, each paired with its
        // label in a NavBean.
        val adapter = ViewPage2Adapter(requireActivity())
            .add(NavBean("蓝牙搜索", BluetoothListFragment()))
            .add(NavBean("局域网搜索", LanListFragment()))
        fgViewBinding?.vpContent?.adapter = adapter
        fgViewBinding?.tlBottom?.setViewPager(fgViewBinding?.vpContent)
    }
}
