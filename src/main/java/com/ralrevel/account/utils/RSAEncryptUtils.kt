package com.ralrevel.account.utils

import android.util.Base64
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * RSA for the passwords sent to setPass / resetPass / updatePwd, under the key of getPublicKey.
 */
object RSAEncryptUtils {

    /**
     * Base64 of data (UTF-8) encrypted with RSA/ECB/PKCS1Padding under publicKey (Base64 of the
     * X.509-encoded key).
     */
    @JvmStatic
    fun encryptByPublicKey(data: String, publicKey: String): String {
        val key = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(Base64.decode(publicKey, Base64.NO_WRAP)))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return Base64.encodeToString(cipher.doFinal(data.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
