package com.galtedex.play2.ui.live.cruise

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import cloudstub.CloudStub
import com.fendarel.SMBProviderManager
import com.galtedex.play2.ui.VideoMainActivity
import com.ralrevel.home.HomeSession
import com.ralrevel.home.manager.DeviceManager
import com.ralrevel.home.ui.TabHomeFragment
import com.ralrevel.play.R
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * J32 (cruise): on the live view of a camera, the cruise list (CruiseMainDialogFragment) loads the channel's plans
 * from the cloud (none yet); its "add cruise" opens CruiseAddDialogFragment, whose selection popup lists the
 * channel's presets (cruise/presets/query); the presets tapped in turn make the plan, which "add" sends to the
 * cloud (cruise/addCruisePlan) in that order.
 */
@RunWith(AppTestRunner::class)
class J32CruiseAddTest {
    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun addCruisePlanOfTwoPresets() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN321", "Gate camera", devType = 1))
        CloudStub.presets += listOf(CloudStub.Preset("p1", "SN321", "0", 1, "Gate"), CloudStub.Preset("p2", "SN321", "0", 2, "Yard"))
        val screen = openLiveView("SN321")
        val entity = screen.mVideoPlayModel.currentDevicePlayEntity!!

        val list = CruiseMainDialogFragment.newInstance(entity.deviceId!!, entity.cruiseChannelId)
        list.show(screen.supportFragmentManager, "cruise")
        HomeSession.settle()
        views(list.requireView(), R.id.btn_add_cruise).single().performClick()
        HomeSession.settle()
        val add = list.childFragmentManager.fragments.filterIsInstance<CruiseAddDialogFragment>().single()

        add.fgViewBinding!!.ivJumpSelect.performClick()
        HomeSession.settle()
        val select = views(screen.window.decorView, -1).filterIsInstance<CruiseSelectPopupView>().single()
        val cards = views(select, R.id.check_view)
        assertEquals(2, cards.size)
        cards[1].performClick()   // Yard first, then Gate
        cards[0].performClick()
        views(select, R.id.btn_submit).single().performClick()
        HomeSession.settle()
        assertEquals(listOf("Yard", "Gate"), add.mPresetAdapter.items.drop(1).map { it.name })

        add.fgViewBinding!!.btnAddCruise.performClick()
        HomeSession.settle()
        val plan = CloudStub.cruisePlans.single()
        assertEquals("SN321" to "0", plan.deviceId to plan.channelId)
        assertEquals(listOf(2, 1), plan.presets)
        assertTrue(add.isRemoving || !add.isAdded)
    }

    /** Opens the live view of [deviceId] from the home list as a tap on it does (PlayProvider.goPreviewActivity). */
    private fun openLiveView(deviceId: String): VideoMainActivity {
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
        val intent = shadowOf(host.application).nextStartedActivity
        val screen = Robolectric.buildActivity(VideoMainActivity::class.java, intent).setup().get()
        HomeSession.settle()
        return screen
    }

    /** The shown views under [root] with [id] (-1: all of them). */
    private fun views(root: View, id: Int): List<View> {
        if (!root.isShown) return emptyList()
        val self = if (id == -1 || root.id == id) listOf(root) else emptyList()
        if (root !is ViewGroup) return self
        return self + (0 until root.childCount).flatMap { views(root.getChildAt(it), id) }
    }
}
