package com.ralrevel.account.utils

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * HMAC-MD5 for the password login: the password is keyed with the server salt, then that result
 * with the one-time random value (PwdLoginSaltHandler).
 */
object HMACMD5Util {

    /**
     * Lower-case hex HmacMD5 of data under key (both UTF-8).
     */
    @JvmStatic
    fun encrypt(data: String, key: String): String {
        val mac = Mac.getInstance("HmacMD5")
        mac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), "HmacMD5"))
        return mac.doFinal(data.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
    }
}
