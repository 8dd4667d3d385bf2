package com.ralrevel.play.ui.activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.fragment.app.FragmentActivity
import cloudstub.CloudStub
import com.fendarel.SMBProviderManager
import com.ralrevel.constant.CaptureType
import com.ralrevel.home.HomeSession
import com.ralrevel.home.ui.TabHomeFragment
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * J33: on the home tab with two cameras of the cloud, the multi-camera button (HomeViewModel.multiWindowPreviewClick)
 * routes to /play/multiWindowPreview; the screen builds its play list from the home's devices through PlayProvider
 * and puts one camera in each of the first two windows of the "all" group, whose tab shows its name.
 */
@RunWith(AppTestRunner::class)
class J33MultiWindowPreviewTest {

    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun twoCamerasInTheirWindows() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN331", "Gate", devType = 1))
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN332", "Yard", devType = 1))
        onWifi()
        val home = HomeSession.home()
        val host = home.requireActivity()

        Finger.tap(home.requireView().findViewById<View>(com.ralrevel.home.R.id.tv_play_multi_camera)!!)
        HomeSession.settle()
        val intent = shadowOf(host.application).nextStartedActivity
        assertEquals(MultiWindowPreviewActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(MultiWindowPreviewActivity::class.java, intent).setup().get()
        HomeSession.settle()

        val inGroup = screen.viewModel.devicePlayEntitiesInGroup
        assertEquals(listOf("SN331", "SN332"), inGroup.mapNotNull { it.deviceId }.sorted())
        assertEquals(listOf(0, 1), inGroup.map { it.winIndex }.sorted())
        assertNotNull(screen.viewModel.playManagerProxy.getCamera(0))
        assertNotNull(screen.viewModel.playManagerProxy.getCamera(1))
        assertTrue(screen.viewModel.playManagerProxy.isPlaying(0)); assertTrue(screen.viewModel.playManagerProxy.isPlaying(1))
        // the group tab shows its group's name
        assertEquals(screen.getString(com.ralrevel.play.R.string.device_mudule_dvice_filter_all_type),
            (screen.actViewBinding.tabGroup.getTabAt(0)!!.customView as android.widget.TextView).text.toString())
    }

    @Test
    fun secondSnapshotPreviewStaysItsThreeSeconds() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN331", "Gate", devType = 1))
        onWifi()
        val home = HomeSession.home()
        Finger.tap(home.requireView().findViewById<View>(com.ralrevel.home.R.id.tv_play_multi_camera)!!)
        HomeSession.settle()
        val intent = shadowOf(home.requireActivity().application).nextStartedActivity
        val screen = Robolectric.buildActivity(MultiWindowPreviewActivity::class.java, intent).setup().get()
        HomeSession.settle()
        val preview = screen.actViewBinding.flSnapshot
        val looper = shadowOf(android.os.Looper.getMainLooper())

        // two snapshots 2 s apart: the second one's preview stays for its own 3 s
        screen.viewModel.snapshotPicPrivate.tryEmit("/sdcard/snap1.jpg" to CaptureType.picture)
        looper.idleFor(java.time.Duration.ofSeconds(2))
        screen.viewModel.snapshotPicPrivate.tryEmit("/sdcard/snap2.jpg" to CaptureType.picture)
        looper.idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(View.VISIBLE, preview.visibility)
        looper.idleFor(java.time.Duration.ofMillis(1500))
        assertEquals(View.GONE, preview.visibility)
    }

    /** The phone is on Wi-Fi, so the button does not first warn about mobile data. */
    private fun onWifi() {
        val cm = HomeSession.run { org.robolectric.RuntimeEnvironment.getApplication() }
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }
}
