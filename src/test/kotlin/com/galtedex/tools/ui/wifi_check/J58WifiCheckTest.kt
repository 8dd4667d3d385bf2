package com.galtedex.tools.ui.wifi_check

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import cloudstub.CloudStub
import com.galtedex.my.MyRun
import com.galtedex.tools.R
import com.ralrevel.account.AccountRun
import com.ralrevel.home.HomeSession
import com.talberel.yunruilite.StartScreen
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import android.provider.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * J58: the Wi-Fi check tool, opened signed in from the My tab's tools: on Wi-Fi it
 * starts at the check tip page, off Wi-Fi at the connect page, whose "connect" opens the system's Wi-Fi settings. "Start"
 * checks the network against the speed-test server the cloud names (tools/getWifiCheckAddr): delay, download and upload
 * (each step's mark shows it waiting, being checked or done),
 * then the result page shows them and "done" closes the tool.
 */
@RunWith(AppTestRunner::class)
class J58WifiCheckTest {
    @After
    fun tearDown() = CloudStub.stop()

    /** The My tab's "Wi-Fi check" tool (it asks for a login first), tapped from the app's start. */
    private fun open(wifi: Boolean): WifiCheckActivity {
        HomeSession.signIn()
        val cm = AccountRun.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            if (wifi) ConnectivityManager.TYPE_WIFI else ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        val tab = MyRun.tab()
        val title = tab.getString(com.galtedex.my.R.string.my_list_tools_btn_wifi)
        return MyRun.open<WifiCheckActivity>(tab.fgViewBinding!!.recyclerView
            .findViewHolderForAdapterPosition(tab.mAdapter.items.indexOfFirst { it.title == title })!!.itemView).get()
    }

    @Test
    fun wifiStartsAtCheckTip() {
        val screen = open(wifi = true)
        assertTrue(screen.supportFragmentManager.fragments.any { it is WifiCheckTipFragment })
        // the checking page's step marks (delay, download, upload) as it opens and as it leaves (the check is quick here)
        val marks = mutableListOf<List<Class<*>?>>()
        fun marks(page: View) = listOf(R.id.connect_delay_iv, R.id.connect_download_iv, R.id.connect_upload_iv)
            .map { page.findViewById<ImageView>(it).drawable?.javaClass }
        screen.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) { if (f is WifiCheckingFragment) marks += marks(v) }
            override fun onFragmentPaused(fm: FragmentManager, f: Fragment) { if (f is WifiCheckingFragment) marks += marks(f.requireView()) }
        }, false)
        Finger.tap(screen.findViewById<View>(R.id.btn_next_ll))
        val result = (1..200).firstNotNullOfOrNull {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25)
            screen.supportFragmentManager.fragments.filterIsInstance<WifiCheckResultFragment>().firstOrNull()
        }!!
        assertTrue(StartScreen.visibleTexts(result.requireView()).toString(), StartScreen.visibleTexts(result.requireView()).any { it.matches(Regex("\\d+ms")) })
        // first the delay is being checked (a dot) and the others wait (a grey ring); at the end each step is done (its square)
        assertEquals(listOf(AnimationDrawable::class.java, GradientDrawable::class.java, GradientDrawable::class.java), marks.first())
        assertEquals(List(3) { BitmapDrawable::class.java }, marks.last())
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
