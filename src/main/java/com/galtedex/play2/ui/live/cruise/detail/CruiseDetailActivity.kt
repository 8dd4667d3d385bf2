/*
 * Shows one cruise plan passed in by the caller and lets the user rename it, set how long the
 * camera stays at each point, delete it, or hand it back to the caller. initDataSMB reads the plan
 * and ids from the intent and registers the rename launcher. initViewSMB fills the labels and
 * wires the clicks. initObserver fetches the device's duration limits and collects the view model
 * flows. cruiseDuration is shared state: dealDeviceCruiseDuration writes its limits,
 * showTimePicker reads them and writes the chosen seconds, and submitCruise and back read the
 * result.
 */
package com.galtedex.play2.ui.live.cruise.detail

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.lxj.xpopup.XPopup
import com.ralrevel.play.R
import com.ralrevel.play.databinding.ActivtySettingCruiseBinding
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.core.ui.pickerview.builder.TimePickerBuilder
import com.galtedex.core.ui.pickerview.view.TimePickerView
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.ui.title.CommonTitle
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.play2.bean.CruiseDuration
import com.galtedex.play2.bean.CruiseInfo
import com.galtedex.play2.bean.req.AddCruisePlanReq
import com.galtedex.play2.bean.req.CruiseDurationReq
import com.galtedex.play2.bean.res.DeviceCruiseDurationBean
import com.galtedex.play2.ui.live.cruise.CruiseHomeViewModel
import com.galtedex.play2.ui.live.cruise.CruisePlanModel
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class CruiseDetailActivity  : BaseActivity<ActivtySettingCruiseBinding>(ActivtySettingCruiseBinding::inflate) {

    /**
     * Built lazily by showTimePicker and reset to null when new duration limits arrive, so the
     * next open uses the new ranges.
     */
    private var mTimePickerView: TimePickerView? = null

    /**
     * Receives the result of the rename screen. It is registered only when a plan was passed in.
     */
    private lateinit var requestDataLauncher: ActivityResultLauncher<Intent>

    lateinit var bean: CruiseInfo

    var channelId = ""
    var deviceId = ""
    /**
     * initName, initOpen and initDuration are snapshots taken in initViewSMB. back compares them
     * to the current values to decide whether to return RESULT_OK.
     */
    private var initName = ""
    private var initOpen = 0
    private var initDuration = 0
    /**
     * Device minimum stay in seconds. Every picked duration is raised to at least this value.
     */
    private var minDuration = 0
    /**
     * Holds the picker limits in minutes and seconds plus the current stay in seconds. It starts
     * with the plan's duration.
     */
    var cruiseDuration: CruiseDuration = CruiseDuration()
    private val mViewModel: CruisePlanModel by viewModels()
    val mCruiseHomeViewModel: CruiseHomeViewModel by viewModels()

    /**
     * One request object is reused for every submit. submitCruise overwrites its fields each time.
     */
    var addCruisePlanReq = AddCruisePlanReq()

    companion object {
        const val CHANNEL_ID = "channelId_msg"
        const val DEVICE_ID = "deviceId_msg"
        const val CRUISE_BEAN = "cruise_bean"
        const val DELETE_BEAN = "delete_bean"
        // Equals Activity.RESULT_FIRST_USER, so the caller can tell it apart from RESULT_OK and
        // RESULT_CANCELED. It is returned together with the plan under DELETE_BEAN.
        const val DELETE_RESULT = 1
        @JvmStatic
        fun launch(requestDataLauncher: ActivityResultLauncher<Intent>, activity: Activity, deviceId: String?, channelId: String?, bean: CruiseInfo?) {
            val intent = Intent(activity, CruiseDetailActivity::class.java)
            intent.putExtra(CHANNEL_ID, channelId)
            intent.putExtra(DEVICE_ID, deviceId)
            bean?.let { intent.putExtra(CRUISE_BEAN, it) }
            requestDataLauncher.launch(intent)
        }

    }

    override fun getAppBarConfig(): AppBarConfig {
        return AppBarConfig(
            R.color.neutral_bg_6_normal
        )
    }

    override fun initDataSMB() {
        channelId = intent?.getStringExtra(CHANNEL_ID) ?: ""
        deviceId = intent?.getStringExtra(DEVICE_ID) ?: ""
        // If no plan is passed, the page closes and this returns before registering the launcher.
        // bean then stays uninitialised, so initViewSMB returns at once.
        bean = intent?.getParcelableExtra(CRUISE_BEAN) ?: run { finish(); return }

        // A non-null "name" returned with RESULT_OK is sent to the view model. The label only
        // changes later, when renameUiStatus reports success.
        requestDataLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val intent = result.data
                if (intent != null) {
                    val name = intent.getStringExtra("name")
                    if (name != null) {
                        mViewModel.renameCruisePlan(channelId, deviceId,name, bean.index)
                    }
                }
            }
        }
    }

    override fun initViewSMB() {
        if (!::bean.isInitialized) return
        actViewBinding.tvNameValue.text = bean.name
        actViewBinding.tvEditValue.text = "${bean.presetCount}"
        actViewBinding.tvRemainValue.text = formatTimeDurationStr1(bean.duration)
        initName = bean.name
        initOpen = bean.enable
        initDuration = bean.duration

        // Seeds the shared duration from the plan. If this is non-zero, dealDeviceCruiseDuration
        // keeps it instead of falling back to the device minimum.
        cruiseDuration.duration = bean.duration

        actViewBinding.title.setOnTitleClickListener(
            object : CommonTitle.OnTitleClickListener {
                override fun onCommonTitleClick(id: Int) {
                    // Only title id 0 is handled. It goes through back so the result code reflects
                    // any changes.
                    if (id == 0)
                        back()
                }
            }
        )

        //修改名称
        actViewBinding.layoutName.clickWithTrigger {
            CruiseNameActivity.launch(requestDataLauncher, this, deviceId, channelId, bean)
        }
        //编辑预置点
        actViewBinding.layoutEdit.clickWithTrigger {
            // Ends the page with DELETE_RESULT and the current plan rather than RESULT_OK. This
            // lets the caller handle preset editing itself.
            val intent = Intent()
            intent.putExtra(DELETE_BEAN, bean)
            setResult(DELETE_RESULT, intent)
            finish()
        }

        //删除
        actViewBinding.tvDelete.clickWithTrigger {
            // The outcome arrives through deleteUiStatus, which shows the message and finishes on
            // success.
            mViewModel.deleteCruisePlan(bean, channelId, deviceId)
        }

        //设置时间
        actViewBinding.ctlTime.clickWithTrigger {
            showTimePicker()
        }
    }


    /**
     * Each value emitted by the duration request is passed to dealDeviceCruiseDuration. It uses
     * whatever deviceId and channelId hold when called.
     */
    private fun getTimeConfig(deviceId: String, channelId: String) {
        lifecycleScope.launch {
            launchCatchFlow(requestBlock = {
                mCruiseHomeViewModel.getDeviceCruiseDuration(CruiseDurationReq(deviceId, channelId))
            }).collect {
                dealDeviceCruiseDuration(it)
            }
        }
    }

    fun dealDeviceCruiseDuration(deviceCruiseDuration: DeviceCruiseDurationBean) {
        //最大时长
        var max = deviceCruiseDuration.maxDuration / 60
        if (max == 60) {
            max = 59
        }
        cruiseDuration.maxMinutes = max
        // The remainder of a non-negative minDuration is never negative, so only this branch runs
        // for such input. The seconds wheel then always spans 0..59 and the minimum is whole
        // minutes. For example, 150 s gives minMinutes 2; the picker raises a shorter pick to
        // minDuration.
        minDuration = deviceCruiseDuration.minDuration
        if (deviceCruiseDuration.minDuration%3600%60>=0) {
            cruiseDuration.minMinutes = deviceCruiseDuration.minDuration % 3600 / 60
            cruiseDuration.minSecond = 0
            cruiseDuration.maxSecond = 59
        } else {
            cruiseDuration.minMinutes = 0
            cruiseDuration.minSecond = 0
            cruiseDuration.maxSecond = deviceCruiseDuration.minDuration % 3600%60
        }
        // Falls back to the device minimum only when no duration was copied from bean in
        // initViewSMB.
        if (cruiseDuration.duration == 0) {
            cruiseDuration.duration = cruiseDuration.minMinutes * 60 + cruiseDuration.minSecond
        }
        // A picker built before the config arrived is closed and rebuilt with the new ranges.
        mTimePickerView?.dismiss()
        mTimePickerView = null
    }

    override fun initObserver() {
        super.initObserver()
        // Started before the flow collectors below, so the picker limits can arrive while the
        // other observers are being set up.
        getTimeConfig(deviceId, channelId)

        lifecycleScope.launch {
            //加载框
            mViewModel.loadingShow.collect {
                if (it) showLoading() else hideLoading()
            }
        }
        lifecycleScope.launch {
            // The pair holds success and a message. The message is shown either way, but RESULT_OK
            // and finish happen only on success.
            mViewModel.deleteUiStatus.collect {
                val result = it.first
                val msg = it.second
                ToastUtils.showShortText(this@CruiseDetailActivity.baseContext, msg)
                if (result) {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
        lifecycleScope.launch {
            mViewModel.renameUiStatus.collect {
                // On success the new name replaces the plan's name, so back sees it differ from
                // initName. On failure only the message is shown.
                if (it.first) {
                    bean.name = it.second
                    actViewBinding.tvNameValue.text = bean.name
                } else {
                    ToastUtils.showLongText(this@CruiseDetailActivity.baseContext, it.second)
                }
            }
        }
        lifecycleScope.launch {
            mViewModel.turnUiStatus.collect {
                ToastUtils.showLongText(this@CruiseDetailActivity.baseContext, it.second)
                // A successful turn-off keeps the plan marked disabled, which makes back return
                // RESULT_OK when the plan started enabled.
                if (it.first) {
                    bean.enable = 0
                }
            }
        }

        observe(mViewModel.enableCruiseDialogShow) {
            showCruiseDialog(it)
        }
    }

    fun showCruiseDialog(status: Boolean) {
        // Built when enableCruiseDialogShow emits. Confirming turns the plan off with state 0;
        // cancelling or tapping outside just closes the popup.
        XPopup.Builder(this)
            .hasNavigationBar(true)
            .isViewMode(false)
            .isDestroyOnDismiss(true)
            .hasBlurBg(false)
            .dismissOnTouchOutside(true)
            .autoDismiss(true)
            .asCustom(
                DialogPopup(
                    this,
                    "提示",
                    "请先关闭巡航，才能进行删除操作",
                    "取消",
                    "关闭巡航",
                    null,
                    R.color.color_eb4d44,
                    false
                ) {
                    // enable is cleared before the request; turnCruisePlan sets it back if the
                    // turn-off fails.
                    bean.enable = 0
                    mViewModel.turnCruisePlan(channelId, deviceId, bean, 0)
                }
            )
            .show()
    }


    /**
     * Collects the flow in lifecycleScope, so collection stops when the activity's lifecycle is
     * destroyed.
     */
    private fun <T : Any> observe(observer: SharedFlow<T>, func: (T) -> Unit) {
        lifecycleScope.launch {
            observer.collect {
                func(it)
            }
        }
    }

    /**
     * Routes the system back action through back so the result code is set before finishing.
     */
    override fun onBackPressed() {
        back()
    }

    private fun back() {
        // Each check can only set RESULT_OK; none resets it. Any one difference in name, enable
        // flag or duration is enough.
        if (!bean.name.equals(initName)) {
            setResult(RESULT_OK)
        }
        if (bean.enable != initOpen) {
            setResult(RESULT_OK)
        }

        DHTraceLogger.debug("","time1,${cruiseDuration.duration}")
        DHTraceLogger.debug("","time2,${initDuration}")

        // This also differs when the plan arrived with duration 0 and dealDeviceCruiseDuration
        // filled in the device minimum.
        if (cruiseDuration.duration != initDuration) {
            setResult(RESULT_OK)
        }

        finish()
    }

    /**
     * 点位停留时长
     */
    private fun showTimePicker() {
        // The picker is built once per device config. The minute and second ranges are read from
        // cruiseDuration at this point.
        if (mTimePickerView == null) {
            //时间选择器
            mTimePickerView = TimePickerBuilder(
                this
            ) { date: Date?, v: View? ->
                mTimePickerView?.dismiss()
                // Only the minute and second fields of the picked date are read, matching the
                // picker type that shows just those wheels.
                val min = date!!.minutes
                val second = date.seconds
                DHTraceLogger.debug("", "mTimePickerView date,min=$min,seconds=$second")
                // Stored duration adds back the offsets the picker removed. With minMinutes 1,
                // minSecond 0 and a pick of 2 min 30 s, this gives (1+2)*60 + 30 + 0 = 210
                // seconds. A pick below the device minimum is raised to it.
                cruiseDuration.duration = maxOf((cruiseDuration.minMinutes + min) * 60 + second + cruiseDuration.minSecond, minDuration)
                actViewBinding.tvRemainValue.text = formatTimeDurationStr1(cruiseDuration.duration)
                // Each confirmed pick is sent to the server straight away, not only on exit.
                submitCruise()
            }
                .setTimeSelectChangeListener { }
                .setType(booleanArrayOf(false, false, false, false, true, true)) // 只显示分和秒
                .setLineSpacingMultiplier(2.5f)
                .setTitleText("点位停留时长")
                .setTitleSize(18)
                .setSubmitText("保存")
                .setRangMinutesRange(cruiseDuration.minMinutes, cruiseDuration.maxMinutes)
                .setSecondsRange(cruiseDuration.minSecond, cruiseDuration.maxSecond)
                .setTitleBgColor(Color.BLACK)
                .setGravity(Gravity.CENTER)
                .isCenterLabel(true)
                .setDialogGravity(Gravity.BOTTOM)
                .isDialog(true)
                .build()
        }
        val calendar = Calendar.getInstance()
        val temp = cruiseDuration.duration
        if (temp > 0) {
            // Reverses the offset applied at confirm. With duration 210, minMinutes 1 and
            // minSecond 0, the wheels open at 2 min 30 s.
            calendar[Calendar.SECOND] = temp % 60 - cruiseDuration.minSecond
            calendar[Calendar.MINUTE] = temp / 60 - cruiseDuration.minMinutes
        } else {
            // With no stored duration, the wheels open at the first entry of each range.
            calendar[Calendar.SECOND] = cruiseDuration.minSecond
            calendar[Calendar.MINUTE] = cruiseDuration.minMinutes - cruiseDuration.minMinutes
        }
        // Hour and millisecond are zeroed so only minutes and seconds carry the duration.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MILLISECOND] = 0
        mTimePickerView?.setDate(calendar)
        mTimePickerView?.show()
    }


    /**
     * Splits seconds into hours, minutes and seconds. For example, 3725 gives "1′2′5″", 150 gives
     * "2分30秒", 120 gives "2分" and 45 gives "0分45秒".
     */
    fun formatTimeDurationStr1(timeDuration: Int): String {
        var remain = timeDuration
        var hour = remain / 3600
        var min = 0
        // Hour is already 0 here for any non-negative input.
        if (hour > 0) {
            remain %= 3600
        } else {
            hour = 0
        }
        val temp = remain / 60
        if (temp > 0) {
            min = temp
            remain %= 60
        }
        return if (hour > 0) {
            "$hour′$min′$remain″"
        } else if (remain == 0) {
            return "$min" +"分"
        } else {
            return "$min" +"分" +"$remain"+"秒"
        }

    }

    /**
     * Copies the current duration, presets and ids into the shared request and wraps it in the
     * loading indicator. Each emitted result shows the success text and asks CruiseHomeViewModel
     * to refresh the plan list.
     */
    private fun submitCruise() {
        lifecycleScope.launch {
            launchCatchFlow(
                requestBlock = {
                    addCruisePlanReq.duration = cruiseDuration.duration
                    addCruisePlanReq.presets = bean.presets
                    addCruisePlanReq.channelId = channelId
                    addCruisePlanReq.deviceId = deviceId
                    mCruiseHomeViewModel.updateCruisePlan(addCruisePlanReq,bean.index)
                },
                startCallback = { showLoading() },
                completeCallback = { hideLoading() },
            ).collect {
                ToastUtils.showCustomText(this@CruiseDetailActivity, getString(R.string.cruise_edit_success_string))
                mCruiseHomeViewModel.handleRefreshCruiseList()
            }
        }
    }



}
