package com.ralrevel.account.environment

import android.content.Intent
import android.view.View
import android.widget.EditText
import cloudstub.CloudStub
import com.fendarel.SMBProviderManager
import com.galtedex.core.utils.storage.DHCacheHelper
import com.ralrevel.account.AccountRun
import com.ralrevel.account.JumpUserUtils
import com.ralrevel.account.R
import com.ralrevel.account.login.LoginVerifyActivity
import com.talberel.yunruilite.initializers.HttpInitializer
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

/**
 * J13: ten taps on the login title open AppConfigActivity only in non-release builds; its "add" opens
 * ServerConfigActivity; the typed address is stored as the server setting, and after the restart
 * (HttpInitializer reads it again) the app's requests reach that server.
 */
@RunWith(AppTestRunner::class)
class J13ServerSwitchTest {
    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun switchServer() {
        val port = CloudStub.start()
        SMBProviderManager.getUserProvider().startLoginActivity(AccountRun.app)
        val login = AccountRun.open<LoginVerifyActivity>(AccountRun.nextStarted()!!)
        // this build's flavor is release: the ten taps open nothing; the config screen's "add" is the way in
        repeat(10) { login.findViewById<View>(R.id.tv_verify_login_title).performClick() }
        assertNull(AccountRun.nextStarted())
        val config = AccountRun.open<AppConfigActivity>(Intent(login, AppConfigActivity::class.java))
        config.findViewById<View>(R.id.right).performClick()
        val server = AccountRun.open<ServerConfigActivity>(AccountRun.nextStarted()!!)

        server.findViewById<EditText>(R.id.et_server).setText("http://127.0.0.1:$port")
        server.findViewById<View>(R.id.right).performClick()
        AccountRun.settle()
        assertEquals("127", DHCacheHelper.get("environmentType", ""))
        assertEquals(".0.0.1", DHCacheHelper.get("server_suffix", ""))
        assertEquals(port.toString(), DHCacheHelper.get("server_port", ""))
        assertEquals(false, DHCacheHelper.get("server_agreement", true))

        HttpInitializer().create(AccountRun.app)
        JumpUserUtils.inputVerifyForLoginActivity(login, "13800000013")
        AccountRun.open<android.app.Activity>(AccountRun.nextStarted()!!)
        assertNotNull("the code request reached the chosen server", CloudStub.smsCode("13800000013"))
    }
}
