package com.galtedex.tools.ui

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import com.company.NetSDK.DEVICE_NET_INFO_EX
import com.company.NetSDK.INetSDK
import com.galtedex.tools.ui.fragment.ResetDevicePasswordAutoWifiFragment
import com.galtedex.tools.ui.fragment.device_list.ResetDeviceListFragment
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowNetworkInfo
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.fendarel.RouterPath
import com.galtedex.my.ui.TabMyFragment
import com.galtedex.protocol.router.frame.tab.IDHFrameTabMyProvider
import com.galtedex.tools.R
import com.galtedex.tools.ui.fragment.ToolsMainFragment
import com.ralrevel.home.HomeSession
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * J57: signed in, the My tab's "device password reset" tool opens NativeToolsNavigationActivity, whose
 * navigation host starts at the tools page; "reset password" moves on to the Wi-Fi step; on Wi-Fi, "device search"
 * lists the devices the SDK's LAN search finds.
 */
@RunWith(AppTestRunner::class)
class J57PasswordResetTest {
    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    @Test
    fun toolOpensResetFlow() {
        HomeSession.signIn()
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        INetSDK.reportSearchedDevice(DEVICE_NET_INFO_EX().apply { szSerialNo = "SN57ABCDEF01".toByteArray().copyOf(48); szIP = "192.168.1.57".toByteArray().copyOf(64) })
        val provider = ARouter.getInstance().build(RouterPath.SERVICE_TAB_MY).navigation() as IDHFrameTabMyProvider
        val tab = provider.getTabBean().fragment as TabMyFragment
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        settle()
        val title = host.getString(com.galtedex.my.R.string.my_list_tools_btn_device_pwd_reset)
        val list = tab.fgViewBinding!!.recyclerView
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(tab.mAdapter.items.indexOfFirst { it.title == title })!!.itemView.performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(NativeToolsNavigationActivity::class.java.name, intent.component?.className)

        val tools = Robolectric.buildActivity(NativeToolsNavigationActivity::class.java, intent).setup().get()
        settle()
        val navHost = tools.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment) as NavHostFragment
        val main = navHost.childFragmentManager.fragments.filterIsInstance<ToolsMainFragment>().single()
        main.fgViewBinding!!.clResetPassword.performClick()
        settle()
        assertEquals(R.id.ResetDevicePasswordAutoWifiFragment, navHost.navController.currentDestination?.id)
        navHost.childFragmentManager.fragments.filterIsInstance<ResetDevicePasswordAutoWifiFragment>().single().fgViewBinding!!.tvSelectWifi.performClick()
        settle()
        val devices = navHost.childFragmentManager.fragments.filterIsInstance<ResetDeviceListFragment>().single()
        assertEquals(1, devices.fgViewBinding!!.recyclerView.adapter!!.itemCount)
    }
}
