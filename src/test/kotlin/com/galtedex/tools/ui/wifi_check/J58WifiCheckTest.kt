package com.galtedex.tools.ui.wifi_check

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import cloudstub.CloudStub
import com.alibaba.android.arouter.launcher.ARouter
import com.fendarel.RouterPath
import com.galtedex.protocol.router.frame.tab.IDHFrameTabMyProvider
import com.galtedex.tools.R
import com.ralrevel.account.AccountRun
import com.talberel.yunruilite.StartScreen
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import android.provider.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * J58: the Wi-Fi check tool, opened through the My-tab provider (/frameTabMy/event): on Wi-Fi it
 * starts at the check tip page, off Wi-Fi at the connect page, whose "connect" opens the system's Wi-Fi settings. "Start"
 * checks the network against the speed-test server the cloud names (tools/getWifiCheckAddr): delay, download and upload,
 * then the result page shows them and "done" closes the tool.
 */
@RunWith(AppTestRunner::class)
class J58WifiCheckTest {
    @After
    fun tearDown() = CloudStub.stop()

    private fun open(wifi: Boolean): WifiCheckActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val cm = host.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            if (wifi) ConnectivityManager.TYPE_WIFI else ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        (ARouter.getInstance().build(RouterPath.SERVICE_TAB_MY).navigation() as IDHFrameTabMyProvider).jumpToWiFiCheckPage(host)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(WifiCheckActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(WifiCheckActivity::class.java, intent).setup().get().also {
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun wifiStartsAtCheckTip() {
        AccountRun.pointAtCloudStub()
        val screen = open(wifi = true)
        assertTrue(screen.supportFragmentManager.fragments.any { it is WifiCheckTipFragment })
        Finger.tap(screen.findViewById<View>(R.id.btn_next_ll))
        val result = (1..200).firstNotNullOfOrNull {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25)
            screen.supportFragmentManager.fragments.filterIsInstance<WifiCheckResultFragment>().firstOrNull()
        }!!
        assertTrue(StartScreen.visibleTexts(result.requireView()).toString(), StartScreen.visibleTexts(result.requireView()).any { it.matches(Regex("\\d+ms")) })
        Finger.tap(result.requireView().findViewById(R.id.btn_ok_ll))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun mobileStartsAtConnectPage() {
        val screen = open(wifi = false)
        assertTrue(screen.supportFragmentManager.fragments.any { it is WifiConnectFragment })
        Finger.tap(screen.findViewById(R.id.tv_goto_connect_ll))
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(screen).nextStartedActivity.action)
    }
}
