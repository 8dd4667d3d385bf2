/*
 * Runs an account flow against CloudStub over HTTP. It requests an SMS code, trades it for a
 * token, and sets an RSA-encrypted password under that token. It then clears the token and logs in
 * by password through the oauth endpoint. ApiClient holds the token, so each setToken call decides
 * which later requests carry one.
 */
package com.talberel.retrofitlib.api

import cloudstub.CloudStub
import com.talberel.autonet.smbaccountandroid.ISmbUserApi
import com.talberel.autonet.smbaccountandroid.bean.LoginParam
import com.talberel.autonet.smbaccountandroid.bean.LoginValidCodeParam
import com.talberel.autonet.smbaccountandroid.bean.SetPassParam
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Register by SMS code, set a password, then log in with it (J7/J8) through ApiClient and the
 * account API, against the cloud stand-in.
 */
class PasswordLoginTest {
    private val phone = "13800000001"

    /**
     * Stops the stub after each test, since the test starts it and reads back its port.
     */
    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun registerThenPasswordLogin() {
        // the server setting HttpInitializer hands to ApiClient: host, port, salt, token, https
        ApiClient.get().initEnvironment("127.0.0.1", CloudStub.start().toString(), "", "", false)
        // The API is created after initEnvironment, so its Retrofit instance targets the stub's
        // port.
        val api: ISmbUserApi = ApiClient.get().retrofit().create(ISmbUserApi::class.java)

        api.loginValidCode(LoginValidCodeParam().apply { telephone = phone; handleType = "12" }).execute()
        // CloudStub.smsCode reads the code the stub issued for this phone in the call above, so
        // these two calls must stay in this order.
        val sms = api.getSmsToken(phone, CloudStub.smsCode(phone), "unique-1").execute().body()!!
        ApiClient.get().setToken(sms.data.access_token)
        val publicKey = api.getPublickey().execute().body()!!.data
        assertTrue(api.setPass(SetPassParam().apply { password = rsa("Secret#1", publicKey) }).execute().body()!!.success)
        // With the token cleared, the oauth calls below go out unauthenticated, as a logged-out
        // password login does.
        ApiClient.get().setToken("")

        // A wrong password comes back as a body with success false and code AUTH1003, not a failed
        // call, so body() is still present.
        val wrong = api.getOauth(oauthForm(api, "wrong")).execute().body()!!
        assertFalse(wrong.success)
        assertEquals("AUTH1003", wrong.code)

        val token = api.getOauth(oauthForm(api, "Secret#1")).execute().body()!!
        assertTrue(token.success)
        ApiClient.get().setToken(token.data.access_token)
        val user = api.login(LoginParam().apply { appType = "0"; clientType = "7" }).execute().body()!!.data
        assertEquals(phone, user.telephone)
    }

    /** LoginStore.getOauth's form, with PwdLoginSaltHandler's hash HMAC(HMAC(pwd, salt), random). */
    private fun oauthForm(api: ISmbUserApi, pwd: String): Map<String, String> {
        // Each form fetches its own salt. The password is hashed first with the salt's salt field,
        // then that result with its random field.
        val salt = api.getSalt(mapOf("username" to phone)).execute().body()!!.data
        return mapOf("username" to phone, "password" to CloudStub.hmacMd5(CloudStub.hmacMd5(pwd, salt.salt), salt.random),
            "grant_type" to "password", "scope" to "ui", "uniqueCode" to "unique-1")
    }

    private fun rsa(text: String, publicKey: String): String {
        // The key arrives as Base64 of an X.509 encoding; the ciphertext is returned
        // Base64-encoded as well.
        val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(publicKey)))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, key) }
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.toByteArray()))
    }
}
