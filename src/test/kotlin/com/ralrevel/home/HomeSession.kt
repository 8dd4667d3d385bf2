package com.ralrevel.home

import android.content.Intent
import android.graphics.RectF
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import java.time.Duration
import cloudstub.CloudStub
import com.galtedex.frame.MainActivity
import com.lxj.xpopup.core.AttachPopupView
import com.ralrevel.account.AccountRun
import com.ralrevel.account.login.LoginStore
import com.ralrevel.home.ui.TabHomeFragment
import com.talberel.autonet.smbaccountandroid.ISmbUserApi
import com.talberel.autonet.smbaccountandroid.bean.LoginParam
import com.talberel.autonet.smbaccountandroid.bean.LoginValidCodeParam
import com.talberel.retrofitlib.api.ApiClient
import com.talberel.yunruilite.YLSplashActivity
import com.talberel.yunruilite.testing.Finger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import kotlin.math.abs

/**
 * A signed-in session against the cloud stand-in, made as the app makes one: the app's server setting
 * points at the stand-in (AccountRun.pointAtCloudStub), the SMS-code login gives the token, and
 * LoginStore keeps the token and the member the cloud returns, as a login does.
 */
object HomeSession {
    const val PHONE = "13800000077"

    /**
     * Signs the phone (the session's by default) in (each test is a fresh app process whose initializers point the
     * API clients at the app's own server setting again); the stand-in and its account outlive a
     * test, so tests use their own device serials instead of a fresh server.
     */
    fun signIn(phone: String = PHONE) {
        AccountRun.pointAtCloudStub()
        val api = ApiClient.get().retrofit().create(ISmbUserApi::class.java)
        api.loginValidCode(LoginValidCodeParam().apply { telephone = phone; handleType = "12" }).execute()
        val token = api.getSmsToken(phone, CloudStub.smsCode(phone), "unique-1").execute().body()!!.data
        val store = LoginStore {}
        store.saveToken(token)
        store.syncHttpClient(token)
        val member = api.login(LoginParam().apply { appType = "0"; clientType = "7" }).execute().body()!!.data
        store.saveUser(member)
    }

    /**
     * The home tab as a later start of the signed-in app shows it: the splash screen (consent given and guide
     * seen at an earlier launch: AppTestRunner's LaterLaunch) goes to the main screen (/frame/main), whose first tab
     * is the home tab (main).
     */
    fun home(): TabHomeFragment {
        Robolectric.buildActivity(YLSplashActivity::class.java).setup()
        settle()
        val intent = generateSequence { AccountRun.nextStarted() }.first { it.component?.className == MainActivity::class.java.name }
        return main(intent).supportFragmentManager.fragments.filterIsInstance<TabHomeFragment>().single()
    }

    /**
     * The main screen the intent starts (after a start or a login); its window lays itself out.
     * The first-use guide over it (HomeGuideController) is tapped through as a user does.
     */
    fun main(intent: Intent): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        settle()
        val decor = activity.window.decorView as ViewGroup
        repeat(4) {
            val guide = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<AttachPopupView>().firstOrNull { it.isShown }
            guide?.attachPopupContainer?.let { Finger.tap(it) }
        }
        settle()
        return activity
    }

    /** Lets the main looper (its animations included) and the IO work it waits on settle. */
    fun settle() {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * No snapshot yet: a device card's default picture fills it at 327:192 (a small card's, [pictureId], at 165.5:98),
     * the status view's play icon in its middle.
     */
    fun pictureSpansTheCardUnderThePlayIcon(card: View, pictureId: Int = R.id.aciv_device_snapshot_1, ratio: Float = 192f / 327) {
        val picture = card.findViewById<ImageView>(pictureId)
        val play = card.findViewById<View>(R.id.aciv_play_icon)
        assertEquals(R.drawable.default_single_record_preview, shadowOf(picture.drawable).createdFromResId)
        assertEquals(card.width, picture.width)
        assertTrue(RectF(picture.drawable.bounds).also { picture.imageMatrix.mapRect(it) }.width() >= picture.width)   // the art fills it
        assertEquals(picture.width * ratio, picture.height.toFloat(), 1f)
        fun middle(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { listOf(it[0] + v.width / 2, it[1] + v.height / 2) }
        assertTrue(play.isShown && middle(picture).zip(middle(play)).all { (a, b) -> abs(a - b) <= 1 })
    }
}
