package com.galtedex.my.tools

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Downloads a file over HTTP into a local path.
 */
object FileDownloader {
    private val client = OkHttpClient()

    /**
     * Blocks until the whole body is written to savePath; a non-2xx answer throws IOException.
     */
    fun downloadFile(url: String, savePath: String) {
        val request = Request.Builder().url(url).build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("download failed: ${response.code()}")
            val body = response.body() ?: throw IOException("download failed: empty body")
            val file = File(savePath)
            file.parentFile?.mkdirs()
            body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        }
    }
}
