/*
 * Runs the cruise-plan actions for the PTZ menu. Rename, delete and enable/disable each fill a
 * parameter object with string fields and call the YLPlayerAdapterImpl singleton inside
 * launchCatchFlow. Each outcome goes to a replaying shared flow that the UI collects, as a Pair of
 * a success flag and a text (the new name or a message). A fixed fallback text is used when the
 * call throws or returns an empty errMsg. Loading is shown before each request and hidden from the
 * completion callback.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.talberel.autonet.smbplayandroid.bean.DeleteCruisePlanParam
import com.talberel.autonet.smbplayandroid.bean.EnableCruisePlanParam
import com.talberel.autonet.smbplayandroid.bean.GetCruisePlanParam
import com.talberel.autonet.smbplayandroid.bean.RenameCruisePlanParam
import com.talberel.base.business.BusinessException
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.player.bean.CruiseInfo
import com.galtedex.player.projson.YLPlayerAdapterImpl
import com.galtedex.player.reactrouter.AppNetErrorHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class CruisePlanModel : BaseViewModel(){

    /**
     * With replay = 1, a collector that subscribes after a request ends still gets the latest
     * outcome, and one that subscribes again sees that same result a second time.
     */
    private val mRenameStatus = MutableSharedFlow<Pair<Boolean, String>>(replay = 1)
    val renameUiStatus: SharedFlow<Pair<Boolean, String>> = mRenameStatus

    private val mDeleteStatus = MutableSharedFlow<Pair<Boolean, String>>(replay = 1)
    val deleteUiStatus: SharedFlow<Pair<Boolean, String>> = mDeleteStatus

    private val mTurnStatus = MutableSharedFlow<Pair<Boolean, String>>(replay = 1)
    val turnUiStatus: SharedFlow<Pair<Boolean, String>> = mTurnStatus

    /**
     * Emitted true in place of a delete request when the chosen plan is enabled; no code here
     * emits false.
     */
    private val mEnableCruiseDialogShow = MutableSharedFlow<Boolean>(replay = 1)
    val enableCruiseDialogShow: MutableSharedFlow<Boolean> = mEnableCruiseDialogShow

    private val mLoadingShow = MutableSharedFlow<Boolean>(replay = 1)
    val loadingShow: SharedFlow<Boolean> = mLoadingShow.asSharedFlow()

    private val mEmptyViewShow = MutableSharedFlow<Boolean>(replay = 1)
    val emptyViewShow: SharedFlow<Boolean> = mEmptyViewShow.asSharedFlow()

    /**
     * Unlike the other actions, this is a plain blocking call with no error handling, so it runs
     * on the caller's thread and any exception reaches the caller.
     */
    fun getCruisePlan(req: GetCruisePlanParam): List<CruiseInfo>{
        return YLPlayerAdapterImpl.get().getCruisePlan(req)
    }

    fun renameCruisePlan(channelId: String, deviceId: String, name: String, index: Int) {
        viewModelScope.launch {
            showLoading()
            val req = RenameCruisePlanParam()
            req.channelId = channelId
            req.deviceId = deviceId
            req.name = name
            // The index is sent as its decimal string, so 3 becomes "3".
            req.index = index.toString()
            // Both callbacks start their own coroutines in viewModelScope to emit, so those
            // emissions are not ordered against the collect block below.
            launchCatchFlow ( {
                YLPlayerAdapterImpl.get().renameCruisePlan(req)
            }, catchCallback = {
                it.printStackTrace()
                viewModelScope.launch {
                    mRenameStatus.emit(Pair(false, "修改失败"))
                }
            }, completeCallback = {
                viewModelScope.launch { hideLoading() }
            }).collect {
                if (it.success) {
                    // On success the text is the new name itself rather than a message.
                    mRenameStatus.emit(Pair(true, name))
                } else {
                    mRenameStatus.emit(Pair(false, if (TextUtils.isEmpty(it.errMsg)) "修改失败" else it.errMsg))
                }
            }
        }
    }

    fun deleteCruisePlan(bean: CruiseInfo, channelId: String, deviceId: String) {
        viewModelScope.launch {
            // An enabled plan (enable == 1) is not deleted: only the dialog flow fires, with no
            // loading and no request.
            if (bean.enable == 1) {
                mEnableCruiseDialogShow.emit(true)
            } else {
                val req = DeleteCruisePlanParam()
                req.channelId = channelId
                req.deviceId = deviceId
                // Only the plan's index identifies it in the request; the rest of the bean is not
                // sent.
                req.index = bean.index.toString()

                showLoading()

                launchCatchFlow( {
                    YLPlayerAdapterImpl.get().deleteCruisePlan(req)
                }, catchCallback = {
                    it.printStackTrace()
                    viewModelScope.launch {
                        mDeleteStatus.emit(Pair(false, "删除失败"))
                    }
                }, completeCallback = {
                    viewModelScope.launch { hideLoading() }
                }).collect {
                    hideLoading()
                    if (it.success) {
                        mDeleteStatus.emit(Pair(true, "删除成功"))
                    } else {
                        mDeleteStatus.emit(Pair(false, if (TextUtils.isEmpty(it.errMsg)) "删除失败" else it.errMsg))
                    }
                }
            }
        }
    }

    fun turnCruisePlan(channelId: String, deviceId: String, index: Int, enable: Int) {
        viewModelScope.launch {
            showLoading()
            val req = EnableCruisePlanParam()
            req.channelId = channelId
            req.deviceId = deviceId
            req.index = index.toString()
            // The enable value is passed through as a string without any range check, so callers
            // decide what it means.
            req.enable = enable.toString()
            launchCatchFlow ( {
                YLPlayerAdapterImpl.get().enableCruisePlan(req)
            }, catchCallback = {
                it.printStackTrace()
                if (it is BusinessException) {
                    // An error code of "401" goes to the login handling and emits no turn status,
                    // so the UI gets no failure result in that case.
                    if (it.errorCode == "401") {
                        AppNetErrorHandler.get().onGotoLogin(it.errorCode)
                    } else {
                        viewModelScope.launch {
                            // The exception's own message is used when it is present, otherwise
                            // the fallback text.
                            mTurnStatus.emit(Pair(false, it.errorMessage ?: "操作失败"))
                        }
                    }
                } else {
                    viewModelScope.launch {
                        mTurnStatus.emit(Pair(false, "操作失败"))
                    }
                }
            }, completeCallback = {
                viewModelScope.launch { hideLoading() }
            }).collect {
                if (it.success) {
                    mTurnStatus.emit(Pair(true,"操作成功"))
                } else {
                    mTurnStatus.emit(Pair(false,if (TextUtils.isEmpty(it.errMsg)) "操作失败" else it.errMsg))
                }
            }
        }
    }

    /**
     * Only callers change the empty-view state, and they must do it from a coroutine; the replay
     * keeps the last value for new collectors.
     */
    suspend fun handleShowEmptyView(show: Boolean) {
        mEmptyViewShow.emit(show)
    }

    private suspend fun showLoading() {
        mLoadingShow.emit(true)
    }

    private suspend fun hideLoading() {
        mLoadingShow.emit(false)
    }

}
