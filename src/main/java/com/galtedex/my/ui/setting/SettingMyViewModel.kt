/*
 * Measures and clears the app's cache folders and reports the results to the screen through two
 * shared flows. getCachesSize adds up the internal and external cache directories by walking them
 * recursively, then emits a formatted size string. deleteCaches removes both directories, shows
 * the inherited loading flow while it works, and emits the outcome. The size flow replays its
 * latest value. The delete flow keeps none, so a collector only sees deletions that finish after
 * it subscribes.
 */
package com.galtedex.my.ui.setting

import android.content.Context
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.FileUtil
import com.galtedex.core.utils.Utils
import com.galtedex.core.utils.launchCatchFlow
import java.io.File
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class SettingMyViewModel : BaseViewModel() {

    private val mCachesSharedFlow = MutableSharedFlow<String>(replay = 1)   // the size can come before the screen collects it
    val cachesSharedFlow : SharedFlow<String> = mCachesSharedFlow

    /**
     * With no replay or buffer, a delete result emitted while nothing collects is dropped.
     */
    private val mDeleteCachesSharedFlow = MutableSharedFlow<Boolean>()
    val deleteSharedFlow : SharedFlow<Boolean> = mDeleteCachesSharedFlow
    @FlowPreview
    suspend fun getCachesSize(){
        launchCatchFlow({ cacheSize(Utils.getContext())  }) {
        }.collect {
            // A negative total is shown as the fixed text 0.00MB instead of being formatted.
            if (it < 0){
                mCachesSharedFlow.emit("0.00MB")
            }else{
                // If the formatter returns null, nothing is emitted and collectors keep the
                // previously replayed size.
                FileUtil.get().byte2FitMemorySize2(it)?.let { size ->
                    mCachesSharedFlow.emit(size)
                }
            }
        }
    }

    @FlowPreview
    suspend fun deleteCaches(){
        // Loading is turned on before the delete starts, and completeCallback turns it off.
        showLoadingFlow.emit(true)
        launchCatchFlow({
            FileUtil.get().deleteDir(Utils.getContext().cacheDir)
            FileUtil.get().deleteDir(Utils.getContext().externalCacheDir)
            // The result is true whenever both deletes return without throwing, because their own
            // return values are ignored.
            true
        }, completeCallback = {
            showLoadingFlow.emit(false)
        }) {

        }.collect {
            mDeleteCachesSharedFlow.emit(it)
        }
    }
    private fun cacheSize(context: Context): Long {
        var cacheSize = dirSize(context.cacheDir)
        // The external cache is added only when external files storage is available. For example,
        // 2 MB internal plus 1 MB external gives 3 MB.
        if (context.getExternalFilesDir(null) != null) {
            context.externalCacheDir?.apply {
                cacheSize += dirSize(this)
            }
        }
        return cacheSize
    }

    private fun dirSize(dir: File): Long {
        var result: Long = 0
        // A directory that cannot be listed counts as 0 instead of failing.
        val fileList = dir.listFiles() ?: return 0
        for (file in fileList) {
            // 递归
            result += if (file.isDirectory) {
                dirSize(file)
            } else {
                file.length()
            }
        }
        return result
    }
}
