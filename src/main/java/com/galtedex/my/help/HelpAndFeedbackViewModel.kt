/*
 * Fetches the help-video list off the main thread and publishes it through a replaying flow that
 * screens collect; failures only push a false into the shared loading flow.
 */
package com.galtedex.my.help

import android.annotation.SuppressLint
import com.talberel.autonet.tabmy.bean.GetVideoResp
import com.galtedex.core.base.BaseViewModel
import com.galtedex.my.projson.YLMyAdapterImpl
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class HelpAndFeedbackViewModel : BaseViewModel() {
    /**
     * Replays the last list: the screens ask before they collect, and the cloud's list can come
     * first.
     */
    private val mVideos: MutableSharedFlow<List<GetVideoResp.DataBean>> = MutableSharedFlow(replay = 1)
    val videos: SharedFlow<List<GetVideoResp.DataBean>> = mVideos

    /**
     * 获取关于帮助视频
     */
    @SuppressLint("CheckResult")
    fun requestHelpVideos() {
        safeLaunchOnIo {

            flow {
                // YLMyAdapterImpl.get() may yield null, so a null response is emitted and then
                // rejected by the check below instead of throwing.
                emit(YLMyAdapterImpl.get()?.getHeplVideos())
            }.catch {
                it.printStackTrace()
                dismissLoading()
            }.collect { videos ->
                if (videos == null || !videos.success) {
                    dismissLoading()
                    return@collect
                }
                // Only a successful response reaches this point, and the loading flag is left as
                // it is on this path.
                mVideos.emit(videos.data)
            }
        }
    }

    private suspend fun showLoading() {
        showLoadingFlow.emit(true)
    }

    suspend fun dismissLoading() {
        showLoadingFlow.emit(false)
    }

}
