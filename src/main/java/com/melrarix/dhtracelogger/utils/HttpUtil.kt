/*
 * Signs and sends POST requests for the logger: a JSON post, and a multipart upload that streams a
 * file after form fields that are already encoded. Callers start with with(), set the domain, app
 * key and listener on a Builder, then call upload or mccsSignPost, which hand off to the shared
 * lazy instance. Both posts hash the request params into a content MD5, make a nonce and a
 * signature, send them in x-mccs headers and write the body. The listener then gets the body on
 * 200, the HTTP code otherwise, or -1 on an exception. All of this runs synchronously on the
 * calling thread.
 */
package com.melrarix.dhtracelogger.utils

import android.content.Context
import com.melrarix.dhtracelogger.DHTraceLogger
import com.melrarix.dhtracelogger.listener.HttpRequestListener
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID
import javax.net.ssl.HttpsURLConnection
import kotlin.random.Random

class HttpUtil {

    /**
     * Milliseconds, so connecting and reading each give up after 45 seconds.
     */
    private val TIMEOUT = 45000
    /**
     * Passed to onError when an exception, not a status code, ends the request.
     */
    private val HTTP_COMMON_ERR = -1
    private val MCCS_REVIEW_PLATFORM = "2"
    /**
     * Multipart framing needs CRLF line endings between the boundary, the part headers and the
     * content.
     */
    private val LINE_END = "\r\n"

    //使用代理时，忽视https证书检测（仅日志上传自己的连接）
    private fun trustProxyCertificate(connection: HttpURLConnection) {
        // Only HTTPS connections are handed over, and only when server info exists and asks for a
        // proxy; a null server info skips this.
        if (DHTraceLogger.getServerInfo()?.isUseProxy == true && connection is HttpsURLConnection) {
            SSLUtils.handleTrustSSLHandshake(connection)
        }
    }

    /**
     * requestParams are written raw before the file part, so they must already be
     * multipart-encoded fields; the signature covers only those params, not the file bytes.
     */
    private fun httpPost(
        requestUrl: String, requestParams: String, filePath: String, boundaryFlag: String, appKey: String, listener: HttpRequestListener
    ) {
        var urlConnection: HttpURLConnection? = null
        try {
            val url = URL(requestUrl)
            urlConnection = url.openConnection() as HttpURLConnection
            trustProxyCertificate(urlConnection)
            val uuid = UUID.randomUUID().toString()
            val timestamp = System.currentTimeMillis()
            // The nonce is the MD5 of the millisecond time plus a random double, so each request
            // gets a fresh 32-character value.
            val nonce = getMd5Str("$timestamp" + Random.nextDouble().toString())
            val platform = MCCS_REVIEW_PLATFORM
            val contentMd5 = getMd5Str(requestParams)
            // The trailing & is part of the signed string; getSignStr builds its string without
            // it, so the two signatures do not match for the same inputs.
            val mccsSign = "$contentMd5&$nonce&$platform&$timestamp&"
                .let {
                    getMd5Str(it)
                }
            // Unlike the JSON post, this header also carries appKey.
            val signStr = "appKey=$appKey,nonce=$nonce,platform=$platform,sign=$mccsSign"

            urlConnection.requestMethod = "POST"
            urlConnection.connectTimeout = TIMEOUT
            urlConnection.readTimeout = TIMEOUT
            urlConnection.doInput = true //允许输入流
            urlConnection.doOutput = true //允许输出流
            urlConnection.setRequestProperty("Connection", "Keep-Alive")
            urlConnection.setRequestProperty("Charset", "UTF-8")
            urlConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundaryFlag")
            //设置响应json格式
            urlConnection.setRequestProperty("Accept", "application/json")
            urlConnection.setRequestProperty("x-mccs-sign", signStr)
            urlConnection.setRequestProperty("x-mccs-timestamp", timestamp.toString())
            urlConnection.setRequestProperty("x-mccs-contentmd5", contentMd5)

            // 表单参数
            val os = DataOutputStream(urlConnection.outputStream)
            var urlBuilder = StringBuilder(requestParams)
            os.write(urlBuilder.toString().toByteArray()) // 消息正文

            // 添加文件类型表单数据
            val appendFileFormData = appendFileFormData(boundaryFlag, "file", filePath, os, listener)

            // The closing delimiter for boundary B is --B--; without it the server cannot tell
            // where the form ends.
            val end_data = "--$boundaryFlag--"
            urlBuilder = StringBuilder(end_data)
            appendFileFormData.write(urlBuilder.toString().toByteArray()) // 写入结束标志
            appendFileFormData.flush()
            appendFileFormData.close()
            // Reading responseCode sends the request and waits for the reply, so the body must be
            // fully written and closed first.
            val responseCode = urlConnection.responseCode
            if (responseCode == 200) {
                val inputStream = urlConnection.inputStream
                val inputStreamReader = InputStreamReader(inputStream)
                val reader = BufferedReader(inputStreamReader)
                val builder = StringBuilder()
                var line: String? = ""
                // readLine drops line breaks, so a multi-line body reaches onResponse joined into
                // one line.
                while (reader.readLine().also { line = it } != null) {
                    builder.append(line)
                }
                listener.onResponse(builder.toString())
            } else {
                listener.onError(responseCode)
            }
        } catch (e: Exception) {
            // Any failure, including a malformed URL or a file error rethrown by
            // appendFileFormData, ends here as onError(-1).
            e.printStackTrace()
            listener.onError(HTTP_COMMON_ERR)
        } finally {
            // Runs on success and on failure; the connection is null only when building or opening
            // the URL failed.
            urlConnection?.disconnect()
        }
    }

    /**
     * Sends requestParams as a UTF-8 JSON body; its sign header has no appKey, unlike the
     * multipart post.
     */
    private fun httpPost(requestUrl: String, requestParams: String, listener: HttpRequestListener) {
        var urlConnection: HttpURLConnection? = null
        try {
            val url = URL(requestUrl)
            urlConnection = url.openConnection() as HttpURLConnection
            trustProxyCertificate(urlConnection)
            val uuid = UUID.randomUUID().toString()
            val timestamp = System.currentTimeMillis()
            val nonce = getMd5Str("$timestamp" + Random.nextDouble().toString())
            val platform = MCCS_REVIEW_PLATFORM
            getMd5Str(timestamp.toString())
            val contentMd5 = getMd5Str(requestParams)
            // The signed string has the same shape as in the multipart post,
            // contentMd5&nonce&platform&timestamp&, hashed again.
            val mccsSign = contentMd5.let { "$it&$nonce&$platform&$timestamp&" }.let {
                getMd5Str(it)
            }
            val signStr = "nonce=$nonce,platform=$platform,sign=$mccsSign"

            urlConnection.requestMethod = "POST"
            urlConnection.connectTimeout = TIMEOUT
            urlConnection.readTimeout = TIMEOUT
            urlConnection.doInput = true //允许输入流
            urlConnection.doOutput = true //允许输出流
            urlConnection.setRequestProperty("Connection", "Keep-Alive")
            urlConnection.setRequestProperty("Charset", "UTF-8")
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
            //设置响应json格式
            urlConnection.setRequestProperty("Accept", "application/json")
            urlConnection.setRequestProperty("x-mccs-sign", signStr)
            urlConnection.setRequestProperty("x-mccs-timestamp", timestamp.toString())
            urlConnection.setRequestProperty("x-mccs-contentmd5", contentMd5)

            // 请求体
            val os = DataOutputStream(urlConnection.outputStream)
            os.write(requestParams.toByteArray())
            os.flush()
            os.close()
            val responseCode = urlConnection.responseCode
            if (responseCode == 200) {
                val inputStream = urlConnection.inputStream
                val inputStreamReader = InputStreamReader(inputStream)
                val reader = BufferedReader(inputStreamReader)
                val builder = StringBuilder()
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    builder.append(line)
                }
                listener.onResponse(builder.toString())
            } else {
                listener.onError(responseCode)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            listener.onError(HTTP_COMMON_ERR)
        } finally {
            urlConnection?.disconnect()
        }
    }

    /**
     * Builds a sign header value without sending anything: the nonce is the MD5 of timestamp plus
     * a random int from 0 to 100 inclusive, and sign hashes
     * MD5(timestamp)&nonce&platform&timestamp with no trailing &.
     */
    fun getSignStr(timestamp: String): String {
        val nonce = getMd5Str(timestamp + (0..100).random())
        val sign = getMd5Str(getMd5Str(timestamp) + "&" + nonce + "&" + MCCS_REVIEW_PLATFORM + "&" + timestamp)
        return "nonce=$nonce," + "platform=$MCCS_REVIEW_PLATFORM," + "sign=$sign"
    }

    /**
     * Returns the lowercase 32-character hex MD5 of the UTF-8 bytes of content, or an empty string
     * if MD5 is unavailable.
     */
    fun getMd5Str(content: String): String {
        var signature = ""
        try {
            val algorithm = MessageDigest.getInstance("MD5")
            algorithm.update(content.toByteArray())
            val messageDigest = algorithm.digest()
            val byteStringBuffer = StringBuffer("")
            for (i in messageDigest.indices) {
                val digestInt = messageDigest[i]
                var toHexStr = digestInt.toInt()
                // Bytes are signed; adding 256 maps -1 to 255, so it prints as ff rather than a
                // negative value.
                if (digestInt < 0) toHexStr = digestInt + 256
                // Pads single hex digits, so byte 10 becomes 0a and every byte gives two
                // characters.
                if (toHexStr < 16) byteStringBuffer.append("0")
                byteStringBuffer.append(Integer.toHexString(toHexStr))
            }
            signature = byteStringBuffer.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return signature
    }

    /**
     * Hashes the file in 1 KB chunks so it is never loaded whole; read errors reach the caller,
     * since only NoSuchAlgorithmException is caught.
     */
    fun getMd5Str(file: File): String {
        var signature = ""
        try {
            val algorithm = MessageDigest.getInstance("MD5")
            val fis = FileInputStream(file)
            val byteStream = ByteArray(1024)
            var len = fis.read(byteStream)
            while (len != -1) {
                algorithm.update(byteStream, 0, len)
                len = fis.read(byteStream)
            }
            fis.close()
            val messageDigest = algorithm.digest()
            val byteStringBuffer = StringBuffer("")
            for (i in messageDigest.indices) {
                val digestInt = messageDigest[i]
                var toHexStr = digestInt.toInt()
                if (digestInt < 0) toHexStr = digestInt + 256
                if (toHexStr < 16) byteStringBuffer.append("0")
                byteStringBuffer.append(Integer.toHexString(toHexStr))
            }
            signature = byteStringBuffer.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return signature
    }

    /**
     * Writes one multipart file part: boundary line, Content-Disposition with key and the file
     * name, a blank line, the raw bytes, then a trailing CRLF. The caller writes the closing
     * boundary.
     */
    fun appendFileFormData(
        boundaryFlag: String,
        key: String,
        filePath: String,
        outputStream: DataOutputStream,
        listener: HttpRequestListener
    ): DataOutputStream {
        try {
            val file = File(filePath)
            val fileLength = file.length()
            val filename = file.name
            var urlBuilder = StringBuilder("--" + boundaryFlag + LINE_END)
            outputStream.write(urlBuilder.toString().toByteArray())
            urlBuilder = StringBuilder(
                String.format(
                    "Content-Disposition: form-data; name=\"%s\"; filename=\"%s\"", key, filename
                )
            )
            outputStream.write((urlBuilder.toString() + LINE_END + LINE_END).toByteArray())
            val `is` = FileInputStream(file)
            try {
                val bufferOut = ByteArray(1024)
                var totalLength: Long = 0
                var len = `is`.read(bufferOut)
                while (len != -1) {
                    outputStream.write(bufferOut, 0, len)
                    totalLength = totalLength + len
                    // Progress is bytes sent over file length, so a 2048-byte file reports 0.5
                    // then 1.0. An empty file reads -1 at once, so the division never runs.
                    listener.onProgress(totalLength.toFloat() / fileLength)
                    len = `is`.read(bufferOut)
                }
            } finally {
                `is`.close()
            }
            urlBuilder = StringBuilder(LINE_END)
            outputStream.write(urlBuilder.toString().toByteArray())
        } catch (e: Exception) {
            e.printStackTrace()
            // Rethrown so that httpPost reports onError(-1) instead of finishing a partial form as
            // a success.
            throw e
        }
        return outputStream
    }

    private fun getSignStrContent(mccsSign: String, filePath: String): String {
        return getMd5Str("$mccsSign&" + getMd5Str(File(filePath)))
    }

    /**
     * Appends a text part: key a, value 1 and boundary B give --B CRLF, Content-Disposition:
     * form-data; name="a", a blank line, then 1 CRLF. The output has the form that upload expects
     * for requestParams.
     */
    fun appendSimpleFormData(
        boundaryFlag: String, key: String, value: String, paramsBuilder: StringBuilder
    ): StringBuilder {
        paramsBuilder.append("--" + boundaryFlag + LINE_END)
        paramsBuilder.append(String.format("Content-Disposition: form-data; name=\"%s\"", key))
        paramsBuilder.append(LINE_END + LINE_END)
        paramsBuilder.append(value + LINE_END)
        return paramsBuilder
    }

    class Builder(private var context: Context?) {
        /**
         * Must be set before upload or mccsSignPost, or reading it throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var listener: HttpRequestListener
        private var appKey: String = ""
        private var domain: String = ""

        fun setAppKey(appKey: String): Builder {
            this.appKey = appKey
            return this
        }

        fun setListener(listener: HttpRequestListener): Builder {
            this.listener = listener
            return this
        }

        fun setDomain(domain: String): Builder {
            this.domain = domain
            return this
        }

        /**
         * Runs synchronously, so the listener has been called before this returns.
         */
        fun upload(url: String, requestParams: String, boundaryFlag: String, filePath: String) {
            val newUrl = domain + url
            getInstance.httpPost(newUrl, requestParams, filePath, boundaryFlag, appKey, listener)
        }

        fun mccsSignPost(path: String, requestParams: String) {
            val newUrl = domain + path
            getInstance.httpPost(newUrl, requestParams, listener)
        }
    }

    companion object {

        /**
         * One shared HttpUtil, created on first use under a lock; it keeps no per-request state,
         * so all Builders can use it.
         */
        val getInstance: HttpUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HttpUtil()
        }

        @JvmStatic
        fun with(context: Context?): Builder {
            return Builder(context)
        }
    }
}
