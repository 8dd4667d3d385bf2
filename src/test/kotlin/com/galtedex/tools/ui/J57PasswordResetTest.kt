package com.galtedex.tools.ui

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import cloudstub.CloudStub
import com.company.NetSDK.DEVICE_NET_INFO_EX
import com.company.NetSDK.INetSDK
import com.galtedex.device.bean.Promise
import com.galtedex.device.bean.PromiseCallBack
import com.galtedex.device.util.NativeAddModule
import com.galtedex.my.MyRun
import com.galtedex.tools.R
import com.galtedex.tools.ui.fragment.ResetDevicePasswordAutoWifiFragment
import com.galtedex.tools.ui.fragment.RestartPasswordResultFragment
import com.galtedex.tools.ui.fragment.ToolsMainFragment
import com.galtedex.tools.ui.fragment.change_password.ChangeNewPasswordFragment
import com.galtedex.tools.ui.fragment.device_list.ResetDeviceListFragment
import com.galtedex.tools.ui.fragment.enter_phone.EnterPhoneNumberFragment
import com.galtedex.tools.ui.fragment.security_code.EnterSecurityCodeFragment
import com.ralrevel.account.AccountRun
import com.ralrevel.home.HomeSession
import com.talberel.yunruilite.StartScreen
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * J57: signed in, the My tab's "device password reset" tool opens NativeToolsNavigationActivity, whose
 * navigation host starts at the tools page; "reset password" moves on to the Wi-Fi step; on Wi-Fi, "device search"
 * lists the devices the SDK's LAN search finds. The device tapped describes its reset; with no reserved phone the
 * phone typed gets the security code (the cloud's resetCodeAppV2 texts it), and the code with a new password resets
 * the device, which then takes "admin" with the new password and no longer with the old one; "done" goes back to the tools page.
 */
@RunWith(AppTestRunner::class)
class J57PasswordResetTest {
    @After
    fun tearDown() = CloudStub.stop()

    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /** The tools page opened, its password reset tapped, then the Wi-Fi step's device search. */
    private fun openDeviceSearch(): NavHostFragment {
        val tools = Robolectric.buildActivity(NativeToolsNavigationActivity::class.java).setup().get()
        settle()
        val navHost = tools.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment) as NavHostFragment
        Finger.tap(navHost.page(ToolsMainFragment::class.java).fgViewBinding!!.clResetPassword)
        settle()
        Finger.tap(navHost.page(ResetDevicePasswordAutoWifiFragment::class.java).fgViewBinding!!.tvSelectWifi)
        settle()
        return navHost
    }

    private fun <T : Fragment> NavHostFragment.page(type: Class<T>): T = childFragmentManager.fragments.filterIsInstance(type).single()

    @Test
    fun wifiStepLeftAfterComingBackFromDeviceSearch() {
        HomeSession.signIn()
        val app = RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val navHost = openDeviceSearch()
        assertEquals(R.id.ResetDeviceListFragment, navHost.navController.currentDestination?.id)
        // back from the device search shows the Wi-Fi step again; back once more leaves it for the tools page
        navHost.navController.popBackStack()
        settle()
        assertEquals(R.id.ResetDevicePasswordAutoWifiFragment, navHost.navController.currentDestination?.id)
        navHost.requireActivity().onBackPressedDispatcher.onBackPressed()
        settle()
        assertEquals(R.id.ToolsMainFragment, navHost.navController.currentDestination?.id)
    }

    @Test
    fun deviceSearchListsEachDeviceThatAnswersOnce() {
        HomeSession.signIn()
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // many cameras on the LAN, each answering the search twice at the same time
        for (n in 1..200) repeat(2) {
            INetSDK.reportSearchedDevice(DEVICE_NET_INFO_EX().apply {
                szSerialNo = "SN57-$n".toByteArray().copyOf(48); szIP = "127.0.1.$n".toByteArray().copyOf(64); byPwdFindVersion = 2
            })
        }
        val navHost = openDeviceSearch()
        assertEquals(200, navHost.page(ResetDeviceListFragment::class.java).fgViewBinding!!.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun toolResetsDevicePassword() {
        HomeSession.signIn()
        val app = RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // the camera on the phone's LAN (a loopback-range address here), set up with a password, resettable by a phone typed
        INetSDK.reportSearchedDevice(DEVICE_NET_INFO_EX().apply {
            szSerialNo = "SN57ABCDEF01".toByteArray().copyOf(48); szIP = "127.0.0.157".toByteArray().copyOf(64)
            szMac = "3c:ef:8c:00:00:57".toByteArray().copyOf(40); szDetailType = "IPC-57".toByteArray().copyOf(32)
            szPassWord = "Old#5757".toByteArray().copyOf(64); byInitStatus = 2; byPwdFindVersion = 2
        })
        val tab = MyRun.tab()
        val title = tab.getString(com.galtedex.my.R.string.my_list_tools_btn_device_pwd_reset)
        Finger.tap(tab.fgViewBinding!!.recyclerView.findViewHolderForAdapterPosition(tab.mAdapter.items.indexOfFirst { it.title == title })!!.itemView)
        val intent = AccountRun.nextStarted()!!
        assertEquals(NativeToolsNavigationActivity::class.java.name, intent.component?.className)

        val tools = Robolectric.buildActivity(NativeToolsNavigationActivity::class.java, intent).setup().get()
        settle()
        val navHost = tools.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment) as NavHostFragment
        fun <T : Fragment> page(type: Class<T>): T = navHost.childFragmentManager.fragments.filterIsInstance(type).single()
        Finger.tap(page(ToolsMainFragment::class.java).fgViewBinding!!.clResetPassword)
        settle()
        assertEquals(R.id.ResetDevicePasswordAutoWifiFragment, navHost.navController.currentDestination?.id)
        Finger.tap(page(ResetDevicePasswordAutoWifiFragment::class.java).fgViewBinding!!.tvSelectWifi)
        settle()
        val devices = page(ResetDeviceListFragment::class.java).fgViewBinding!!.recyclerView
        assertEquals(1, devices.adapter!!.itemCount)

        Finger.tap(devices.findViewHolderForAdapterPosition(0)!!.itemView)
        settle()
        val phone = "13800000057"
        page(EnterPhoneNumberFragment::class.java).fgViewBinding!!.run {
            llEdit.findViewById<EditText>(R.id.et_password1).setText(phone)
            Finger.tap(llTip4)
            Finger.tap(buttonSend)
        }
        settle()
        page(EnterSecurityCodeFragment::class.java).fgViewBinding!!.run {
            llEdit.findViewById<EditText>(R.id.et_password1).setText(CloudStub.smsCode(phone))
            Finger.tap(buttonSend)
        }
        settle()
        page(ChangeNewPasswordFragment::class.java).fgViewBinding!!.run {
            llEdit1.getEditText().setText("New#5757a")
            llEdit2.getEditText().setText("New#5757a")
            settle()
            Finger.tap(buttonSend)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))   // the form shows its loading for a second first
        settle()
        val result = StartScreen.visibleTexts(page(RestartPasswordResultFragment::class.java).requireView())
        assertTrue(result.toString(), result.contains(app.getString(R.string.tools_password_of_the_device_is_reset_successfully)))
        // "done" leaves the reset's forms: back on the tools page
        Finger.tap(page(RestartPasswordResultFragment::class.java).fgViewBinding!!.buttonSend)
        settle()
        assertEquals(R.id.ToolsMainFragment, navHost.navController.currentDestination?.id)

        // the next login to the device (the add flow's password check) takes the new password only
        NativeAddModule.init(app)
        val module = NativeAddModule.getInstance()
        module.startSearchDevice(object : Promise {
            override fun resolve(value: Any) {}
            override fun reject(code: String, message: String) {}
        })
        module.stopSearchDevice()
        fun login(password: String): Boolean {
            var answer: Boolean? = null
            module.isDevPasswordCorrect(password, object : PromiseCallBack<Boolean> {
                override fun onSuccess(value: Boolean) { answer = true }
                override fun onFailure(code: String, msg: String) { answer = false }
            })
            repeat(200) { if (answer == null) Thread.sleep(10) }
            return answer!!
        }
        assertEquals(true, login("New#5757a"))
        assertEquals(false, login("Old#5757"))
    }
}
