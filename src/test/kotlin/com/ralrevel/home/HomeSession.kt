package com.ralrevel.home

import android.os.Looper
import java.time.Duration
import cloudstub.CloudStub
import com.ralrevel.account.login.LoginStore
import com.talberel.autonet.smbaccountandroid.ISmbUserApi
import com.talberel.autonet.smbaccountandroid.bean.LoginParam
import com.talberel.autonet.smbaccountandroid.bean.LoginValidCodeParam
import com.talberel.retrofitlib.api.ApiClient
import com.talberel.retrofitlib.api.SmbApiClient
import org.robolectric.Shadows.shadowOf

/**
 * A signed-in session against the cloud stand-in, made as the app makes one: the server setting
 * HttpInitializer hands to the API clients points at 127.0.0.1, the SMS-code login gives the
 * token, and LoginStore caches the member the cloud returns.
 */
object HomeSession {
    const val PHONE = "13800000077"

    /**
     * Signs the session's phone in (each test is a fresh app process whose initializers point the
     * API clients at the app's own server setting again); the stand-in and its account outlive a
     * test, so tests use their own device serials instead of a fresh server.
     */
    fun signIn() {
        val phone = PHONE
        val port = CloudStub.start().toString()
        ApiClient.get().initEnvironment("127.0.0.1", port, "", "", false)
        val api = ApiClient.get().retrofit().create(ISmbUserApi::class.java)
        api.loginValidCode(LoginValidCodeParam().apply { telephone = phone; handleType = "12" }).execute()
        val token = api.getSmsToken(phone, CloudStub.smsCode(phone), "unique-1").execute().body()!!.data.access_token
        ApiClient.get().initEnvironment("127.0.0.1", port, "", token, false)
        SmbApiClient.get().initEnvironment("127.0.0.1", port, "", token, false)
        val member = api.login(LoginParam().apply { appType = "0"; clientType = "7" }).execute().body()!!.data
        LoginStore {}.saveUser(member)
    }

    /** Lets the main looper (its animations included) and the IO work it waits on settle. */
    fun settle() {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
