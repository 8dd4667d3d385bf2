/*
 * Drawer popup that fills its container with a YLSpaceListFragment for the given scene and logs
 * when it is created and destroyed. The scene reaches the fragment as a parcelable under
 * "space_list", and the drawer content is five sixths of the screen width.
 */
package com.galtedex.space.ui.pop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.melrarix.dhtracelogger.DHTraceLogger
import com.lxj.xpopup.core.DrawerPopupView
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.protocol.router.scene.SceneBean
import com.galtedex.space.R
import com.galtedex.space.ui.space.YLSpaceListFragment

class SpaceTopPopupView(private val scene : SceneBean, private val activity : FragmentActivity) : DrawerPopupView(activity) {
    override fun onCreate() {
        super.onCreate()
        DHTraceLogger.debug(msg = "SpaceTopPopupView onCreate....")
        // commitAllowingStateLoss lets the replace run even after the activity has saved its
        // state, but the transaction is lost if that state is restored.
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.container, YLSpaceListFragment(this).apply {
                arguments = Bundle().apply { putParcelable("space_list", scene) }
            }).commitAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        DHTraceLogger.debug(msg = "SpaceTopPopupView onDestroy....")
    }
    override fun getImplLayoutView(): View {
        val contentView = LayoutInflater.from(context).inflate(R.layout.pop_speac_list, drawerContentContainer, false)
        val layoutParams: ViewGroup.LayoutParams = contentView.layoutParams
        // Multiplying before dividing keeps integer precision: a 1080-pixel screen gives 5400 / 6
        // = 900 pixels.
        layoutParams.width = ScreenUtils.getScreenWidth(activity) * 5 / 6
        return contentView
    }

}
