package com.galtedex.play2

import android.os.Looper
import java.time.Duration
import cloudstub.CloudStub
import com.galtedex.core.utils.storage.DHCacheHelper
import com.talberel.autonet.smbaccountandroid.ISmbUserApi
import com.talberel.autonet.smbaccountandroid.bean.LoginValidCodeParam
import com.talberel.retrofitlib.api.ApiClient
import com.talberel.yunruilite.initializers.HttpInitializer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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
}
