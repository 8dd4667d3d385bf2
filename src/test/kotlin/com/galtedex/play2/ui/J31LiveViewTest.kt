package com.galtedex.play2.ui

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cloudstub.CloudStub
import com.fendarel.SMBProviderManager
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
 * device's camera to it (the SDK stand-in gives no frames).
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
    }
}
