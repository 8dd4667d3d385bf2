package com.galtedex.device

import android.app.Activity
import android.content.Intent
import android.os.Looper
import cloudstub.CloudStub
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.device.ui.scan.YLQrScannerView
import com.talberel.autonet.smbaccountandroid.ISmbUserApi
import com.talberel.autonet.smbaccountandroid.bean.LoginValidCodeParam
import com.talberel.retrofitlib.api.ApiClient
import com.talberel.yunruilite.initializers.HttpInitializer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the device job tests share: the app's server setting at the cloud stand-in, a logged-in token, started screens. */
object DeviceRun {
    val app: android.app.Application get() = RuntimeEnvironment.getApplication()

    /** Points the app at the cloud stand-in as ServerConfigFragment does and logs [phone] in by SMS code. */
    fun loggedInAtCloudStub(phone: String) {
        val port = CloudStub.start()
        DHCacheHelper.set("server_agreement", false)
        DHCacheHelper.set("server_port", port.toString())
        DHCacheHelper.set("server_suffix", ".0.0.1")
        DHCacheHelper.set("environmentType", "127")
        HttpInitializer().create(app)
        val api = ApiClient.get().retrofit().create(ISmbUserApi::class.java)
        api.loginValidCode(LoginValidCodeParam().apply { telephone = phone; handleType = "12" }).execute()
        val token = api.getSmsToken(phone, CloudStub.smsCode(phone), "unique-device").execute().body()!!.data.access_token
        DHCacheHelper.set("access_token", token)
        HttpInitializer().create(app)
    }

    /** Runs the main looper until the IO work it waits on (requests to the stand-in) is done. */
    fun settle(rounds: Int = 60) = repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(25)
    }

    /** A screen of the app the add flows start from (the home tab's activity in the app). */
    fun host(): androidx.fragment.app.FragmentActivity =
        Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()

    /** The next activity the app started (from any context), or null. */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    private val controllers = java.util.WeakHashMap<Activity, org.robolectric.android.controller.ActivityController<*>>()

    /** Creates and shows the activity the intent names, as the system would. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(intent: Intent): T {
        val type = Class.forName(intent.component!!.className) as Class<T>
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers[controller.get()] = controller
        return controller.get().also { settle() }
    }

    /** Destroys a screen that finished, as the system does: its window goes away. */
    fun closeFinished(activity: Activity) {
        if (activity.isFinishing) controllers.remove(activity)?.pause()?.stop()?.destroy()
        settle()
    }

    /** What the camera's decoder hands the scanner view when it reads [code] (the camera stand-in gives no frames). */
    fun scan(view: YLQrScannerView, code: String) {
        val callback = YLQrScannerView::class.java.getDeclaredField("callback").apply { isAccessible = true }
        (callback.get(view) as YLQrScannerView.YLQrScannerCallback).onScanResult(code)
        settle()
    }
}
