/*
 * Reports upload progress, then completion with success flag, address and error.
 */
package com.melrarix.dhtracelogger.listener

interface UploadListenner {
    /**
     * 上传完成
     */
    fun onComplete(isSuccess: Boolean, downloadURL: String?,error: Error?)

    fun onProgress(progress: Float)
}
