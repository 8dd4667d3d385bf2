package com.galtedex.play2.ui

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cloudstub.CloudStub
import com.fendarel.SMBProviderManager
import com.galtedex.play2.ui.live.LivePTZFragment
import com.galtedex.play2.ui.live.VideoLiveMainFragment
import com.galtedex.play2.ui.playback.PlayBackMainFragment
import com.galtedex.play2.ui.playback.PlaybackRun
import com.ralrevel.home.HomeSession
import com.ralrevel.home.R
import com.ralrevel.home.ui.TabHomeFragment
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * J31: a tap on a camera of the home list goes through the app bridge to PlayProvider.goPreviewActivity, which
 * starts play2's VideoMainActivity for the device's channel; the live view shows its play window and hands the
 * device's camera to it (the SDK stand-in gives no frames) and shows the channel's cloud-storage state as the cloud
 * reports it now (getChannelsOpenStatus); below it VideoFunctionFragment's tabs switch from the live panel to the records.
 */
@RunWith(AppTestRunner::class)
class J31LiveViewTest {
    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun tapOnHomeDeviceOpensLiveView() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN311", "Porch", devType = 1))
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val home = SMBProviderManager.getTabHomeProvider().getTabBean().fragment as TabHomeFragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        HomeSession.settle()
        val root = host.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        HomeSession.settle()
        CloudStub.cloudStorage["SN311"] = 3   // bought after the home list was loaded

        root.findViewById<View>(R.id.hdsv).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(VideoMainActivity::class.java.name, intent.component?.className)

        // the phone is on Wi-Fi, so the live view plays without asking (WifiCheckAction)
        val network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        val screen = Robolectric.buildActivity(VideoMainActivity::class.java, intent).setup().get()
        HomeSession.settle()
        val model = screen.mVideoPlayModel
        assertEquals("SN311", model.currentDevicePlayEntity?.deviceEntity?.deviceId)
        assertTrue(screen.actViewBinding.playWindow.isShown)
        assertNotNull(model.playManager.getCamera(model.currentSelectWinIndex))
        assertEquals("3", model.currentDevicePlayEntity?.csStatus)
        val ptz = PlaybackRun.find<LivePTZFragment>(screen).fgViewBinding!!
        assertEquals(com.ralrevel.play.R.mipmap.smb_lable_cloudstorage_activated,
            shadowOf(ptz.layoutCloudStorageAlone.imgCloudStateAlone.drawable).createdFromResId)

        // below the window the function fragment offers the live / records / events tabs, live first
        val function = screen.supportFragmentManager.findFragmentById(com.ralrevel.play.R.id.fl_video_function_root) as VideoFunctionFragment
        val tabs = function.fgViewBinding!!.tlBottom
        assertEquals(listOf("实时", "录像", "事件"), (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as TextView).text.toString() })
        assertTrue(screen.supportFragmentManager.fragments.any { it is VideoLiveMainFragment && it.isResumed })
        tabs.getTabAt(1)!!.select()
        HomeSession.settle()
        assertEquals(1, model.mSelectPositionVertical)
        assertTrue(screen.supportFragmentManager.fragments.any { it is PlayBackMainFragment && it.isResumed })
    }
}
