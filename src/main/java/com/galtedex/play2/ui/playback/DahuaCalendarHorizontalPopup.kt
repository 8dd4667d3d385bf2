/*
 * Shows a given calendar fragment in a drawer popup: the body inflates pop_right_calendar, and
 * onCreate gives the fragment a dismiss callback, then adds it to pop_calendar_container.
 */
package com.galtedex.play2.ui.playback

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.lxj.xpopup.core.DrawerPopupView

// 日历统一入口
class DahuaCalendarHorizontalPopup(
    context: Context, private val fragmentManager: FragmentManager,
    private val containerFragment: DahuaCalendarHorizontalFragment
) :
    DrawerPopupView(context) {

    override fun getImplLayoutId(): Int {
        return com.ralrevel.play.R.layout.pop_right_calendar
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before the fragment is added, so calling popCallback from the fragment
        // dismisses this drawer.
        containerFragment.popCallback = { dismiss() }
        fragmentManager.beginTransaction()
            .add(com.ralrevel.play.R.id.pop_calendar_container, containerFragment)
            .commitAllowingStateLoss()
    }
}
