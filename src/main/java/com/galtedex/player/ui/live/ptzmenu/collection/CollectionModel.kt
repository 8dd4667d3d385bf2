/*
 * Drives the preset-collection screen's delete, rename and turn-to-preset actions through
 * YLPlayerAdapterImpl, and turns each call's outcome into values on shared flows that the UI
 * collects. Each action launches in viewModelScope and emits true on the loading flow. It then
 * wraps the adapter call in launchCatchFlow and emits false again from its complete callback.
 * Business errors with code 401 go to AppNetErrorHandler instead of being reported, and code
 * YL101003 is reported and also sets finishActivity to true.
 */
package com.galtedex.player.ui.live.ptzmenu.collection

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
import com.galtedex.player.bean.PresetInfo
import com.galtedex.player.projson.YLPlayerAdapterImpl
import com.galtedex.player.reactrouter.AppNetErrorHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class CollectionModel : BaseViewModel() {
    /**
     * Carries success, then the new name or an error text, then the list position the rename
     * applies to.
     */
    private val mRenameStatus = MutableSharedFlow<Triple<Boolean, String, Int>>(replay = 1)
    val renameUiStatus: SharedFlow<Triple<Boolean, String, Int>> = mRenameStatus
    /**
     * Carries success plus a message, and with replay = 1 the last result is delivered again to
     * any new collector, for example after the view is recreated.
     */
    private val mDeleteStatus = MutableSharedFlow<Pair<Boolean, String>>(replay = 1)
    val deleteUiStatus: SharedFlow<Pair<Boolean, String>> = mDeleteStatus
    /**
     * Has no replay and no buffer, so a turn result emitted while nothing collects is dropped.
     */
    private val mTurnStatus = MutableSharedFlow<Int>()
    val uiTurnStatus: SharedFlow<Int> = mTurnStatus
    private val mLoadingShow = MutableSharedFlow<Boolean>(replay = 1)
    val loadingShow = mLoadingShow
    /**
     * A state flow, so once it is set to true, every later reader of finishActivity sees true.
     */
    private val mFinishActivity = MutableStateFlow(false)
    val finishActivity = mFinishActivity
    private val mHandleEmpty = MutableSharedFlow<Boolean>(replay = 1)
    val uiHandelListStatus: SharedFlow<Boolean> = mHandleEmpty
    /**
     * Synchronous pass-through that returns whatever the adapter gives, which may be null.
     */
    fun getCruisePresets(req: GetCruisePresetsParam): MutableList<PresetInfo>? {
        return YLPlayerAdapterImpl.get().getCruisePresets(req)
    }

    /**
     * Calls the adapter directly, with no loading, error or status handling.
     */
    fun deleteCollectionBatch(req: DeleteCruisePresetsParam) {
        YLPlayerAdapterImpl.get().deleteCollectionBatch(req)

    }

    /**
     * An empty ids list stops with a toast before loading is shown, even when clearAll is set, so
     * a caller clearing everything must still pass at least one id.
     */
    fun deleteCollectionBatch(
        channelId: String,
        deviceId: String,
        ids: MutableList<String>,
        clearAll: Boolean = false
    ) {
        viewModelScope.launch {
            if (ids.isEmpty()) {
                ToastUtils.showShortText(Utils.getContext(), "请选择需要删除的收藏点")
                return@launch
            }
            showLoading()
            val param = DeleteCruisePresetsParam()
            param.channelId = channelId
            param.deviceId = deviceId
            param.ids = ids
            // With clearAll, an empty id list is sent in place of the given ids.
            if (clearAll) param.ids = ArrayList<String>()
            launchCatchFlow(
                { YLPlayerAdapterImpl.get().deleteCollectionBatch(param) },
                catchCallback = {
                    it?.printStackTrace()
                    viewModelScope.launch {
                        if (it is BusinessException) {
                            if (it.errorCode == "401") {
                                AppNetErrorHandler.get().onGotoLogin(it.errorCode)
                            } else if (it.errorCode == "YL101003") {
                                mDeleteStatus.emit(Pair(false, it.errorMessage ?: "修改失败"))
                                mFinishActivity.value = true
                            } else {
                                mDeleteStatus.emit(Pair(false, it.errorMessage ?: "修改失败"))
                            }

                        } else {
                            mDeleteStatus.emit(Pair(false, "修改失败"))
                        }
                    }

                },
                completeCallback = {
                    viewModelScope.launch {
                        hideLoading()
                    }

                }
            ).collect {
                // A non-success result uses its errMsg, or the fallback text when errMsg is null
                // or empty; for example errMsg = "" gives the fallback.
                if (it.success) {
                    mDeleteStatus.emit(Pair(true, "删除成功"))
                } else {
                    val errMsg = it.errMsg
                    val msg = if (TextUtils.isEmpty(errMsg)) "修改失败" else errMsg
                    mDeleteStatus.emit(Pair(false, msg))
                }
            }
        }
    }

    /**
     * check defaults to false, so param.dormantLocation is sent as "false" unless the caller
     * passes null explicitly, which leaves it unset.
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
            if (check != null) {
                param.dormantLocation = check.toString()
            }
            launchCatchFlow(
                { YLPlayerAdapterImpl.get().renameCruisePresets(param) },
                catchCallback = {
                    it?.printStackTrace()
                    viewModelScope.launch {
                        if (it is BusinessException) {
                            if (it.errorCode == "401") {
                                AppNetErrorHandler.get().onGotoLogin(it.errorCode)
                            } else if (it.errorCode == "YL101003") {
                                mRenameStatus.emit(Triple(false, it.errorMessage ?: "修改失败", position))
                                mFinishActivity.value = true
                            } else {
                                mRenameStatus.emit(Triple(false, it.errorMessage ?: "修改失败", position))
                            }
                        } else
                            mRenameStatus.emit(Triple(false, "修改失败", position))
                    }
                },
                completeCallback = {
                    viewModelScope.launch {
                        hideLoading()
                    }
                }
            ).collect {
                if (it.success) {
                    // On success the new name is emitted in place of a message, so the UI can
                    // write it into the row at position.
                    mRenameStatus.emit(Triple(true, name, position))
                } else {
                    val errMsg = it.errMsg
                    val msg = if (TextUtils.isEmpty(errMsg)) "修改失败" else errMsg
                    mRenameStatus.emit(Triple(false, msg, position))
                }
            }
        }
    }

    /**
     * Returns as soon as the inner coroutine is launched, not when the turn finishes, and results
     * arrive on uiTurnStatus.
     */
    suspend fun addTurnCollection(
        pointIndex: Int?,
        pointCode: String?,

        channelId: String?,
        deviceId: String?,
        position: Int
    ) {
        viewModelScope.launch {
            showLoading()
            val param = TurnCruisePresetsParam()
            param.channelId = channelId
            param.deviceId = deviceId
            param.pointName = pointCode
            // A pointIndex of null or 0 leaves param.pointIndex unset, while for example 3 is sent
            // as "3".
            if (pointIndex != null && pointIndex != 0) {
                param.pointIndex = pointIndex.toString()
            }
            launchCatchFlow(
                { YLPlayerAdapterImpl.get().turnCruisePresets(param) },
                {},
                catchCallback = {
                    it?.printStackTrace()
                },
                completeCallback = {
                    viewModelScope.launch {
                        hideLoading()
                    }

                }
            ).collect {
                // Only a successful turn is reported, as the list position.
                if (it.success) {
                    mTurnStatus.emit(position)
                }
            }
        }
    }

   /**
    * Loading state is a replayed shared flow, so a collector that subscribes mid-request still
    * sees true until hideLoading runs.
    */
   private suspend fun showLoading() {
        mLoadingShow.emit(true)
    }

    private suspend fun hideLoading() {
        mLoadingShow.emit(false)
    }

    /**
     * Publishes whether the list is empty, and the replayed value lets a later collector read the
     * latest state.
     */
    fun handleEmptyList(isEmpty: Boolean) {
        viewModelScope.launch {
            mHandleEmpty.emit(isEmpty)
        }

    }
}
