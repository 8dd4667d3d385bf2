/*
 * Wraps the player adapter's preset calls (list, batch delete, rename, cruise turn) for a screen
 * and reports each outcome through shared flows instead of return values. The delete, rename and
 * turn calls emit true on loadingShow, build a request param, and collect the flow from
 * launchCatchFlow, whose third lambda is the only place here that emits false. Results go to
 * deleteUiStatus, renameUiStatus or uiTurnStatus. For delete and rename, a BusinessException with
 * code "YL101003" also sets finishActivity so the screen can close.
 */
package com.galtedex.play2.ui.live.collection

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.talberel.autonet.smbplayandroid.bean.DeleteCruisePresetsParam
import com.talberel.autonet.smbplayandroid.bean.GetCruisePresetsParam
import com.talberel.autonet.smbplayandroid.bean.RenameCruisePresetsParam
import com.talberel.autonet.smbplayandroid.bean.TurnCruisePresetsParam
import com.talberel.base.business.BusinessException
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.Utils
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.play2.bean.PresetInfo
import com.galtedex.play2.projson.SMBPlayerAdapterImpl
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class CollectionModel : BaseViewModel() {

    /**
     * 重命名收藏点状态 名称/提示内容 位置
     */
    private val mRenameStatus = MutableSharedFlow<Triple<Boolean, String, Int>>(replay = 1)
    /**
     * Replays the last result, so a collector that subscribes later still receives the latest
     * (success, name-or-message, list position) triple.
     */
    val renameUiStatus: SharedFlow<Triple<Boolean, String, Int>> = mRenameStatus

    /**
     * 删除收藏点状态   提示内容
     */
    private val mDeleteStatus = MutableSharedFlow<Pair<Boolean, String>>(replay = 1)
    /**
     * Replays one value, so a new collector receives the last (success, message) pair.
     */
    val deleteUiStatus: SharedFlow<Pair<Boolean, String>> = mDeleteStatus

    /**
     * 一键巡转状态
     */
    private val mTurnStatus = MutableSharedFlow<Int>()
    /**
     * Has no replay or buffer, so a position emitted while nothing is collecting is dropped.
     */
    val uiTurnStatus: SharedFlow<Int> = mTurnStatus

    /**
     * 是否显示加载条动画
     */
    val loadingShow = MutableSharedFlow<Boolean>(replay = 1)


    /**
     * 为 true 时结束当前页面
     */
    val finishActivity = MutableStateFlow(false)


    /**
     * Holds the value passed to handleEmptyList and replays the latest one to new collectors.
     */
    private val mHandleEmpty = MutableSharedFlow<Boolean>(replay = 1)
    val uiHandelListStatus: SharedFlow<Boolean> = mHandleEmpty

    /**
     * 获取收藏点
     */
    fun getCruisePresets(req: GetCruisePresetsParam): List<PresetInfo> {
        // Runs synchronously on the caller's thread and returns the adapter's list unchanged.
        return SMBPlayerAdapterImpl.get().getCruisePresets(req)
    }

    fun deleteCollectionBatch(req: DeleteCruisePresetsParam) {
        // Passes the request straight to the adapter, with no loading state, error handling or
        // status emission.
        SMBPlayerAdapterImpl.get().deleteCollectionBatch(req)
    }
    /**
     * 批量删除收藏点
     */
    fun deleteCollectionBatch(
        channelId: String,
        deviceId: String,
        ids: MutableList<String>,
        clearAll : Boolean = false,
    ) {
        viewModelScope.launch {
            // The check runs before showLoading, so an empty selection only shows a toast and
            // never toggles loadingShow.
            if (ids.isEmpty()) {
                ToastUtils.showShortText(Utils.getContext(), "请选择需要删除的收藏点")
                return@launch
            }

            showLoading()
            val param = DeleteCruisePresetsParam()
            param.channelId = channelId
            param.deviceId = deviceId
            param.ids = ids
            // The ids must still be non-empty to pass the check above. For example, ids = ["a"]
            // with clearAll = true sends an empty id list.
            if (clearAll){
                param.ids = arrayListOf<String>()
            }
            val flow = launchCatchFlow({
                SMBPlayerAdapterImpl.get().deleteCollectionBatch(param)
            },null,{
                viewModelScope.launch { hideLoading() }
            },{
                it.printStackTrace()
                viewModelScope.launch {
                    if (it is BusinessException) {
                        // "401" is handled silently, so no status is emitted and the loading bar
                        // relies only on the third lambda.
                        when (it.errorCode) {
                            "401" -> {

                            }
                            "YL101003" -> {
                                mDeleteStatus.emit(Pair (false, it.errorMessage ?: "修改失败"))
                                // This is the only error path that sets finishActivity, and
                                // nothing in this class resets it to false.
                                finishActivity.value = true
                            }
                            else -> {
                                mDeleteStatus.emit(Pair (false, it.errorMessage ?: "修改失败"))
                            }
                        }
                    } else
                        mDeleteStatus.emit(Pair (false, "修改失败"))
                }
            })
            flow.collect { resp ->
                if (resp.success) {
                    mDeleteStatus.emit(Pair (true, "删除成功"))
                } else {
                    val errMsg = resp.errMsg
                    // An empty or null errMsg falls back to the default failure text.
                    mDeleteStatus.emit(Pair (false, if (TextUtils.isEmpty(errMsg)) "修改失败" else errMsg))
                }
            }
        }


    }

    /**
     * 收藏点重命名
     */
    fun renameCruisePresets(
        channelId: String,
        deviceId: String,
        name: String,
        id: String,
        position: Int,
        check: Boolean? = false
    ) {
        viewModelScope.launch {
            showLoading()
            val param = RenameCruisePresetsParam()
            param.channelId = channelId
            param.deviceId = deviceId
            param.pointName = name
            param.id = id
            // A null check leaves dormantLocation unset, while the default false sends the string
            // "false".
            if (check != null) {
                param.dormantLocation = check.toString()
            }
            val flow = launchCatchFlow({
                SMBPlayerAdapterImpl.get().renameCruisePresets(param)
            },null,{
                viewModelScope.launch { hideLoading() }
            },{
                it.printStackTrace()
                viewModelScope.launch {
                    if (it is BusinessException) {
                        when (it.errorCode) {
                            "401" -> {

                            }
                            "YL101003" -> {
                                mRenameStatus.emit(Triple (false, it.errorMessage ?: "修改失败", position))
                                finishActivity.value = true
                            }
                            else -> {
                                mRenameStatus.emit(Triple (false, it.errorMessage ?: "修改失败", position))
                            }
                        }
                    } else
                        mRenameStatus.emit(Triple (false, "修改失败", position))
                }
            })
            flow.collect { resp ->
                if (resp.success) {
                    // On success, the new name takes the message slot, so the UI can apply it at
                    // the given position.
                    mRenameStatus.emit(Triple (true, name, position))
                } else {
                    val errMsg = resp.errMsg
                    mRenameStatus.emit(Triple (false, if (TextUtils.isEmpty(errMsg)) "修改失败" else errMsg,  position))
                }
            }
        }

    }

    /**
     * Marked suspend, but it only launches a coroutine and returns before the request finishes.
     */
    suspend fun addTurnCollection(
        pointIndex: Int?,
        pointCode: String,
        channelId: String,
        deviceId: String,
        position: Int
    ) {
        viewModelScope.launch {
            showLoading()
            val param = TurnCruisePresetsParam()
            param.channelId = channelId
            param.deviceId = deviceId
            param.pointName = pointCode
            // A null or 0 pointIndex leaves param.pointIndex unset. For example, 3 is sent as "3".
            if (pointIndex != null && pointIndex != 0) param.pointIndex = pointIndex.toString()
            launchCatchFlow({
                SMBPlayerAdapterImpl.get().turnCruisePresets(param)
            },{  },{
                viewModelScope.launch { hideLoading() }
            },{
                it.printStackTrace()
            }).collect { resp ->
                // A successful response is reported as the list position. Errors are only
                // printed, so uiTurnStatus gets nothing on failure.
                if (resp.success) {
                    mTurnStatus.emit(position)
                }
            }
        }
    }

    /**
     * Emits to a replaying flow, so a screen that subscribes late still sees the current loading
     * state.
     */
    private suspend fun showLoading() {
        loadingShow.emit(true)
    }

    private suspend fun hideLoading() {
        loadingShow.emit(false)
    }


    /**
     * Launches rather than suspends, so this can be called from non-coroutine code.
     */
    fun handleEmptyList(isEmpty: Boolean) {
        viewModelScope.launch {
            mHandleEmpty.emit( isEmpty)
        }
    }

}
