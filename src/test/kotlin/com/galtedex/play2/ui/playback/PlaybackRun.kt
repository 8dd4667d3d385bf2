package com.galtedex.play2.ui.playback

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.fendarel.SMBProviderManager
import com.galtedex.play2.ui.VideoMainActivity
import com.galtedex.play2.ui.VideoPlayViewModel
import com.ralrevel.home.HomeSession
import com.ralrevel.home.manager.DeviceManager
import com.ralrevel.home.ui.TabHomeFragment
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.Shadows.shadowOf

/** What the playback job tests share: the player opened on a device of the home list, as the app opens it. */
object PlaybackRun {
    /**
     * Loads the home tab (its device list comes from the cloud stand-in), asks PlayProvider for the playback of
     * [deviceId] as the home list does, and opens the landscape playback panel as the player's landscape
     * "records" button does (VideoFunctionLandscapeCollector: mVideoMainLSController.handleLandscapePopWithShow).
     */
    fun openPlayback(deviceId: String): VideoMainActivity {
        onWifi()
        // the home list inflates AppCompat widgets, as under the app's main screen
        val hostRun = Robolectric.buildActivity(AppCompatActivity::class.java)
        hostRun.get().setTheme(hostRun.get().application.applicationInfo.theme)
        val host = hostRun.setup().get()
        val home = SMBProviderManager.getTabHomeProvider().getTabBean().fragment as TabHomeFragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        HomeSession.settle()
        val device = DeviceManager.getDeviceById(deviceId)!!
        SMBProviderManager.playProvider.goPlaybackActivity(host, device, device.deviceChannels.first(), false)
        val intent = shadowOf(host.application).nextStartedActivity
        assertEquals(VideoMainActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(VideoMainActivity::class.java, intent).setup().get()
        HomeSession.settle()
        ViewModelProvider(screen)[VideoPlayViewModel::class.java].mVideoMainLSController!!.handleLandscapePopWithShow(screen, false)
        HomeSession.settle()
        return screen
    }

    /** The phone is on Wi-Fi, so the player does not first warn about mobile data. */
    private fun onWifi() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    inline fun <reified T : Fragment> find(activity: FragmentActivity): T =
        all(activity.supportFragmentManager.fragments).filterIsInstance<T>().first()

    fun all(list: List<Fragment>): List<Fragment> = list + list.flatMap { all(it.childFragmentManager.fragments) }
}
