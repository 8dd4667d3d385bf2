/*
 * Compresses a picture with Luban and then uploads it to a storage host as a blocking
 * multipart/form-data POST over HttpURLConnection. upload checks the file type and uses the
 * compressed path, or falls back to the original path. uploadNew turns an UploadParm into signed
 * form fields whose key is dir/name. formUpload writes those fields and the file bytes, then reads
 * the reply. The result is the key on HTTP 201 and an empty string otherwise, while I/O and HTTP
 * errors are rethrown to the caller.
 */
package com.talberel.retrofitlib.https

import android.content.Context
import android.os.Build
import com.melrarix.dhtracelogger.DHTraceLogger
import java.io.BufferedReader
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import top.zibin.luban.Luban

object DHFileUploader {
    private const val TAG = "DHFileUploader"
    private const val BUFFER_SIZE = 2048

    /**
     * Only Pic files are uploaded; any other fileType skips all work and returns an empty string.
     */
    fun upload(fileInfo: FileInfo, context: Context, uploadParm: UploadParm): String {
        var resultUrl = ""
        if (fileInfo.fileType == FileInfo.FileType.Pic) {
            //先压缩图片
            val compressPath = compressPic(fileInfo, context.applicationContext)
            DHTraceLogger.info(TAG, "File " + fileInfo.name + "  compressPath: " + compressPath)
            // The compressed path is null when there is no uri and a blank path, or when Luban
            // yields no file, so the original path is used; if that is also null, the !! below
            // throws NullPointerException.
            val filePath = compressPath ?: fileInfo.filePath
            resultUrl = uploadNew(filePath!!, fileInfo.name, uploadParm)
        }
        DHTraceLogger.info(TAG, "File ${fileInfo.name} ===res===$resultUrl")
        return resultUrl
    }

    /**
     * Prefers fileUri over filePath. ignoreBy sets the size in KB below which Luban leaves the
     * image uncompressed: 0 on Android Q and later, 100 before.
     */
    private fun compressPic(fileInfo: FileInfo, applicationContext: Context): String? {
        if (fileInfo.fileUri != null) {
            val file = Luban.with(applicationContext)
                .ignoreBy(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) 0 else 100)
                .get(fileInfo.fileUri.toString())
            return file?.absolutePath
        } else if (!fileInfo.filePath.isNullOrBlank()) {
            val file = Luban.with(applicationContext)
                .ignoreBy(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) 0 else 100)
                .get(fileInfo.filePath)
            return file?.absolutePath
        }
        return null
    }


    /**
     * Builds the form fields for a policy-signed POST upload; key is both the object name sent to
     * the host and the value returned on success.
     */
    fun uploadNew(filePath: String, fileName: String, uploadParm: UploadParm): String {
        val dataMap = mutableMapOf<String, String>()
        // Example: dir "photos" and fileName "a.jpg" give key "photos/a.jpg"; an empty dir gives
        // "/a.jpg".
        val key = uploadParm.dir + "/" + fileName
        dataMap["key"] = key
        dataMap["policy"] = uploadParm.policy
        dataMap["OSSAccessKeyId"] = uploadParm.accessId
        // Asks the host to answer with status 201, the only code formUpload treats as success.
        dataMap["success_action_status"] = "201"
        dataMap["signature"] = uploadParm.signature
        val contentValue = "attachment;filename=$filePath"
        dataMap["Content-Disposition"] = contentValue
        return formUpload(uploadParm.host, dataMap, filePath, key)
    }

    private fun formUpload(
        urlStr: String,
        formFields: Map<String, String>?,
        localFile: String,
        uploadName: String
    ): String {
        // Fixed multipart boundary; if this text ever appeared inside a field value or the file
        // bytes, the host would split the body there.
        val BOUNDARY = "9431149156168"
        var conn: HttpURLConnection? = null
        try {
            val url = URL(urlStr)
            conn = url.openConnection() as HttpURLConnection
            //设置连接超时为5秒
            conn.connectTimeout = 5000
            conn.readTimeout = 30 * 1000
            conn.doOutput = true
            conn.doInput = true
            conn.requestMethod = "POST"
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=$BOUNDARY")
            // Getting outputStream opens the connection, so every request property must already be
            // set above.
            val out = DataOutputStream(conn.outputStream)

            // 处理文本参数
            if (formFields != null) {
                val strBuf = StringBuffer()
                var i = 0
                for ((key, value) in formFields) {
                    // The first field has no leading CRLF, and each later field starts with CRLF
                    // before its boundary, giving "--B CRLF headers CRLF CRLF v1 CRLF --B ..." for
                    // fields v1, v2.
                    if (i == 0) {
                        strBuf.append("--").append(BOUNDARY).append("\r\n")
                        strBuf.append("Content-Disposition: form-data; name=\"" + key + "\"" + "\r\n\r\n")
                        strBuf.append(value)
                    } else {
                        strBuf.append("\r\n").append("--").append(BOUNDARY).append("\r\n")
                        strBuf.append("Content-Disposition: form-data; name=\"" + key + "\"" + "\r\n\r\n")
                        strBuf.append(value)
                    }
                    i++
                }
                // Kotlin toByteArray encodes the text as UTF-8.
                out.write(strBuf.toString().toByteArray())
            }

            // 处理二进制文件流
            val file = File(localFile)
            val filename = file.name
            val strBuf = StringBuffer()
            // This CRLF ends the last text value; with no text fields it sits before the first
            // boundary as harmless preamble.
            strBuf.append("\r\n").append("--").append(BOUNDARY).append("\r\n")
            strBuf.append(
                "Content-Disposition: form-data; name=\"file\"; " + "filename=\"" + filename + "\"" + "\r\n"
            )
            strBuf.append("Content-Type: " + "application/octet-stream" + "\r\n\r\n")
            out.write(strBuf.toString().toByteArray())
            val fileIn = DataInputStream(FileInputStream(file))
            var bytes: Int
            // Copies the file in 1024-byte chunks until read returns -1; the finally closes the
            // file even when a write fails.
            val bufferOut = ByteArray(1024)
            try {
                while (fileIn.read(bufferOut).also { bytes = it } != -1) {
                    out.write(bufferOut, 0, bytes)
                }
            } finally {
                fileIn.close()
            }
            // The closing delimiter adds two dashes after the boundary to end the multipart body.
            val endData = "\r\n--$BOUNDARY--\r\n".toByteArray()
            out.write(endData)
            out.flush()
            out.close()

            // 读取服务器响应
            val buffer = StringBuffer()
            // Reading inputStream sends the request and waits for the reply; for a 4xx or 5xx
            // status HttpURLConnection throws here, so that case reaches the catch rather than the
            // empty-string return.
            val reader = BufferedReader(InputStreamReader(conn.inputStream))
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                buffer.append(line).append("\n")
            }
            reader.close()
            val respCode = conn.responseCode
            // A 2xx reply other than 201, such as 200 or 204, returns an empty string.
            return if (respCode == 201) { //成功创建
                uploadName
            } else ""
        } catch (e: Exception) {
            System.err.println("Send post request exception: $e")
            throw e
        } finally {
            // Runs on success and on failure; conn is null only if URL parsing or openConnection
            // failed.
            conn?.disconnect()
        }
    }

}
