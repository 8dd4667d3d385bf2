/*
 * Reports upload progress, then completion with object key, download address and error.
 */
package com.melrarix.dhtracelogger.listener

interface OSSUploadListener {

    /**
     * 上传完成,error不为空表示上传失败
     */
    fun onComplete(objectkey: String, downloadULR: String, error: Exception?)

    /**
     * 上传文件进度
     */
    fun onProgress(progress: Float)

}
