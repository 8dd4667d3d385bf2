package com.galtedex.frame

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.children
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.io.File
import java.time.Duration
import cloudstub.CloudStub
import com.alibaba.android.arouter.launcher.ARouter
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.my.R
import com.galtedex.my.upgrade.DownloadService
import com.galtedex.my.upgrade.NewVersionDialog
import com.ralrevel.home.notice.NoticePopupView
import com.ralrevel.home.ui.TabHomeFragment
import com.ralrevel.home.R as HomeR
import com.talberel.yunruilite.initializers.HttpInitializer
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J4: on the main screen the start chain runs in order: the upgrade check asks the cloud for the
 * newest version and offers it in NewVersionDialog ("upgrade" downloads the linked file with progress); only when
 * that closes does the notice check
 * run (the cloud has none), then the first-run home guide is posted to the home tab. A notice the cloud has is shown
 * (its page in NoticePopupView) before the guide, which follows once the notice is closed.
 */
@RunWith(AppTestRunner::class)
class J4StartChainTest {

    @After
    fun tearDown() = CloudStub.stop()

    private fun waitFor(condition: () -> Boolean) {
        repeat(150) {
            // The chain starts from a postDelayed(200 ms): the main looper's clock has to move on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(20)
        }
    }

    /** The main screen started as ARouter's /frame/main against the stand-in; [cloud] sets what the cloud offers. */
    private fun openMain(cloud: (port: Int) -> Unit): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val port = CloudStub.start()
        DHCacheHelper.set("server_agreement", false)
        DHCacheHelper.set("server_port", port.toString())
        DHCacheHelper.set("server_suffix", ".0.0.1")
        DHCacheHelper.set("environmentType", "127")
        HttpInitializer().create(app)
        cloud(port)
        TabHomeFragment.isAllDialogShow = false

        ARouter.getInstance().build("/frame/main").navigation()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    @Test
    fun upgradeThenNoticeThenGuide() {
        val main = openMain { CloudStub.appVersion = "99.1.0" }

        var dialog: NewVersionDialog? = null
        waitFor { dialog = main.supportFragmentManager.findFragmentByTag("NewVersionDialog") as NewVersionDialog?; dialog != null }
        assertNotNull(dialog)
        waitFor { false }
        assertFalse(TabHomeFragment.isAllDialogShow)

        val upgrade = dialog!!.requireView().findViewById<android.widget.TextView>(R.id.btn_upgrade)
        assertEquals(main.getString(R.string.title_update_now), upgrade.text.toString())
        // the dialog's card is its layout's 300dp wide, the button spans it but for its 20dp margins
        val dp = main.resources.displayMetrics.density
        assertEquals(300 * dp, (upgrade.parent as View).width.toFloat(), 1f)
        assertEquals(260 * dp, upgrade.width.toFloat(), 1f)
        // "upgrade" downloads the offered link's file (its name is cut from the link up to its query) with progress,
        // then offers to install it
        val progress = mutableListOf<Int>()
        LocalBroadcastManager.getInstance(main).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.getIntExtra(DownloadService.DOWNLOAD_STATE, -1) == DownloadService.DOWNLOADING)
                    progress += intent.getIntExtra(DownloadService.DOWNLOAD_PROGRESS_KEY, 0)
            }
        }, IntentFilter(DownloadService.DOWNLOAD_STATE_ACTION))
        Finger.tap(upgrade)
        // the system's part: it finds the started service among those the manifest declares, and runs it
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        val declared = main.packageManager.resolveService(started, 0)?.serviceInfo?.name
        assertEquals(DownloadService::class.java.name, declared)
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildService(Class.forName(declared) as Class<android.app.Service>, started).create().startCommand(0, 1)
        waitFor { upgrade.text == "安装" }
        assertEquals("安装", upgrade.text.toString())
        assertEquals(100, progress.last())
        assertTrue(progress.size > 1)
        val file = File(DHCacheHelper.get("smb_new_version_app_path", ""))
        assertEquals("app-99.1.0.apk", file.name)
        assertTrue(file.readBytes().contentEquals(CloudStub.APP_FILE))
        assertEquals("application/vnd.android.package-archive", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.type)

        // an optional update closes with its close button, and the chain goes on
        Finger.tap(dialog!!.requireView().findViewById<View>(R.id.btn_cancel))
        waitFor { TabHomeFragment.isAllDialogShow }
        assertTrue(TabHomeFragment.isAllDialogShow)
    }

    @Test
    fun upgradeLinkWithoutQueryDownloads() {
        val main = openMain { CloudStub.appVersion = "99.2.0" }
        // a link with no query part: the file's name runs to the link's end
        val link = "http://127.0.0.1:${CloudStub.start()}/app-99.2.0.apk"
        Robolectric.buildService(DownloadService::class.java, Intent(main, DownloadService::class.java)
            .putExtra(DownloadService.APK_DOWNLOAD_URL, link)).create().startCommand(0, 1)
        waitFor { DHCacheHelper.get("smb_new_version_app_path", "").endsWith("app-99.2.0.apk") }
        val file = File(DHCacheHelper.get("smb_new_version_app_path", ""))
        assertEquals("app-99.2.0.apk", file.name)
        assertTrue(file.readBytes().contentEquals(CloudStub.APP_FILE))
    }

    @Test
    fun cloudNoticeShownBeforeGuide() {
        var page = ""
        val main = openMain { page = "http://127.0.0.1:$it/notice/1.html"; CloudStub.notice = page }
        var notice: NoticePopupView? = null
        waitFor { notice = (main.window.decorView as ViewGroup).children.filterIsInstance<NoticePopupView>().firstOrNull(); notice != null }
        assertEquals(page, shadowOf(notice!!.findViewById<WebView>(HomeR.id.webView)).lastLoadedUrl)
        assertFalse(TabHomeFragment.isAllDialogShow)

        assertEquals(main.getString(R.string.my_mine_know), notice!!.findViewById<android.widget.TextView>(HomeR.id.btn_know).text.toString())
        Finger.tap(notice!!.findViewById<View>(HomeR.id.btn_know))
        waitFor { TabHomeFragment.isAllDialogShow }
        assertTrue(TabHomeFragment.isAllDialogShow)

        // the next start: the notice was shown once, the chain goes on to the guide without it
        val again = openMain { }
        waitFor { TabHomeFragment.isAllDialogShow }
        assertTrue(TabHomeFragment.isAllDialogShow)
        assertEquals(0, (again.window.decorView as ViewGroup).children.filterIsInstance<NoticePopupView>().count())
    }
}
