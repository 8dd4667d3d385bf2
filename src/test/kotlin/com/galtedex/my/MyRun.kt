package com.galtedex.my

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.galtedex.frame.MainActivity
import com.galtedex.my.ui.TabMyFragment
import com.ralrevel.account.AccountRun
import com.ralrevel.home.HomeSession
import com.talberel.yunruilite.testing.Finger
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** What the My-tab job tests share: the My tab reached from the app's start, and the screens its controls open. */
object MyRun {
    /** The app from its start (splash -> main screen; or the main screen given), then a finger on its "我的" tab. */
    fun tab(main: MainActivity = HomeSession.home().requireActivity() as MainActivity): TabMyFragment {
        val tabs = main.actViewBinding.tlBottom
        Finger.tap((0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!! }
            .single { it.findViewById<TextView>(com.talberel.yunruilite.R.id.tv_tab_title).text == "我的" })
        HomeSession.settle()
        while (AccountRun.nextStarted() != null) Unit   // screens started on the way here
        return main.supportFragmentManager.fragments.filterIsInstance<TabMyFragment>().single()
    }

    /** Taps the control and opens, as the system would, the screen it starts (its controller: back is pause().stop().destroy()). */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(control: View): ActivityController<T> {
        Finger.tap(control)
        val next = AccountRun.nextStarted()!!
        return Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<T>, next).setup().also { AccountRun.settle() }
    }
}
