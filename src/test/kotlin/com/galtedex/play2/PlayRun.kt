package com.galtedex.play2

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import java.lang.reflect.Proxy
import java.time.Duration
import cloudstub.CloudStub
import com.facebook.react.bridge.JavaScriptModule
import com.facebook.react.bridge.ReactApplicationContext
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.play2.ui.VideoMainActivity
import com.lxj.xpopup.core.AttachPopupView
import com.ralrevel.home.HomeSession
import com.talberel.autonet.smbaccountandroid.ISmbUserApi
import com.talberel.autonet.smbaccountandroid.bean.LoginValidCodeParam
import com.talberel.retrofitlib.api.ApiClient
import com.talberel.yunruilite.initializers.HttpInitializer
import com.talberel.yunruilite.testing.Finger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** What the play2 job tests share: the app's server setting at the cloud stand-in, a logged-in token, the main looper. */
object PlayRun {
    val app: android.app.Application get() = RuntimeEnvironment.getApplication()

    /**
     * Points the app at the cloud stand-in as ServerConfigFragment does, logs [phone] in by SMS code and stores the
     * token as the login screens do (access_token), then runs HttpInitializer as the next start would.
     */
    fun loggedInAtCloudStub(phone: String) {
        val port = CloudStub.start()
        DHCacheHelper.set("server_agreement", false)
        DHCacheHelper.set("server_port", port.toString())
        DHCacheHelper.set("server_suffix", ".0.0.1")
        DHCacheHelper.set("environmentType", "127")
        HttpInitializer().create(app)
        val api = ApiClient.get().retrofit().create(ISmbUserApi::class.java)
        api.loginValidCode(LoginValidCodeParam().apply { telephone = phone; handleType = "12" }).execute()
        val token = api.getSmsToken(phone, CloudStub.smsCode(phone), "unique-play2").execute().body()!!.data.access_token
        DHCacheHelper.set("access_token", token)
        HttpInitializer().create(app)
    }

    /**
     * Runs the main looper until the IO work it waits on (requests to the stand-in) is done; the looper's clock moves
     * on as it would on a device, so animations (e.g. the list's auto refresh) and delayed posts run.
     */
    fun settle(rounds: Int = 60) = repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
        Thread.sleep(25)
    }

    /**
     * The live view of [deviceId] as a user opens it: the home tab lists the account's devices (from the cloud
     * stand-in), a finger on the device's card goes through the app bridge to PlayProvider.goPreviewActivity, which
     * starts VideoMainActivity; the phone is on Wi-Fi (no mobile-data question). The player's first-run guide is
     * tapped away step by step, as a user does, after which the player checks the device (details, firmware).
     * The home tab is the main screen's, the app started from its splash screen (HomeSession.home).
     * [meanwhile] runs after the home list has loaded, before the tap (what changes at the cloud in between).
     */
    fun liveView(deviceId: String, meanwhile: () -> Unit = {}): VideoMainActivity {
        val network = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        val host = HomeSession.home().requireActivity()
        while (shadowOf(app).nextStartedActivity != null) Unit   // screens started on the way here
        meanwhile()
        Finger.tap(shown(host.window.decorView).single { it.id == com.ralrevel.home.R.id.hdsv })   // the account's one camera
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(VideoMainActivity::class.java.name, intent.component?.className)
        val screenRun = Robolectric.buildActivity(VideoMainActivity::class.java, intent).setup()
        opened += screenRun
        val screen = screenRun.get()
        HomeSession.settle()
        tapGuidesAway(screen)
        assertEquals(deviceId, screen.mVideoPlayModel.currentDevicePlayEntity?.deviceEntity?.deviceId)
        return screen
    }

    /** The player's first-use guides over [screen], tapped away step by step as a user does. */
    fun tapGuidesAway(screen: VideoMainActivity) = repeat(4) {
        val guide = shown(screen.window.decorView).filterIsInstance<AttachPopupView>().firstOrNull() ?: return@repeat
        Finger.tap(guide.attachPopupContainer)
        HomeSession.settle()
    }

    private val opened = mutableListOf<ActivityController<*>>()

    /** Opens the screen [intent] starts (of [type]) as Android does; closeScreens closes it. */
    fun <T : android.app.Activity> open(type: Class<T>, intent: android.content.Intent): T =
        Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()

    /**
     * Closes the screens liveView and open opened, as the system does when the test's app goes away: their subscriptions to the
     * app's event bus (a process-wide object) end with them instead of answering the next test's taps.
     */
    fun closeScreens() {
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
    }

    /**
     * Turns the phone to landscape after [screen] (opened by liveView) asked for it: the device's configuration becomes
     * landscape and the activity gets the change as Android gives it for its manifest configChanges (onConfigurationChanged,
     * or a new instance, which is returned).
     */
    fun turnToLandscape(screen: VideoMainActivity): VideoMainActivity {
        val run = opened.single { it.get() === screen }
        RuntimeEnvironment.setQualifiers("+land")
        run.configurationChange(app.resources.configuration)
        return run.get() as VideoMainActivity
    }

    /** Presses [view] for as long as a long press takes, through its window, as a finger does. */
    fun longPress(view: View) {
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("${view.javaClass.simpleName} is hidden", view.isShown && view.width > 0 && view.height > 0)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The shown views under [root], itself first. */
    fun shown(root: View): List<View> {
        if (!root.isShown) return emptyList()
        if (root !is ViewGroup) return listOf(root)
        return listOf(root) + (0 until root.childCount).flatMap { shown(root.getChildAt(it)) }
    }

    /** The texts a user reads under [root]. */
    fun texts(root: View): List<String> = shown(root).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }

    /** The shown text view that reads [text] in the topmost window that has one (a menu's own window included). */
    @Suppress("UNCHECKED_CAST")
    fun windowTextView(text: String): TextView {
        val field = android.view.WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
        val roots = (field.get(android.view.WindowManagerGlobal.getInstance()) as List<View>).toList()
        return roots.reversed().firstNotNullOf { root -> shown(root).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text } }
    }

    /** The shown text view under [root] that reads [text]. */
    fun textView(root: View, text: String): TextView = shown(root).filterIsInstance<TextView>().first { it.text.toString() == text }

    /** A React Native page's context: its JS side is not running here, so the events emitted to it are kept in [events]. */
    fun reactPage(events: MutableList<Pair<String, Any?>>) = object : ReactApplicationContext(app) {
        override fun <T : JavaScriptModule> getJSModule(jsInterface: Class<T>): T =
            jsInterface.cast(Proxy.newProxyInstance(jsInterface.classLoader, arrayOf(jsInterface)) { self, method, args ->
                when (method.name) {
                    "emit" -> { events += (args[0] as String) to args[1]; null }
                    "hashCode" -> System.identityHashCode(self)
                    "equals" -> self === args[0]
                    else -> jsInterface.name
                }
            })
    }
}
