package com.talberel.yunruilite.wxapi

import android.content.Intent
import android.os.Looper
import cloudstub.CloudStub
import com.fendarel.SMBProviderManager
import com.galtedex.frame.MainActivity
import com.galtedex.protocol.router.login.UserInfo
import com.ralrevel.account.AccountRun
import com.talberel.yunruilite.testing.AppTestRunner
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * J11: a logged-in user binds WeChat (AppBridge.bindWeiXin asks the WeChat app; none is installed here,
 * so the app says so); WeChat's answer reaches WXEntryActivity.onResp (the SDK's call), which binds the
 * account at the cloud (thirdPlatform/account/bind), toasts and closes; the user then reads as bound. Signed out,
 * the same WeChat logs the account in (thirdPlatform/token, user loaded, main screen); an unbound one opens the WeChat help.
 */
@RunWith(AppTestRunner::class)
class J11WeChatBindTest {
    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun bindWeChat() {
        AccountRun.pointAtCloudStub()
        AccountRun.loggedIn("13800000011", "Wei#Xin11")
        SMBProviderManager.getAPPBridgeProvider().bindWeiXin()
        assertEquals("您尚未安装微信客户端，请安装后重试！", ShadowToast.getTextOfLatestToast())

        val entry = AccountRun.open<WXEntryActivity>(Intent(AccountRun.app, WXEntryActivity::class.java))
        entry.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code-11"; state = "dahua_bind" })
        AccountRun.settle()
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))   // it closes after a short wait
        assertTrue(entry.isFinishing)

        var user: UserInfo? = null
        SMBProviderManager.getUserProvider().refreshUserInfo { user = it }
        AccountRun.settle()
        assertTrue(user!!.isWeixinBind)

        SMBProviderManager.getUserProvider().startLoginActivity(AccountRun.app)
        while (AccountRun.nextStarted() != null) Unit
        val login = AccountRun.open<WXEntryActivity>(Intent(AccountRun.app, WXEntryActivity::class.java))
        login.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code-11"; state = "dahua_login" })
        AccountRun.settle()
        assertEquals("13800000011", SMBProviderManager.getUserProvider().getUserInfo().telephone)
        assertEquals(MainActivity::class.java.name, AccountRun.nextStarted()?.component?.className)
        assertTrue(login.isFinishing)

        val unbound = AccountRun.open<WXEntryActivity>(Intent(AccountRun.app, WXEntryActivity::class.java))
        unbound.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code-other"; state = "dahua_login" })
        AccountRun.settle()
        assertEquals(WXGuideWebActivity::class.java.name, AccountRun.nextStarted()?.component?.className)
        assertTrue(unbound.isFinishing)
    }
}
