/*
 * Backs a cruise-plan screen for one device channel. It reads the plan list, and it renames,
 * deletes and starts or stops a single plan through SMBPlayerAdapterImpl. Each outcome is
 * published as a Boolean/String pair on its own replaying SharedFlow. Each action launches in
 * viewModelScope, raises the shared loading flow and lowers it from launchCatchFlow's complete
 * callback, while the response or the exception callback decides which pair is emitted. A failed
 * start/stop toggles the passed CruiseInfo's enable field in place, and deleting a running plan
 * emits on the dialog flow instead of sending a request.
 */
package com.galtedex.play2.ui.live.cruise

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.talberel.autonet.smbplayandroid.bean.DeleteCruisePlanParam
import com.talberel.autonet.smbplayandroid.bean.EnableCruisePlanParam
import com.talberel.autonet.smbplayandroid.bean.GetCruisePlanParam
import com.talberel.autonet.smbplayandroid.bean.RenameCruisePlanParam
import com.talberel.base.business.BusinessException
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.play2.bean.CruiseInfo
import com.galtedex.play2.projson.AppNetErrorHandler
import com.galtedex.play2.projson.SMBPlayerAdapterImpl
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class CruisePlanModel: BaseViewModel() {
    /**
     * 重命名状态
     *
     * 第一个Boolean，重命名是否成功
     * 第二个String，如果成功了，返回修改的名字，如果不是，返回错误提示
     */
    private val  mRenameStatus = MutableSharedFlow<Pair<Boolean,String>>(replay = 1)

    /**
     * 重命名UI状态
     *
     * Pair<Boolean,String>中第一个参数是指是否成功，如果成功返回修改后的名称，如果失败返回提示！
     */
    val renameUiStatus : SharedFlow<Pair<Boolean, String>> = mRenameStatus

    /**
     * 删除状态
     *
     * 第一个Boolean，删除是否成功
     * 第二个String，如果成功了，返回成功提示，如果不是，返回错误提示
     */
    private val  mDeleteStatus = MutableSharedFlow<Pair<Boolean,String>>(replay = 1)

    /**
     * 删除UI状态
     *
     * Pair<Boolean,String>中第一个参数是指是否成功，如果成功返回成功提示，如果失败返回提示！
     */
    val deleteUiStatus : SharedFlow<Pair<Boolean, String>> = mDeleteStatus

    /**
     * 启动/停止状态
     *
     * 第一个Boolean，启动/停止是否成功
     * 第二个String，如果成功了，返回成功提示，如果不是，返回错误提示
     */
    private val mTurnStatus = MutableSharedFlow<Pair<Boolean,String>>(replay = 1)

    /**
     * 启动/停止UI状态
     *
     * Pair<Boolean,String>中第一个参数是指是否成功，如果成功返回成功提示，如果失败返回提示！
     */
    val turnUiStatus : SharedFlow<Pair<Boolean, String>> = mTurnStatus

    /**
     * 显示启动当前巡航计划弹框->停止巡航计划
     */
    private val mEnableCruiseDialogShow = MutableSharedFlow<Boolean>(replay = 1)

    /**
     * Typed as the mutable flow itself, so collectors can also emit on it; with replay = 1, a
     * collector that subscribes later still receives the last emitted true.
     */
    val enableCruiseDialogShow = mEnableCruiseDialogShow

    /**
     * 获取巡航计划的信息
     *
     * channelId ->通道id
     * deviceId -> 设备id
     */
    fun getCruisePlan(req:GetCruisePlanParam):MutableList<CruiseInfo> = SMBPlayerAdapterImpl.get().getCruisePlan(req).toMutableList()

    /**
     * 重命名巡航计划
     * @param channelId 当前通道的Id
     * @param deviceId 当前设备的Id
     * @param index 重命名第几项
     * @param name 重命名新名字
     */
    fun renameCruisePlan(channelId: String,deviceId: String,name:String,index: Int) {
        viewModelScope.launch {

            // Loading is raised before the request is built and lowered by the complete callback,
            // so it stays on for the whole request.
            showLoading()

            val param = RenameCruisePlanParam()
            param.channelId = channelId
            param.deviceId = deviceId
            param.name = name
            // The adapter params carry numbers as text, so index 3 is sent as "3".
            param.index = index.toString()

            // Failures reach the UI on two paths: a thrown exception goes to catchCallback and
            // emits a fixed message, while a response with success false is handled in collect
            // using the response's errMsg.
            launchCatchFlow(
                requestBlock = { SMBPlayerAdapterImpl.get().renameCruisePlan(param) },
                completeCallback = {
                    viewModelScope.launch {
                        hideLoading()
                    }
                },
                catchCallback = { e ->
                    e.printStackTrace()
                    viewModelScope.launch {
                        // The failure pair is emitted from a coroutine started in viewModelScope,
                        // because emit is a suspend call.
                        mRenameStatus.emit(Pair(false,"修改失败"))
                    }
                }
            ).collect{ resp ->
                if (resp.success){
                    // On success the pair carries the requested name rather than text from the
                    // response, so the screen can show the new title directly.
                    mRenameStatus.emit(Pair(true,name))
                }else{
                    // TextUtils.isEmpty is true for both null and "", so either falls back to the
                    // fixed message.
                    val errorMsg = if (TextUtils.isEmpty(resp.errMsg)){
                        "修改失败"
                    }else{
                        resp.errMsg
                    }
                    mRenameStatus.emit(Pair(false,errorMsg))
                }
            }

        }
    }

    /**
     * 删除巡航计划
     * @param bean 当前删除的项
     * @param channelId 当前通道的Id
     * @param deviceId 当前设备的Id
     */
    fun deleteCruisePlan(bean:CruiseInfo, channelId: String,deviceId: String) {
        viewModelScope.launch {

            // This check runs before any loading or request. A running plan (enable == 1) only
            // asks the UI to show the stop dialog, and the delete call is not made for it.
            if (bean.enable == 1){
                //如果该项巡航是启动状态，删除之前需要先将该项巡航停止掉
                mEnableCruiseDialogShow.emit(true)
                return@launch
            }

            val param = DeleteCruisePlanParam()
            param.channelId = channelId
            param.deviceId = deviceId
            param.index = bean.index.toString()

            showLoading()

            launchCatchFlow(
                requestBlock = { SMBPlayerAdapterImpl.get().deleteCruisePlan(param) },
                completeCallback = {
                    viewModelScope.launch {
                        hideLoading()
                    }
                },
                catchCallback = { e ->
                    e.printStackTrace()
                    viewModelScope.launch {
                        mDeleteStatus.emit(Pair(false,"删除失败"))
                    }
                }
            ).collect{ resp ->
                hideLoading()
                if (resp.success){
                    //删除成功
                    mDeleteStatus.emit(Pair(true,"删除成功"))
                }else{
                    val errMsg = if (TextUtils.isEmpty(resp.errMsg)){
                        "删除失败"
                    }else{
                        resp.errMsg
                    }
                    mDeleteStatus.emit(Pair(false,errMsg))
                }
            }
        }
    }


    /**
     * 启动/停止-巡航计划
     * @param channelId 当前通道的Id
     * @param deviceId 当前设备的Id
     * @param bean 当前项目
     * @param enable 该项要设置的状态[1->启动 0->停止]
     */
    fun turnCruisePlan(channelId: String,deviceId: String,bean: CruiseInfo,enable:Int){
        viewModelScope.launch {

            showLoading()

            val param = EnableCruisePlanParam()
            param.channelId = channelId
            param.deviceId = deviceId
            // The bean itself is kept so that any failure path can toggle its enable value back
            // through resetCruiseInfo.
            param.index = bean.index.toString()
            param.enable = enable.toString()

            launchCatchFlow(
                requestBlock = { SMBPlayerAdapterImpl.get().enableCruisePlan(param) },
                completeCallback = {
                    viewModelScope.launch {
                        hideLoading()
                    }
                },
                catchCallback = { e ->
                    e.printStackTrace()
                    if (e is BusinessException){
                        // Only BusinessException carries an errorCode. Code "401" is handed to
                        // AppNetErrorHandler's login handling and emits no turn status, while any
                        // other code emits the exception's message.
                        when(e.errorCode){
                            "401" ->{
                                AppNetErrorHandler.get().onGotoLogin(e.errorCode)
                            }
                            else ->{

                                viewModelScope.launch {
                                    // errorMessage may be null, in which case the generic message
                                    // is used.
                                    val error = e.errorMessage?:"操作失败"
                                    // Undoes the caller's optimistic flip of bean.enable so the UI
                                    // shows the state the device still has; this runs for
                                    // non-401 BusinessException, and other exceptions are
                                    // handled the same way below.
                                    resetCruiseInfo(bean)
                                    mTurnStatus.emit(Pair(false,error))
                                }
                            }
                        }
                    } else {
                        // Exceptions that are not BusinessException take the same
                        // toggle-and-report path with the fixed message.
                        viewModelScope.launch {
                            resetCruiseInfo(bean)
                            mTurnStatus.emit(Pair(false,"操作失败"))
                        }
                    }
                }
            ).collect{ resp ->
                if (resp.success){
                    //启动/停止成功
                    mTurnStatus.emit(Pair(true,"操作成功"))
                }else{
                    val errMsg = if (TextUtils.isEmpty(resp.errMsg)){
                        "操作失败"
                    }else{
                        resp.errMsg
                    }
                    // A response with success false also toggles bean back, matching the exception
                    // paths, before the failure pair is emitted.
                    resetCruiseInfo(bean)
                    mTurnStatus.emit(Pair(false,errMsg))
                }
            }

        }
    }
    
    /**
     * Flips bean.enable in place: 1 becomes 0 and any other value becomes 1, so 0 goes to 1 but 2
     * also goes to 1. Because the object is mutated rather than copied, the caller sees the change
     * through its own reference.
     */
    private fun resetCruiseInfo(bean: CruiseInfo){

        if (bean.enable == 1){
            bean.enable = 0
        }else{
            bean.enable = 1
        }

    }

    /**
     * 显示/取消"没有数据"样式
     */
    private val mEmptyViewShow = MutableSharedFlow<Boolean>(replay = 1)

    /**
     * Read-only view of the empty-state flow; replay = 1 lets a screen that subscribes again
     * restore the last shown or hidden state.
     */
    val emptyViewShow = mEmptyViewShow.asSharedFlow()

    /**
     * This is a suspend function, so callers must call it from a coroutine.
     */
    suspend fun handleShowEmptyView(show:Boolean){
        mEmptyViewShow.emit(show)
    }


    /**
     * One flag serves all three actions. Each show emits true and each hide emits false, and a new
     * collector receives whichever value was emitted last.
     */
    private val mLoadingShow = MutableSharedFlow<Boolean>(replay = 1)

    private suspend fun showLoading(){
        mLoadingShow.emit(true)
    }

    private suspend fun hideLoading(){
        mLoadingShow.emit(false)
    }

    /**
     * 显示/取消"Loading"样式
     */
    val loadingShow = mLoadingShow.asSharedFlow()

}
