/*
 * Sends a JSON HTTP request to a URL and turns the response into an object of a caller-given type
 * with Gson. httpPost and httpGet both delegate to baseHttpUrl. It opens the connection, writes a
 * UTF-8 body for non-GET methods, reads the body only on status 200, and then closes the streams
 * and disconnects in a finally block. Any failure inside that routine is rethrown as a
 * BusinessException with a fixed message, while Gson parsing runs afterwards, outside that
 * handling. The helper keeps no fields, so calls share no state.
 */
package com.galtedex.tools.helper

import com.talberel.base.business.BusinessException
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL

class HttpHelper {
    companion object {

        /**
         * post
         */
        const val REQUEST_METHOD_POST = "POST"

        /**
         * get
         */
        const val REQUEST_METHOD_GET = "GET"

        /**
         * 内容类型名称
         */
        const val CONTENT_TYPE_NAME = "Content-Type"

        /**
         * 类型参数
         */
        const val CONTENT_TYPE_VALUE = "application/json"

        /**
         * 内容长度名称
         */
        const val CONTENT_LENGTH = "Content-Length"

        /**
         * 连接超时 单位ms
         */
        const val CONNECT_TIMEOUT = 30 * 1000

        /**
         * 读取超时 单位ms
         */
        const val READ_TIMEOUT = 30 * 1000

        /**
         * Resolves through the nested holder object, which is initialized on its first access, so
         * the shared helper is built lazily and only once.
         */
        val instance: HttpHelper
            get() = HttpHelperHolder.holder
    }

    private object HttpHelperHolder {
        val holder = HttpHelper()
    }

    fun <T> httpPost(urlPath: String, param: String, type: Type): T {
        val allString = baseHttpUrl(
            REQUEST_METHOD_POST, urlPath, param
        )
        // A fresh Gson is built per call. Malformed JSON throws Gson's own exception here rather
        // than BusinessException, because parsing sits outside baseHttpUrl's catch. An empty body
        // parses to null.
        return Gson().fromJson<T>(allString, type)
    }

    /**
     * param is not sent as a request body, because the shared routine only enables output for
     * methods other than GET.
     */
    fun <T> httpGet(urlPath: String, param: String, type: Type): T {
        val allString = baseHttpUrl(
            REQUEST_METHOD_GET, urlPath, param
        )
        return Gson().fromJson<T>(allString, type)
    }

    /**
     * 发送http请求
     *
     * @param requestMethod 请求类型
     * @param urlPath       地址
     * @param param       参数
     * @return 响应内容，响应码非200时为空字符串
     */
    private fun baseHttpUrl(
        requestMethod: String, urlPath: String, param: String
    ): String {
        // These are declared outside the try so the finally block can close whatever was opened
        // before a failure.
        var output: OutputStream? = null
        var input: InputStream? = null
        var connection: HttpURLConnection? = null
        var allString = ""
        try {
            // 定义即将连接的地址
            val url = URL(urlPath)
            // 定义即将连接的访问对象
            connection = url.openConnection() as HttpURLConnection
            // 定义访问方式
            connection.requestMethod = requestMethod
            // Headers must be set before getOutputStream or responseCode, because both connect,
            // and a connected HttpURLConnection rejects further request properties.
            connection.setRequestProperty(CONTENT_TYPE_NAME, CONTENT_TYPE_VALUE)
            // 是否连接超时或者服务器开机延迟，可设置延长连接时间，单为ms
            connection.connectTimeout = CONNECT_TIMEOUT
            // 读数据超时
            connection.readTimeout = READ_TIMEOUT
            // 参数放在http正文内，需要允许输出 默认false
            if (requestMethod != REQUEST_METHOD_GET) {
                // Content-Length must equal the byte count of the UTF-8 body, not the character
                // count: "中" is 1 character but 3 bytes. A GET sends no body, so no length.
                val postData = param.toByteArray(charset("utf-8"))
                connection.setRequestProperty(CONTENT_LENGTH, postData.size.toString())
                // doOutput has to be true before getOutputStream is called, or that call fails.
                connection.doOutput = true
                output = connection.getOutputStream()
                output.write(postData)
                // 刷新
                output.flush()
                output.close()
            }
            // Reading responseCode sends the request if it has not gone yet and waits for the
            // status line. Only exactly 200 is read, so a 201 or 204 also ends with an empty
            // string.
            if (connection.responseCode == 200) {// 连接正常则继续读取数据
                input = connection.getInputStream()
                // No charset is given, so the body is decoded with the platform default.
                val br = BufferedReader(InputStreamReader(input))
                var str: String?
                val strBuilder = StringBuilder()
                // readLine strips line terminators, so a multi-line body is joined into one line.
                // JSON still parses, because line breaks between tokens carry no meaning.
                str = br.readLine()
                while (str != null) {
                    strBuilder.append(str)
                    str = br.readLine()
                }
                allString = strBuilder.toString()
                // 关闭流
                br.close()
                input.close()
                // Setting input to null stops the finally block from closing it a second time.
                input = null
                // 断开连接
                connection.disconnect()
            } else {
                try {
                    output?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                connection.disconnect()
            }
        } catch (e: Exception) {
            // The caught exception and its cause are dropped, so callers see only the fixed
            // network-error message. The finally block still runs before the throw leaves.
            throw BusinessException(errorMessage = "网络错误")
        }finally {
            try {
                output?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                input?.close()
            }catch (e: IOException){
                e.printStackTrace()
            }
            // Disconnecting here covers the paths that threw before reaching the disconnect calls
            // above.
            connection?.disconnect()
        }
        return allString
    }

}
