package com.ralrevel.message.ui

import android.content.Intent
import android.view.View
import com.galtedex.frame.MainActivity
import com.ralrevel.account.AccountRun
import com.ralrevel.home.HomeSession
import com.talberel.yunruilite.testing.Finger

/** The main screen's events tab as a user reaches it: from the start, a finger on the tab, then on a device's aggregate row. */
object EventsTab {
    /** Opens the events tab from the start (a finger on the tab "事件") and gives its page. */
    fun open(): TabMessageFragment {
        val main = HomeSession.home().requireActivity() as MainActivity
        Finger.tap(main.actViewBinding.tlBottom.getTabAt(1)!!.customView!!)   // the events tab ("事件")
        HomeSession.settle()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<TabMessageFragment>().single()
        while (AccountRun.nextStarted() != null) Unit   // screens started on the way here
        return tab
    }

    /** The aggregate row of [deviceId] on the events tab. */
    fun row(tab: TabMessageFragment, deviceId: String): View =
        tab.fgViewBinding!!.recyclerView.findViewHolderForAdapterPosition(tab.mAdapter.items.indexOfFirst { it.deviceId == deviceId })!!.itemView

    /** Taps the aggregate row of [deviceId] and gives the screen that the tap started. */
    fun tapDeviceRow(deviceId: String, tab: TabMessageFragment = open()): Intent {
        Finger.tap(row(tab, deviceId))
        return AccountRun.nextStarted()!!
    }
}
