package com.ralrevel.account.utils

import android.text.TextUtils
import android.util.Base64
import com.mm.dss.encrypt.EncryptUtil
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * AES for the login name and password kept in the cache: Base64 text of AES/ECB/PKCS5Padding
 * under the cache's key (EncryptUtil.getEncryptKey, padded or cut to 16 bytes).
 */
object AESEncryptUtil {

    /**
     * An empty value, or one that does not decrypt, gives "".
     */
    @JvmStatic
    fun decrypt(value: String?): String {
        if (TextUtils.isEmpty(value)) return ""
        return try {
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, key())
            String(cipher.doFinal(Base64.decode(value, Base64.NO_WRAP)), Charsets.UTF_8)
        } catch (e: Exception) {
            ""
        }
    }

    private fun key(): SecretKeySpec {
        val bytes = EncryptUtil.getEncryptKey().toByteArray(Charsets.UTF_8).copyOf(16)
        return SecretKeySpec(bytes, "AES")
    }
}
