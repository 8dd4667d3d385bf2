package com.galtedex.web.ui

import android.os.Looper
import com.fendarel.SMBProviderManager
import com.galtedex.protocol.router.h5.CommonWebviewParam
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J49: a web page through the H5 provider (ARouter /h5/module/provider): YLWebActivity opens
 * with the page URL built from the server setting and the title.
 */
@RunWith(AppTestRunner::class)
class J49WebPageTest {

    @Test
    fun h5ProviderOpensWebPage() {
        val app = RuntimeEnvironment.getApplication()
        SMBProviderManager.getH5Provider().lanuchCommonWebview(CommonWebviewParam("smbAppHelp/", "帮助手册"))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(YLWebActivity::class.java.name, intent.component?.className)
        assertTrue(intent.getStringExtra(YLWebActivity.YL_WEB_URL_KEY)!!.contains("smbAppHelp/"))
        assertEquals("帮助手册", intent.getStringExtra(YLWebActivity.YL_WEB_URL_TITLE))
        val activity = Robolectric.buildActivity(YLWebActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!activity.isFinishing)
    }
}
