/*
 * Drawer popup that, once created, adds a caller-supplied fragment into its record container using
 * the given fragment manager.
 */
package com.galtedex.play2.ui.playback.popup

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lxj.xpopup.core.DrawerPopupView
import com.ralrevel.play.R

class RecordHorizontalPopup(
    context: Context,
    private val fragmentManager: FragmentManager,
    private val containerFragment: Fragment,
): DrawerPopupView(context) {
    override fun getImplLayoutId(): Int =
        R.layout.pop_right_record

    override fun onCreate() {
        super.onCreate()
        // Allowing state loss lets the add commit even after the host has saved its state, though
        // the addition may then be lost when state is restored.
        fragmentManager
            .beginTransaction()
            .add(R.id.pop_record_container, containerFragment)
            .commitAllowingStateLoss()
    }
}
