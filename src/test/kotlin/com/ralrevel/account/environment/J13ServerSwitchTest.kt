package com.ralrevel.account.environment

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import cloudstub.CloudStub
import com.galtedex.core.utils.storage.DHCacheHelper
import com.ralrevel.account.AccountRun
import com.ralrevel.account.R
import com.ralrevel.account.projson.SmbAdapterImpl
import com.sun.net.httpserver.HttpServer
import com.talberel.yunruilite.YLSplashActivity
import com.talberel.yunruilite.initializers.HttpInitializer
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import java.net.InetSocketAddress

/**
 * J13: ten taps on the login title (the login screen: the program's start, the signed-out home's 登录) open
 * AppConfigActivity only in non-release builds, its only entry (LoginPhoneFragment, LoginPwdFragment); its "add" opens
 * ServerConfigActivity; the typed address is saved ("保存") as the server setting, and "确认重启生效" restarts the app
 * (launcher screen, a new process whose start reads the setting): the next request reaches that server, not the
 * one the app talked to before.
 */
@RunWith(AppTestRunner::class)
class J13ServerSwitchTest {
    private val old = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun tearDown() {
        old.stop(0)
        CloudStub.stop()
    }

    @Test
    fun switchServer() {
        // the app runs against another server first (it answers no request) and sends a code request there
        val oldHits = mutableListOf<String>()
        old.createContext("/") { synchronized(oldHits) { oldHits += it.requestURI.path }; it.sendResponseHeaders(404, -1); it.close() }
        old.start()
        DHCacheHelper.set("server_agreement", false)
        DHCacheHelper.set("server_port", old.address.port.toString())
        DHCacheHelper.set("server_suffix", ".0.0.1")
        DHCacheHelper.set("environmentType", "127")
        HttpInitializer().create(AccountRun.app)
        val login = AccountRun.loginScreen()
        // this build's flavor is release: the ten taps open nothing
        repeat(10) { Finger.tap(login.findViewById<View>(R.id.tv_verify_login_title)) }
        assertNull(AccountRun.nextStarted())
        AccountRun.codeScreen(login, "13800000013")
        assertTrue(synchronized(oldHits) { oldHits.isNotEmpty() })

        // so the config screen is started as that entry starts it, from the login screen; its "add" is the way in
        val port = CloudStub.start()
        login.startActivity(Intent(login, AppConfigActivity::class.java))
        val config = AccountRun.open<AppConfigActivity>(AccountRun.nextStarted()!!)
        Finger.tap(config.findViewById<View>(R.id.right))
        val server = AccountRun.open<ServerConfigActivity>(AccountRun.nextStarted()!!)

        server.findViewById<EditText>(R.id.et_server).setText("http://127.0.0.1:$port")
        Finger.tap(server.findViewById<View>(R.id.text_right))
        AccountRun.settle()
        assertEquals("127", DHCacheHelper.get("environmentType", ""))
        assertEquals(".0.0.1", DHCacheHelper.get("server_suffix", ""))
        assertEquals(port.toString(), DHCacheHelper.get("server_port", ""))
        assertEquals(false, DHCacheHelper.get("server_agreement", true))

        Finger.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        AccountRun.settle()
        assertEquals(YLSplashActivity::class.java.name, AccountRun.nextStarted()?.component?.className)
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()))
        // the new process starts without the old one's objects (the account adapter built its service for the old server)
        // and its start (GaltedexOldStorageInitializer runs HttpInitializer) reads the setting
        SmbAdapterImpl::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        HttpInitializer().create(AccountRun.app)
        AccountRun.codeScreen(AccountRun.loginScreen(), "13800000013")
        assertNotNull("the code request reached the chosen server", CloudStub.smsCode("13800000013"))
    }

    @Test
    fun serverWithoutDotIsRefused() {
        // a host name without a dot is refused with the hint; the screen stays and the setting is unchanged
        DHCacheHelper.set("server_port", "443")
        val server = AccountRun.open<ServerConfigActivity>(Intent(AccountRun.app, ServerConfigActivity::class.java))
        server.findViewById<EditText>(R.id.et_server).setText("http://localhost:8080")
        Finger.tap(server.findViewById<View>(R.id.text_right))
        AccountRun.settle()
        assertEquals("443", DHCacheHelper.get("server_port", ""))
        assertNull(ShadowDialog.getLatestDialog())
    }
}
