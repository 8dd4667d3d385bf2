/*
 * Drives door access control: it fetches and changes a door's mode and sends a remote open
 * command. Each of those calls follows one pattern: emit loading true, run the adapter call inside
 * launchCatchFlow, hide loading on completion, and on failure either route a 401 business error to
 * the login handler or show a toast. The current mode lives in a StateFlow that starts at Normal
 * and is replaced only by a successful fetch; a successful mode change starts a new fetch instead
 * of writing the mode directly. Record queries call the adapter directly, without any of this.
 */
package com.galtedex.player.humanoidui

import androidx.lifecycle.viewModelScope
import com.talberel.autonet.smbplayandroid.bean.AlterDoorModeParam
import com.talberel.autonet.smbplayandroid.bean.AlterDoorModeResp
import com.talberel.autonet.smbplayandroid.bean.GetDoorModeParam
import com.talberel.autonet.smbplayandroid.bean.GetDoorModeResp
import com.talberel.autonet.smbplayandroid.bean.OpenDoorParam
import com.talberel.autonet.smbplayandroid.bean.OpenDoorResp
import com.talberel.autonet.smbplayandroid.bean.OwnerRecordsParam
import com.talberel.autonet.smbplayandroid.bean.OwnerRecordsResp
import com.talberel.base.business.BusinessException
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.Utils
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.player.bean.DoorModeBean
import com.galtedex.player.projson.YLPlayerAdapterImpl
import com.galtedex.player.reactrouter.AppNetErrorHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * These three strings are compared with the mode held in mDoorMode, and updateDoorMode maps each
 * one to its own success toast.
 */
val DOOR_MODE_NORMAL = "Normal" //常规

val DOOR_MODE_OPEN = "OpenAlways"//常开

val DOOR_MODE_CLOSE  = "CloseAlways"//常关

/**
 * 门禁控制ViewModel
 * @description 管理门禁设备的状态、命令和记录查询
 */
class DoorControlViewModel : BaseViewModel() {
    /** 当前门禁模式 */
    internal val mDoorMode = MutableStateFlow(DoorModeBean(DOOR_MODE_NORMAL))
    /**
     * Exposes mDoorMode typed as a read-only StateFlow, while mDoorMode itself stays internal so
     * code in this module can still emit into it.
     */
    val uiDoorMode: StateFlow<DoorModeBean> = mDoorMode

    /**
     * A replay of 1 means a collector that subscribes later still receives the most recent show or
     * hide value.
     */
    private val mShowLoading: MutableSharedFlow<Boolean> = MutableSharedFlow(1)
    val uiLoadingShow = mShowLoading.asSharedFlow()

    suspend fun showLoadingDialog() {
        mShowLoading.emit(true)
    }

    suspend fun hideLoadingDialog() {
        mShowLoading.emit(false)
    }

    /**
     * 获取门禁当前模式
     */
    fun getDoorMode(channelId: String, deviceId: String) {
        // Loading is shown before the request, and each callback launches its own coroutine in
        // viewModelScope to call the suspending hide or toast code.
        viewModelScope.launch {
            showLoadingDialog()
            val param = GetDoorModeParam()
            param.channelId = channelId
            param.deviceId = deviceId
            launchCatchFlow({
                YLPlayerAdapterImpl.get().getDoorMode(param)
            }, completeCallback = {
                viewModelScope.launch {
                    hideLoadingDialog()
                }
            }, catchCallback = {
                it.printStackTrace()
                viewModelScope.launch {
                    // A BusinessException with code "401" goes to the login handler with that
                    // code, any other BusinessException shows its message or the generic
                    // request-failed text, and any other exception shows the generic text.
                    if (it is BusinessException) {
                        if (it.errorCode == "401") {
                            AppNetErrorHandler.get().onGotoLogin(it.errorCode)
                        } else {
                            ToastUtils.showShortText(Utils.getContext(), it.errorMessage ?: "请求失败")
                        }
                    } else {
                        ToastUtils.showShortText(Utils.getContext(), "请求失败")
                    }
                }
            }).collect {
                // Only a successful response replaces the mode and its week and holiday plan
                // fields; when success is false, the old state stays and no toast is shown.
                if (it.success) {
                    mDoorMode.emit(
                        DoorModeBean(
                            it.data.doorMode,
                            it.data.weekPlanId,
                            it.data.weekPlanName,
                            it.data.holidayPlanId,
                            it.data.holidayPlanName
                        )
                    )
                }
            }
        }

    }

    fun mockGetDoorMode(): GetDoorModeResp {
        return GetDoorModeResp()
    }

    /**
     * 切换门禁模式
     */
    fun updateDoorMode(channelId: String, deviceId: String, mode: String) {
        // Requesting the mode already held sends nothing and shows nothing; for example, with
        // state Normal, a request for "Normal" returns at once. Before any fetch, the state is
        // Normal.
        if (mode == mDoorMode.value.doorMode) return
        viewModelScope.launch {
            showLoadingDialog()
            // The request carries a list with exactly one entry, for this channel and device.
            val param = AlterDoorModeParam().apply {
                updateList = arrayListOf(AlterDoorModeParam.UpdateListBean().apply {
                    this.channelId = channelId
                    this.deviceId = deviceId
                    this.doorMode = mode
                })
            }
            launchCatchFlow({
                YLPlayerAdapterImpl.get().updateDoorMode(param)
            }, completeCallback = {
                viewModelScope.launch {
                    hideLoadingDialog()
                }
            }, catchCallback = {
                it.printStackTrace()
                viewModelScope.launch {
                    if (it is BusinessException) {
                        if (it.errorCode == "401") {
                            AppNetErrorHandler.get().onGotoLogin(it.errorCode)
                        } else {
                            ToastUtils.showShortText(Utils.getContext(), it.errorMessage ?: "请求失败")
                        }
                    } else {
                        ToastUtils.showShortText(Utils.getContext(), "请求失败")
                    }
                }
            }).collect {
                // Success needs the success flag, non-null data, a non-empty result list and
                // modifyFlag true on its first entry; any other case, such as success with an
                // empty list, shows the switch-failed toast.
                if (it.success && it.data != null && it.data.result != null && it.data.result.size > 0 && it.data.result[0].modifyFlag) {
                    // Refetches instead of setting the mode locally, so the state takes the
                    // fetched mode and plan fields; this fetch shows and hides loading again.
                    getDoorMode(channelId, deviceId)
                    // A mode that matches none of the three constants still triggers the refetch
                    // but shows no toast.
                    when (mode) {
                        DOOR_MODE_NORMAL -> ToastUtils.showShortText(
                            Utils.getContext(),
                            "切换到：正常模式",
                        )

                        DOOR_MODE_OPEN -> ToastUtils.showShortText(
                            Utils.getContext(),
                            "切换到：常开模式",
                        )

                        DOOR_MODE_CLOSE -> ToastUtils.showShortText(
                            Utils.getContext(),
                            "切换到：常闭模式",
                        )
                    }

                } else {
                    ToastUtils.showShortText(
                        Utils.getContext(),
                        "切换模式失败"
                    )
                }
            }
        }
    }

    fun mockUpdateDoorMode(mode: String): AlterDoorModeResp {
        return AlterDoorModeResp()
    }

    /**
     * 发送开门指令
     */
    fun openDoor(channelId: String, deviceId: String, accessSource: Int) {
        viewModelScope.launch {
            showLoadingDialog()
            val param = OpenDoorParam()
            param.channelId = channelId
            param.deviceId = deviceId
            // Every open request is typed "remote", and accessSource is sent as its decimal
            // string; for example, 2 becomes "2".
            param.type = "remote"
            param.accessSource = accessSource.toString()
            launchCatchFlow({
                YLPlayerAdapterImpl.get().openDoor(param)
            }, completeCallback = {
                viewModelScope.launch {
                    hideLoadingDialog()
                }
            }, catchCallback = {
                it.printStackTrace()
                viewModelScope.launch {
                    if (it is BusinessException) {
                        if (it.errorCode == "401") {
                            AppNetErrorHandler.get().onGotoLogin(it.errorCode)
                        } else {
                            ToastUtils.showShortText(Utils.getContext(), it.errorMessage ?: "请求失败")
                        }
                    } else {
                        ToastUtils.showShortText(Utils.getContext(), "请求失败")
                    }
                }
            }).collect {
                // Only a successful response shows the opened toast; a response with success false
                // ends with no message once loading is hidden.
                if (it.success) {
                    ToastUtils.showShortText(
                        Utils.getContext(),
                        "开门成功",
                    )
                }
            }
        }
    }

    fun mockOpen(): OpenDoorResp {
        return OpenDoorResp()
    }

    /**
     * 查询门禁记录
     */
    fun getDoorRecords(param: OwnerRecordsParam): OwnerRecordsResp {
        // Runs on the caller's thread with no coroutine, loading signal or error routing, so any
        // exception thrown by the adapter reaches the caller.
        return YLPlayerAdapterImpl.get().getDoorRecords(param)
    }
}
