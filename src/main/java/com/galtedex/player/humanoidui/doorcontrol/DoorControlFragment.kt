/*
 * Fragment for controlling a door device: three mode buttons, an open-door button and a sub-panel
 * that changes with the current door mode. Play info from the activity-scoped share view model
 * fills channelId, deviceId and accessSource. For a smartPss source it hides the mode controls;
 * for any other source it fetches the door mode. New door modes and online changes both end in
 * setDoorDeviceOnline, which either greys everything out or draws the latest mode through
 * setDoorMode. The launcher is a lateinit field set in initData, so the settings click must not
 * run before initData.
 */
package com.galtedex.player.humanoidui.doorcontrol

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base2.util.showByFlag
import com.ralrevel.constant.AccessSource
import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.core.base.BaseFragment
import com.galtedex.player.bean.DoorModeBean
import com.galtedex.player.databinding.FragmentDoorControlBinding
import com.galtedex.player.humanoidui.DoorControlViewModel
import com.galtedex.player.humanoidui.DoorHandlerShareViewModel
import com.galtedex.player.humanoidui.DOOR_MODE_CLOSE
import com.galtedex.player.humanoidui.DOOR_MODE_NORMAL
import com.galtedex.player.humanoidui.DOOR_MODE_OPEN
import com.galtedex.player.humanoidui.H5Url
import com.galtedex.player.humanoidui.view.Clickable
import com.galtedex.player.humanoidui.view.NotClickable
import com.galtedex.web.ui.YLWebActivity
import kotlinx.coroutines.launch

class DoorControlFragment :
    BaseFragment<FragmentDoorControlBinding>(FragmentDoorControlBinding::inflate) {
    val mTAG = "DoorControlFragment"

    val mShareViewModel: DoorHandlerShareViewModel by activityViewModels()
    private val mDoorViewModel by viewModels<DoorControlViewModel>()
    /**
     * Stays 0 until play info arrives. An online value that arrives earlier is therefore handled
     * by the non-smartPss branch.
     */
    var accessSource = 0
    /**
     * Empty until play info arrives. A mode request made before then sends empty ids.
     */
    var channelId: String = ""
    var deviceId: String = ""
    private lateinit var launcher: ActivityResultLauncher<Intent>
    override fun initData() {
        // The callback ignores the result code, so any return from the web page fetches the door
        // mode again.
        launcher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) {
                getData()
            }

    }

    override fun initView() {
        // Each mode button sends its own mode constant. The UI changes only when uiDoorMode emits.
        fgViewBinding?.btnPatternNormal?.setData("正常模式") {
            mDoorViewModel.updateDoorMode(channelId, deviceId, DOOR_MODE_NORMAL)
        }
        fgViewBinding?.btnPatternOpen?.setData("常开模式") {
            mDoorViewModel.updateDoorMode(channelId, deviceId, DOOR_MODE_OPEN)
        }
        fgViewBinding?.btnPatternClose?.setData("常闭模式") {
            mDoorViewModel.updateDoorMode(channelId, deviceId, DOOR_MODE_CLOSE)
        }
        // Starts the page with the launcher so that coming back refreshes the mode shown.
        fgViewBinding?.clSub?.clNormalMode?.setOnClickListener {
                YLWebActivity.startActivityForResult(
                    requireContext(),
                    H5Url.getOpenTimeSettingUrl(deviceId, channelId),
                    "常开时段设置",true, launcher
                )

        }
        fgViewBinding?.ivControl?.setOnClickListener {
            mDoorViewModel.openDoor(channelId, deviceId,accessSource)
        }

        // Only an initial state; setDoorMode and the online handlers overwrite it later.
        fgViewBinding?.ivControl?.isEnabled=true
    }

    override fun initObserver() {
        super.initObserver()

        lifecycleScope.launch {
            mDoorViewModel.uiDoorMode
                .collect {
                    DHTraceLogger.info(mTAG, "DoorMode=${it}")
                    // The emitted value is not drawn directly. setDoorDeviceOnline reads
                    // uiDoorMode.value again, and only while online.
                    setDoorDeviceOnline(mShareViewModel.uiDeviceOnline.value)
                }
        }
        lifecycleScope.launch {
            mShareViewModel.uiPlayInfoBean
                .collect {
                    channelId = it.channelId.toString()
                    deviceId = it.deviceId ?: ""
                    accessSource = it.accessSource
                    // smartPss devices have no door mode, so no fetch is made and the mode UI is
                    // hidden.
                    if (accessSource != AccessSource.smartPss) {
                        getData()
                    } else {
                        setSmartPssUi()
                    }
                }
        }
        lifecycleScope.launch {
            mShareViewModel.uiDeviceOnline
                .collect {
                    DHTraceLogger.debug(mTAG, "uiDeviceOnline=${it}")
                    // The branch depends on accessSource at the moment of each emission, not when
                    // collection started.
                    if (accessSource == AccessSource.smartPss) {
                        setSmartPssDeviceOnline(it)
                    } else {
                        setDoorDeviceOnline(it)
                    }
                }
        }
        lifecycleScope.launch {
            mDoorViewModel.uiLoadingShow.collect { show ->
                if (show) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
        }
    }

    /**
     * Shows at most one of the three mode sub-panels, the one equal to doorMode, and hides all
     * three for any other value. For example, DOOR_MODE_OPEN shows clOpenMode, disables the
     * open-door control and gives the normal button its restore title.
     */
    private fun setDoorMode(bean: DoorModeBean) {
        val doorModel = bean.doorMode
        fgViewBinding?.btnPatternNormal?.setState(Clickable(doorModel == DOOR_MODE_NORMAL))
        fgViewBinding?.btnPatternOpen?.setState(Clickable(doorModel == DOOR_MODE_OPEN))
        fgViewBinding?.btnPatternClose?.setState(Clickable(doorModel == DOOR_MODE_CLOSE))
        fgViewBinding?.clSub?.clNormalMode.showByFlag(doorModel == DOOR_MODE_NORMAL)
        fgViewBinding?.clSub?.clOpenMode.showByFlag(doorModel == DOOR_MODE_OPEN)
        fgViewBinding?.clSub?.clCloseMode.showByFlag(doorModel == DOOR_MODE_CLOSE)
        fgViewBinding?.clSub?.clNotClick.showByFlag(false)



        fgViewBinding?.ivControl?.isEnabled = doorModel == DOOR_MODE_NORMAL
        fgViewBinding?.tvControl?.isEnabled = doorModel == DOOR_MODE_NORMAL
        fgViewBinding?.btnPatternNormal?.setTitle(if (doorModel == DOOR_MODE_NORMAL) "正常模式" else "恢复正常")
        // TextUtils.isEmpty is true for both null and "", so a missing weekPlanId shows the
        // not-enabled label.
        fgViewBinding?.clSub?.tvWeekPlan?.text = if (TextUtils.isEmpty(bean.weekPlanId) && TextUtils.isEmpty(
                bean.weekPlanId
            )
        ) {
            "未启用"
        } else {
            "已启用"
        }
    }

    /**
     * In smartPss mode only the open-door control follows the online state. The mode row stays
     * hidden.
     */
    fun setSmartPssDeviceOnline(isOnline: Boolean) {
        fgViewBinding?.ivControl?.isEnabled = isOnline
        fgViewBinding?.tvControl?.isEnabled = isOnline
    }
    /**
     * Also hides clNotClick, so an offline smartPss device shows no sub-panel at all.
     */
    fun setSmartPssUi(){
        fgViewBinding?.llPattern?.visibility=View.GONE
        fgViewBinding?.clSub?.clNormalMode.showByFlag(false)
        fgViewBinding?.clSub?.clOpenMode.showByFlag(false)
        fgViewBinding?.clSub?.clCloseMode.showByFlag(false)
        fgViewBinding?.clSub?.clNotClick.showByFlag(false)
    }

    fun setDoorDeviceOnline(isOnline: Boolean) {
        // When offline, all three buttons are NotClickable and clNotClick is the only sub-panel
        // shown.
        if (!isOnline) {
            fgViewBinding?.btnPatternNormal?.setState(NotClickable)
            fgViewBinding?.btnPatternOpen?.setState(NotClickable)
            fgViewBinding?.btnPatternClose?.setState(NotClickable)
            fgViewBinding?.clSub?.clNormalMode.showByFlag(false)
            fgViewBinding?.clSub?.clOpenMode.showByFlag(false)
            fgViewBinding?.clSub?.clCloseMode.showByFlag(false)
            fgViewBinding?.clSub?.clNotClick.showByFlag(true)
            fgViewBinding?.ivControl?.isEnabled=false
            fgViewBinding?.tvControl?.isEnabled=false

        } else {
            // Redraws the latest known mode, so coming back online restores the right panel
            // without a new request.
            setDoorMode(mDoorViewModel.uiDoorMode.value)
        }

    }

    /**
     * 获取数据
     */
    fun getData() {
        // No value is returned here. The result reaches the UI through the uiDoorMode collector.
        mDoorViewModel.getDoorMode(channelId, deviceId)

    }

}
