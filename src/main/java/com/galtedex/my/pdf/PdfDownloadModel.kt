/*
 * Downloads a PDF into the external cache directory, or the internal cache directory when that is
 * null, and publishes the resulting File on a shared flow. A cached file whose name comes from the
 * URL is reused without downloading again. Otherwise the loading flag is raised, the data is
 * written to a ".temp" file that is then renamed, and the loading flag is cleared on completion or
 * failure.
 */
package com.galtedex.my.pdf

import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.FileUtil
import com.galtedex.core.utils.Utils
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.my.tools.FileDownloader
import java.io.File
import java.net.URL
import java.security.MessageDigest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class PdfDownloadModel : BaseViewModel() {
    internal val TAG = "PdfDownloadModel"
    /**
     * With no replay or buffer, emit suspends until current subscribers take the File, and a value
     * emitted with no subscriber is lost.
     */
    private val downloadMutableSharedFlow = MutableSharedFlow<File>()
    val downloadSharedFlow : SharedFlow<File> = downloadMutableSharedFlow

    suspend fun downloadPdf(url : String){
        val tempFileName = getFileNameFromUrl(url)
        val catchFilePath = Utils.getContext().externalCacheDir ?: Utils.getContext().cacheDir
        val targetFile = File(catchFilePath, tempFileName)

        if (targetFile.exists()){
            downloadMutableSharedFlow.emit(targetFile)
            return
        }
        viewModelScope.launch {
            showLoadingFlow.emit(true)
        }
        launchCatchFlow({
            // download into a ".temp" file first, then rename it to the final name
            val savePath = File(catchFilePath, "$tempFileName.temp").path
            FileDownloader.downloadFile(url, savePath)
            FileUtil.get().rename(savePath, tempFileName)
            val file = File(catchFilePath, tempFileName)
            DHTraceLogger.info(TAG, "下载成功-url:${url} 本地路径：${file.path}")
            file
        }, completeCallback = {
            viewModelScope.launch {
                showLoadingFlow.emit(false)
            }
        }, catchCallback = {
            DHTraceLogger.warn(TAG, "下载失败-url:${url} error:${it}")
            it.printStackTrace()
            viewModelScope.launch {
                showLoadingFlow.emit(false)
                mTipState.emit(Utils.getContext().getString(
                com.galtedex.my.R.string.my_load_fail))
            }
        }).collect(object : FlowCollector<File> {
            override suspend fun emit(value: File) {
                // The result is published only if it exists on disk; otherwise the same failure
                // tip as the catch path is emitted.
                if (value.exists()) {
                    downloadMutableSharedFlow.emit(value)
                } else {
                    mTipState.emit(
                        Utils.getContext().getString(
                            com.galtedex.my.R.string.my_load_fail
                        )
                    )
                }
            }
        })
    }

    private fun getFileNameFromUrl(url: String): String {
        val urlObj = URL(url)
        val path = urlObj.path
        val urlHash = MessageDigest.getInstance("SHA-256").digest(url.toByteArray())
            .joinToString("") { "%02x".format(it) }
        return urlHash + "_" + path.substring(path.lastIndexOf('/') + 1)
    }
}
