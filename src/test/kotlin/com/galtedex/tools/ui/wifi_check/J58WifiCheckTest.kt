package com.galtedex.tools.ui.wifi_check

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.graphics.drawable.AnimationDrawable
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.fendarel.RouterPath
import com.galtedex.protocol.router.frame.tab.IDHFrameTabMyProvider
import com.galtedex.tools.R
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * J58: the Wi-Fi check tool, opened through the My-tab provider (/frameTabMy/event): on Wi-Fi it
 * starts at the check tip page, whose "next" starts the check (its picture animating), off Wi-Fi at the connect page.
 */
@RunWith(AppTestRunner::class)
class J58WifiCheckTest {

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
        val screen = open(wifi = true)
        val tip = screen.supportFragmentManager.fragments.filterIsInstance<WifiCheckTipFragment>().single()
        tip.requireView().findViewById<View>(R.id.btn_next_ll).performClick()
        screen.supportFragmentManager.executePendingTransactions()
        val checking = screen.supportFragmentManager.fragments.filterIsInstance<WifiCheckingFragment>().single()
        assertTrue((checking.fgViewBinding!!.ivPic.drawable as AnimationDrawable).isRunning)
    }

    @Test
    fun mobileStartsAtConnectPage() {
        assertTrue(open(wifi = false).supportFragmentManager.fragments.any { it is WifiConnectFragment })
    }
}
