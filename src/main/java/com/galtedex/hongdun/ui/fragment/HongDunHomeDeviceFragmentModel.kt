/*
 * Looks up the sentry-mode state of each device in a list and publishes the result for each
 * device. getHongdunGuardinfo cancels any running batch, builds a fresh IO scope and launches one
 * coroutine per entity. The shared semaphore keeps at most five queries in flight at a time. Each
 * result flows into updateUI, which sets the entity's guard type and posts the entity to the
 * LiveData. Clearing the view model cancels the current scope.
 */
package com.galtedex.hongdun.ui.fragment

import androidx.lifecycle.MutableLiveData

import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.autonet.ylhongdunspace.bean.QuerySentryModeBean
import com.ralrevel.bean.IDeviceEntity
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.base.ViewEffect
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.hongdun.HongDunGuardDataManager
import com.galtedex.hongdun.bean.GuardType
import com.galtedex.hongdun.bean.HongDunDeviceEntity
import com.galtedex.hongdun.projson.YLHongDunAdapterImpk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore

class HongDunHomeDeviceFragmentModel : BaseViewModel() {

    val viewEffect = MutableSharedFlow<ViewEffect>()
    private val mHongDunGuardState = MutableLiveData<HongDunDeviceEntity>()
    val _mHongDunGuardState: MutableLiveData<HongDunDeviceEntity> = mHongDunGuardState

    /**
     * At most five sentry-mode queries run at once; each permit is released when its query
     * finishes, fails or is cancelled.
     */
    val semaphore = Semaphore(5)
    var scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    companion object {
        const val QUERYSENTRYMODE_ERROR_CODE = "1002"
    }

    fun getHongdunGuardinfo(deviceEntity: List<IDeviceEntity>) {
        // 开始新请求前取消旧的
        cancelAllTasks()
        // A cancelled scope cannot run new coroutines, so a fresh one is built after
        // cancelAllTasks.
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

        //用信号量限制同时进行的请求数，避免请求过多被卡着
        for (entity in deviceEntity) {
            // 并发控制
            scope.launch {
                // Acquired outside the try: if cancellation arrives while waiting here, no permit
                // was taken, so finally must not release one.
                semaphore.acquire()

                try {
                    launchCatchFlow({
                        (entity as? HongDunDeviceEntity)?.run {
                            DHTraceLogger.debug("HongDunGuardState", "request--" + deviceId + " ---")
                        }
                        YLHongDunAdapterImpk.get()
                            ?.querySentryMode(HongDunGuardDataManager.buyildQuerySentryModeParam(entity))
                    }, catchCallback = {
                        DHTraceLogger.debug("HongDunGuardState", "catchCallback--" + it.message + " ---")
                    }).collect {
                        updateUI(entity, it?.data)
                    }
                } finally {
                    semaphore.release()
                }
            }
        }
    }

    fun updateUI(deviceEntity: IDeviceEntity, data: QuerySentryModeBean?) {
        // Only a non-null result whose enable is exactly "on" counts as open; null data, "off" or
        // any other value gives CLOSE.
        val enable = data?.enable == "on"
        if (deviceEntity is HongDunDeviceEntity) {
            DHTraceLogger.debug("HongDunGuardState", "updateui--" + deviceEntity.deviceId + " --- " + data?.enable)
            deviceEntity.hongDunGuardType = if (enable) GuardType.OPEN else GuardType.CLOSE
            // Uses postValue because this runs on an IO worker thread, not the main thread.
            _mHongDunGuardState.postValue(deviceEntity)
        }
    }

    override fun onCleared() {
        super.onCleared()
        cancelAllTasks()
    }

    fun cancelAllTasks() {
        scope.cancel();
    }

}
