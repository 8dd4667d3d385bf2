/*
 * Encrypts strings with DES under the fixed DES_KEY and returns Base64 text, and decrypts such
 * text back. Each call builds its own cipher and key. On API 26 and later it uses
 * java.util.Base64, and on older versions the Android Base64 class. Any exception inside the try
 * block returns an empty string.
 */
package com.galtedex.core.encrypt

import android.os.Build
import android.util.Base64

import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

object DesCryptUtil {
    /**
     * Both methods share this key, so text decrypts only under the same bytes it was encrypted
     * with.
     */
    private val DES_KEY = "".toByteArray()

    fun encrypt(input: String): String {
        val cipher = Cipher.getInstance("DES")
        val keyFactory = SecretKeyFactory.getInstance("DES")
        val key = keyFactory.generateSecret(DESKeySpec(DES_KEY))
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return try {
            val bytes = cipher.doFinal(input.toByteArray())
            // Both branches emit standard Base64 without line breaks, so the output does not
            // depend on the API level.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val encoder = java.util.Base64.getEncoder()
                encoder.encodeToString(bytes)
            } else {

                Base64.encodeToString(bytes, Base64.NO_WRAP)
            }
        } catch (ex: Exception) {
            ""
        }
    }


    fun dencrypt(input: String): String {

        val cipher = Cipher.getInstance("DES")
        val keyFactory = SecretKeyFactory.getInstance("DES")
        val key = keyFactory.generateSecret(DESKeySpec(DES_KEY))
        cipher.init(Cipher.DECRYPT_MODE, key)
        return try {
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val decoder = java.util.Base64.getDecoder()
                val decode = decoder.decode(input)
                val bytes = cipher.doFinal(decode)
                // input.toByteArray() and String(bytes) both use the default charset, so a round
                // trip restores the original text.
                String(bytes)
            } else {
                // The DEFAULT flag tolerates line breaks, which the java.util decoder rejects.
                // Malformed Base64 or bad padding falls into the catch block and returns an empty
                // string.
                String(cipher.doFinal(Base64.decode(input, Base64.DEFAULT)))
            }

        } catch (ex: Exception) {
            ""
        }
    }
}
