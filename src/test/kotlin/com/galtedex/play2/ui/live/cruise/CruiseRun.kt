package com.galtedex.play2.ui.live.cruise

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.fendarel.SMBProviderManager
import com.ralrevel.constant.ChannelAbility
import com.galtedex.play2.ui.VideoMainActivity
import com.galtedex.play2.ui.live.LivePTZFragment
import com.galtedex.play2.ui.live.VideoLiveMainFragment
import com.ralrevel.home.HomeSession
import com.ralrevel.home.manager.DeviceManager
import com.ralrevel.home.ui.TabHomeFragment
import com.ralrevel.play.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** What the cruise job tests share: the live view of a camera of the home list and its cruise list. */
object CruiseRun {
    /** A phone's screen: the cruise sheets take the height left below the player (BaseDialogFragment2.getDialogHeight). */
    const val PHONE = "w411dp-h891dp-xxhdpi"

    /** Opens the live view of [deviceId] from the home list as a tap on it does (PlayProvider.goPreviewActivity). */
    fun openLiveView(deviceId: String): VideoMainActivity {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        val hostRun = Robolectric.buildActivity(AppCompatActivity::class.java)
        hostRun.get().setTheme(hostRun.get().application.applicationInfo.theme)
        val host = hostRun.setup().get()
        val home = SMBProviderManager.getTabHomeProvider().getTabBean().fragment as TabHomeFragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        HomeSession.settle()
        val device = DeviceManager.getDeviceById(deviceId)!!
        SMBProviderManager.playProvider.goPreviewActivity(host, device, device.deviceChannels.first(), false, null, null)
        val screen = Robolectric.buildActivity(VideoMainActivity::class.java, shadowOf(host.application).nextStartedActivity).setup().get()
        HomeSession.settle()
        return screen
    }

    /**
     * Opens the cruise plans as the app does: the "cruise" entry of the live function panel's ability grid (LivePTZFragment,
     * PlayLiveUtils.getAbilityToMenu) posts DeviceAbilityClick; PlayLiveToolBarMoreController emits ADD_CRUISE, on which
     * VideoFunctionUiCollector shows CruiseListPopupView; its plans load from the cloud.
     */
    fun openCruiseList(screen: VideoMainActivity): CruiseListPopupView {
        tapAbility(screen, ChannelAbility.Preset)
        return views(screen.window.decorView, -1).filterIsInstance<CruiseListPopupView>().single()
    }

    /** Taps the entry of [ability] in the live function panel's ability grid (LivePTZFragment). */
    fun tapAbility(screen: VideoMainActivity, ability: String) {
        val live = screen.supportFragmentManager.fragments.filterIsInstance<VideoLiveMainFragment>().single()
        val panel = live.childFragmentManager.fragments.filterIsInstance<LivePTZFragment>().single()
        val grid = panel.fgViewBinding!!.abilityMenuWithoutPtz
        val entry = panel.abilityMenuAdapter.items.indexOfFirst { it.menuKey == ability }
        val size = screen.resources.displayMetrics   // lay the grid out so that its cells exist
        screen.window.decorView.run { measure(exactly(size.widthPixels), exactly(size.heightPixels)); layout(0, 0, size.widthPixels, size.heightPixels) }
        grid.findViewHolderForAdapterPosition(entry)!!.itemView.findViewById<View>(R.id.img_menu_icon).performClick()
        HomeSession.settle()
    }

    private fun exactly(px: Int) = View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY)

    /** The shown views under [root] with [id] (-1: all of them). */
    fun views(root: View, id: Int): List<View> {
        if (!root.isShown) return emptyList()
        val self = if (id == -1 || root.id == id) listOf(root) else emptyList()
        if (root !is ViewGroup) return self
        return self + (0 until root.childCount).flatMap { views(root.getChildAt(it), id) }
    }
}
