/*
 * Collects the on-disk trace logs into zip archives and sends them either to a log server as a
 * multipart upload or to object storage using temporary credentials fetched from that server.
 * autoExportLogByStrategy is the automatic path: it flushes the file adapter, zips the inner log
 * folder on the shared executor, uploads the zip through uploadOSSFile, and then asks the server
 * to analyze it through analyzeLogFile. The final outcome goes to one CompletionListener.
 * uploadFiles is the manual path: it picks uploadServerFile or uploadOSSFile by UploadType and
 * deletes its temporary zip once the upload finishes. Every network call reads domain and appKey
 * from DHTraceLogger.getServerInfo(), so that info must be set before any upload starts.
 */
package com.melrarix.dhtracelogger.utils

import android.content.Context
import android.text.TextUtils
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.HttpMethod
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.GeneratePresignedUrlRequest
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.melrarix.dhtracelogger.DHTraceLogger
import com.melrarix.dhtracelogger.FileCacheLogAdapter
import com.melrarix.dhtracelogger.bean.STSOSSInfo
import com.melrarix.dhtracelogger.listener.CompletionListener
import com.melrarix.dhtracelogger.listener.HttpRequestListener
import com.melrarix.dhtracelogger.listener.OSSUploadListener
import com.melrarix.dhtracelogger.listener.UploadListenner
import com.melrarix.dhutils.DeviceInfoUtils
import com.google.gson.Gson
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Objects
import java.util.TimeZone
import java.util.UUID
import net.lingala.zip4j.ZipFile
import okhttp3.OkHttpClient
import org.json.JSONObject

/**
 * The only state held here is lastExportTime. Methods report their results through listeners
 * rather than return values, and the upload results come from the HttpUtil response callbacks.
 */
object AutoExportLogUtils {

    /**
     * Chooses the transport in uploadFiles. SERVICE posts the zip to the log server in a multipart
     * body, and OSS puts it in a bucket and returns a presigned download link.
     */
    enum class UploadType {
        SERVICE, OSS
    }

    /**
     * Epoch milliseconds of the last accepted auto export, where 0 lets the first call through. It
     * is written before any work starts, so an export that later fails still counts toward the
     * throttle.
     */
    var lastExportTime:Long = 0

    fun autoExportLogByStrategy(context: Context, listener: CompletionListener) {
        var nowTime = System.currentTimeMillis()
        // A call within 200 ms of the last accepted one is refused with "is busy" and does not
        // move lastExportTime. For example, if a call is accepted at 1000, a call at 1150 is
        // refused (150 <= 200) and one at 1250 goes ahead (250 > 200).
        if (nowTime - lastExportTime <= 200) {//0.2秒
            listener.onCompletion(null, Error("is busy"))
            return
        }
        lastExportTime = nowTime
        var filePath: String = ""

        var loggerAdapter = DHTraceLogger.getAdapterByFlag()
        // Only FileCacheLogAdapter supplies a log folder, and forceWrite flushes buffered entries
        // first so the zip holds the latest lines. With any other adapter filePath stays empty and
        // the export stops just below.
        if (loggerAdapter is FileCacheLogAdapter) {
            loggerAdapter.forceWrite()
            filePath = loggerAdapter.logFolderPath
        }
        if (TextUtils.isEmpty(filePath)) {
            listener.onCompletion(null, Error("log folder is empty"))
            return
        }

        // Raw logs and finished zips live in two folders derived from the adapter folder. The zip
        // folder is created if missing so the listing and zip writing below have a target.
        var inner_log_file_path = DHTraceLogUtils.getInnerLogFolderPath(filePath)
        val INNER_LOGZip_Path = DHTraceLogUtils.getInnerAutoLogZipFolderPath(filePath)

        val targetZipDir = File(INNER_LOGZip_Path)
        if (!targetZipDir.exists()) {
            targetZipDir.mkdirs()
        }

        // This defaults to a new archive name from ZipUtils, and the block below may replace it
        // with an existing zip.
        var zipFilePath =
            INNER_LOGZip_Path + File.separatorChar + ZipUtils.createLoggerZipName(
                context
            )
        var files = DHTraceLogUtils.getAllFileSortByTime(targetZipDir)
        if (files != null && !files.isEmpty()) {

            // An existing zip is reused only when it is the folder's sole file and is still under
            // INNER_LOG_ZIP_MAX_SIZE, so new logs are appended to it. Once it reaches the limit it
            // is deleted and a fresh archive is started. With two or more files none is reused and
            // the new name stands.
            if (files.size == 1 && files[0].absolutePath.contains(".zip")) {
                if (DHTraceLogUtils.getFileSize(files[0]) >= DHTraceLogUtils.INNER_LOG_ZIP_MAX_SIZE) {
                    DHTraceLogUtils.deleteFile(files[0].absolutePath)

                } else {
                    zipFilePath = files[0].absolutePath
                }
            }
        }


        // Zipping and the upload chain run on the shared executor, so this method returns before
        // the listener is called.
        ThreadUtils.executorService.execute(object : Runnable {
            override fun run() {

                // An archive already on disk is passed as a ZipFile so the log folder is added to
                // it. Otherwise the path overload creates a new archive.
                val file = ZipFile(zipFilePath)
                if (file.file.exists()) {
                    ZipUtils.zipDirFile(
                        inner_log_file_path,
                        file, ""
                    )
                } else {
                    ZipUtils.zipDirFile(
                        inner_log_file_path,
                        zipFilePath, ""
                    )
                }


                // If no archive exists after zipping, there was nothing to pack and the export
                // ends with the same "log folder is empty" error.
                if (!file.file.exists()) {
                    listener.onCompletion(null, Error("log folder is empty"))
                    return
                }
                // The raw logs are removed once they are inside the zip, so the next export packs
                // only logs written after this one. The zip itself stays in the zip folder.
                DHTraceLogUtils.deleteDirectory(inner_log_file_path)

                uploadOSSFile(context, zipFilePath, object : OSSUploadListener {
                    override fun onComplete(
                        objectkey: String,
                        downloadULR: String,
                        error: Exception?
                    ) {
                        // An upload failure ends the chain here. On success, the object key
                        // returned by uploadOSSFile is what the analyze request refers to.
                        if (error != null) {
                            listener.onCompletion(null, Error(error.message))
                            return
                        }
                        analyzeLogFile(
                            context,
                            zipFilePath,
                            objectkey,
                            INNER_LOGZip_Path,
                            object : CompletionListener {
                                override fun onCompletion(response: Objects?, error: Error?) {
                                    listener.onCompletion(response, error)
                                }

                            })
                    }

                    override fun onProgress(progress: Float) {

                    }
                })
            }
        })


    }


    /**
     * Zips an arbitrary folder into the external cache directory and uploads the result. The
     * zipping runs on the calling thread, and only the upload is handed to the executor.
     */
    fun uploadFiles(
        type: UploadType,
        context: Context,
        filePath: String,
        listener: UploadListenner
    ) {
        if (TextUtils.isEmpty(filePath)) {
            listener.onComplete(false, null, Error("log folder is empty"))
            return
        }

        // apply returns the non-null cache dir, so the elvis branch runs only when
        // externalCacheDir is null, in which case nothing is zipped.
        context.externalCacheDir?.apply {
            var zipFilePath = this.path + File.separatorChar + ZipUtils.createLoggerZipName(context)
            ZipUtils.zipDirFile(
                filePath,
                zipFilePath, ""
            )

            ThreadUtils.executorService.execute(object : Runnable {
                override fun run() {
                    if (type == UploadType.SERVICE) {
                        uploadServerFile(context, zipFilePath, object : UploadListenner {

                            override fun onProgress(progress: Float) {
                                listener.onProgress(progress)
                            }

                            override fun onComplete(
                                isSuccess: Boolean,
                                downloadURL: String?,
                                error: Error?
                            ) {
                                // The temporary zip is removed on success and on failure alike,
                                // before the caller hears the result.
                                File(zipFilePath).delete()
                                listener.onComplete(isSuccess, downloadURL, error)
                            }
                        })

                    } else if (type == UploadType.OSS) {
                        uploadOSSFile(context, zipFilePath, object : OSSUploadListener {
                            override fun onComplete(
                                objectkey: String,
                                downloadULR: String,
                                error: Exception?
                            ) {
                                // OSS errors arrive as an Exception and are wrapped in an Error.
                                // On success, downloadULR is the presigned URL produced by
                                // uploadOSSFile.
                                File(zipFilePath).delete()
                                if (error != null) {
                                    listener.onComplete(false, null, Error(error))
                                }else{
                                    listener.onComplete(true, downloadULR, null)
                                }
                            }

                            override fun onProgress(progress: Float) {
                                listener.onProgress(progress)
                            }
                        })

                    }
                }
            })
        } ?: listener.onComplete(false, null, Error("external cache dir is unavailable"))


    }


    /**
     * Builds the multipart form fields by hand in a StringBuilder and has HttpUtil upload them
     * together with the file at filePath. The server's JSON reply decides success.
     */
    fun uploadServerFile(context: Context, filePath: String, listener: UploadListenner) {


        var bodyString = StringBuilder()
        var hrc = HttpUtil
        // A fresh random boundary is made for each request to separate the form parts. The same
        // value must be used in every appended field and in the upload() call.
        var boundary = "Boundary-" + UUID.randomUUID()

        // The event timestamp is formatted in UTC regardless of the device time zone, and
        // analyzeLogFile uses the same format.
        val tz = TimeZone.getTimeZone("UTC")
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        df.timeZone = tz
        bodyString = hrc.getInstance.appendSimpleFormData(boundary, "app_version", (DeviceInfoUtils.getAppVersion(context)), bodyString)
        bodyString = hrc.getInstance.appendSimpleFormData(boundary, "device_id", (DeviceInfoUtils.getDeviceId(context)!!), bodyString)
        bodyString = hrc.getInstance.appendSimpleFormData(boundary, "event_timestamp", df.format(Date(System.currentTimeMillis())), bodyString)
        // The hash is taken over the zip as it sits on disk before the upload.
        bodyString = hrc.getInstance.appendSimpleFormData(
                boundary, "file_md5", hrc.getInstance.getMd5Str(File(filePath)), bodyString
            )
        bodyString = hrc.getInstance.appendSimpleFormData(boundary, "model", DeviceInfoUtils.getPhoneModel(), bodyString)
        bodyString = hrc.getInstance.appendSimpleFormData(boundary, "os", DeviceInfoUtils.getOSName(), bodyString)
        bodyString = hrc.getInstance.appendSimpleFormData(boundary, "os_version", DeviceInfoUtils.getOSVersion(), bodyString)
        // When server info is missing, isParseLog is sent as "false".
        bodyString = hrc.getInstance.appendSimpleFormData(boundary, "isParseLog", (DHTraceLogger.getServerInfo()?.parseUploadLog ?: false).toString(), bodyString)


        // domain and appKey use !!, so missing server info throws here on the calling thread
        // instead of reaching the listener.
        HttpUtil.with(context).setDomain(DHTraceLogger.getServerInfo()?.domain!!).setAppKey(DHTraceLogger.getServerInfo()?.appKey!!)
            .setListener(object : HttpRequestListener {
                override fun onResponse(response: String) {
                    // A reply that is not JSON is reported as a failure and onResponse returns
                    // early. When "success" is true, the "data" string is passed on as the
                    // download URL.
                    val jsonObj = try { JSONObject(response) } catch (e: Exception) { listener.onComplete(false, null, Error(e.message)); return }
                    if (jsonObj.optBoolean("success")) {
                        var downloadUrl = jsonObj.optString("data")
                        listener.onComplete(true, downloadUrl, null)
                    } else {
                        listener.onComplete(false, null, Error("upload error"))
                    }
                }

                override fun onError(errorCode: Int) {
                    listener.onComplete(false, null, Error("upload error:$errorCode"))
                }

                override fun onProgress(progress: Float) {
                    listener.onProgress(progress)
                }
            }).upload("/stat/loghub/loghub/uploadRunningLog", bodyString.toString(), boundary, filePath)


    }

    /**
     * Requests temporary storage credentials from the log server through mccsSignPost, then
     * uploads the file with the OSS SDK and reports its object key and a presigned GET link.
     * Failures inside the response handling reach listener.onComplete with an empty key and URL.
     */
    fun uploadOSSFile(context: Context, filePath: String, listener: OSSUploadListener) {
        HttpUtil.with(context).setDomain(DHTraceLogger.getServerInfo()?.domain!!).setAppKey(DHTraceLogger.getServerInfo()?.appKey!!)
            .setListener(object : HttpRequestListener {
                override fun onResponse(response: String) {

                    try {
                        val gson = Gson()
                        // A parse failure, an unsuccessful reply or a storage type other than
                        // "alioss" is thrown and caught below, so it reaches the listener as the
                        // exception.
                        val resp: STSOSSInfo = gson.fromJson(response, STSOSSInfo::class.java)
                        if (!resp.success) {
                            throw Exception("stsError requst error")
                        }
                        if (resp.data.ossType != "alioss") {
                            throw Exception("unsupport oss platform")
                        }
                        val ossInfo = resp.data.ossInfo
                        val endpoint = ossInfo.host
                        val accessKeyId = ossInfo.accessKeyId
                        val accessKeySecret = ossInfo.accessKeySecret
                        val securityToken = ossInfo.securityToken
                        val bucket = ossInfo.bucket
                        val targetPath = resp.data.ossDir
                        val expirationInterval = resp.data.expirationInterval

                        // The key is the server-given directory plus the zip's file name. For
                        // example, ossDir "applogs" and file "a.zip" give "applogs/a.zip", so
                        // reusing a file name reuses the key.
                        val objectKey: String = targetPath + "/" + File(filePath).name

                        // 创建OSSClient
                        val credentialProvider: OSSCredentialProvider = OSSStsTokenCredentialProvider(
                            accessKeyId,
                            accessKeySecret,
                            securityToken
                        )
                        // With isUseProxy set, the OSS client gets an OkHttpClient built from
                        // SSLUtils' socket factory, trust manager and hostname verifier. Otherwise
                        // the default client settings are used. Missing server info throws at !!
                        // and is caught as a failure.
                        val ossClient = if (DHTraceLogger.getServerInfo()?.isUseProxy!!) {
                            val clientConfiguration: ClientConfiguration = ClientConfiguration()
                            // 使用自定义hostnameVerifier和sslFactory设置OkHttpClient
                            val okHttpClient = OkHttpClient.Builder()
                                .sslSocketFactory(
                                    SSLUtils.getSSLFactory(),
                                    SSLUtils.getX509TrustManager()
                                )
                                .hostnameVerifier(SSLUtils.getHostnameVerifier())
                                .build()
                            clientConfiguration.setOkHttpClient(okHttpClient)

                            OSSClient(context, endpoint, credentialProvider, clientConfiguration)
                        } else {
                            OSSClient(context, endpoint, credentialProvider)
                        }


                        // 上传文件
                        val put = PutObjectRequest(bucket, objectKey, filePath)
                        val md = ObjectMetadata()
                        // Sets the object's storage class explicitly on the put request.
                        md.setHeader("x-oss-storage-class", "Standard")
                        put.metadata = md
                        // Progress is the fraction of bytes sent; for example, 512 of 2048 gives
                        // 0.25.
                        put.progressCallback =
                            OSSProgressCallback<PutObjectRequest> { request, currentSize, totalSize ->
                                listener.onProgress(currentSize.toFloat() / totalSize)
                            }
                        // putObject is the SDK's blocking call, so the presign and onComplete
                        // below run only after the upload has finished.
                        ossClient.putObject(put)


                        // 生成预签名URL
                        val get =
                            GeneratePresignedUrlRequest(bucket, objectKey)
                        // 设置过期时间
                        get.expiration = expirationInterval
                        // 设置请求类型为GET
                        get.method = HttpMethod.GET
                        // The link is signed for GET with the server-provided expirationInterval,
                        // and callers receive it as the download URL.
                        val url = ossClient.presignConstrainedObjectURL(get)
                        listener.onComplete(objectKey, url, null)


                    } catch (e: Exception) {
                        listener.onComplete("", "", e)
                    }
                }

                override fun onError(errorCode: Int) {
                    listener.onComplete("", "", Exception("sts request error"))
                }

                override fun onProgress(progress: Float) {

                }
            }).mccsSignPost("/stat/loghub/loghub/sts", "sts")


    }

    /**
     * Posts a JSON description of the uploaded zip to the analyze endpoint: device fields, the
     * storage object key and the file name. Success is reported as onCompletion(null, null).
     */
    fun analyzeLogFile(
        context: Context,
        zipFilePath: String,
        objectKey: String,
        innerLogZipFolder: String,
        listener: CompletionListener
    ) {

        val tz = TimeZone.getTimeZone("UTC")
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        df.timeZone = tz
        val params: MutableMap<String, String?> = HashMap()
        // The MD5 and file name are read from the zip at zipFilePath, so the file must still exist
        // when this runs; autoExportLogByStrategy leaves it in place.
        params["file_md5"] = HttpUtil.getInstance.getMd5Str(File(zipFilePath))
        params["app_version"] = DeviceInfoUtils.getAppVersion(context)
        params["app_key"] = DHTraceLogger.getServerInfo()?.appKey!!
        params["device_id"] = DeviceInfoUtils.getDeviceId(context)!!
        params["model"] = DeviceInfoUtils.getPhoneModel()
        params["os"] = DeviceInfoUtils.getOSName()
        params["os_version"] = DeviceInfoUtils.getOSVersion()
        params["event_timestamp"] = df.format(Date(System.currentTimeMillis()))
        params["objectKey"] = objectKey
        params["originalFileName"] = File(zipFilePath).name
        val json = Gson().toJson(params)

        HttpUtil.with(null).setDomain(DHTraceLogger.getServerInfo()?.domain!!).setAppKey(DHTraceLogger.getServerInfo()?.appKey!!)
            .setListener(object : HttpRequestListener {
                override fun onResponse(response: String) {
                    try {
                        val jsonObj = JSONObject(response)
                        if (jsonObj.optBoolean("success")) {
                            listener?.onCompletion(null,null)
                        } else {
                            listener?.onCompletion(null, Error("analyze error"))
                        }
                    } catch (e: Exception) {
                        listener?.onCompletion(null, Error(e.message))
                    }
                }

                override fun onError(errorCode: Int) {
                    // HTTP failures carry only the numeric code in the error text.
                    listener?.onCompletion(null, Error("error code: $errorCode"))
                }

                override fun onProgress(progress: Float) {
                    TODO("Not yet implemented")
                }
            }).mccsSignPost("/stat/loghub/loghub/appLoggerAnalyze", json)

    }


}
