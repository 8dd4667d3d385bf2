/*
 * Builds a new cruise plan, or edits an existing one, from presets captured as PTZ snapshots and a
 * dwell time chosen in a minutes/seconds picker. initData reads an optional existing CruiseInfo
 * from the arguments, and initObserver fetches the device's duration limits and hands play status,
 * capture requests and snapshot results to collector objects bound to this fragment. The preset
 * adapter keeps an add placeholder at index 0, followed by the real presets. On submit the request
 * is filled from the adapter, minus the placeholder, and from the chosen duration, then sent as an
 * update when an origin cruise exists and as an add otherwise.
 */
package com.galtedex.play2.ui.live.cruise

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.lxj.xpopup.XPopup
import com.ralrevel.play.R
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.play2.bean.CruiseInfo
import com.galtedex.play2.bean.PresetInfo
import com.galtedex.play2.bean.req.AddCruisePlanReq
import com.galtedex.play2.constats.SnapScene
import com.galtedex.play2.ui.live.VideoPTZViewModel
import kotlinx.coroutines.launch
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.util.showByFlag
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.ralrevel.play.databinding.DialogFragmentCruiseAddBinding
import com.galtedex.core.ui.pickerview.builder.TimePickerBuilder
import com.galtedex.core.ui.pickerview.view.TimePickerView
import com.galtedex.core.utils.FileUtil
import com.galtedex.core.utils.ToastUtils
import com.galtedex.play2.bean.CaptureInfo
import com.galtedex.play2.bean.CruiseDuration
import com.galtedex.play2.bean.req.AddHousePointReq
import com.galtedex.play2.bean.res.DeviceCruiseDurationBean
import com.galtedex.play2.ui.VideoPlayViewModel
import com.galtedex.play2.ui.live.BaseDialogFragment2
import com.galtedex.play2.util.live.PlayLiveUtils
import java.util.ArrayList
import java.util.Calendar

/**
 * 添加巡航
 */
/**
 * 首页添加巡航
 */
class CruiseAddDialogFragment :
    BaseDialogFragment2<DialogFragmentCruiseAddBinding>() {
    /**
     * Assigned in initView, and addList, addOne and updateSnapUI all read it, so none of them may
     * run before initView.
     */
    internal lateinit var mPresetAdapter: PresetAdapter
    /**
     * A non-null value puts the dialog in edit mode, and submitCruise then calls updateCruisePlan
     * instead of addCruisePlan.
     */
    internal var mCruiseOrigin: CruiseInfo? = null

    companion object {
        private const val CRUISE_ORIGIN_KEY = "cruiseOrigin"
        @JvmStatic
        fun newInstance(cruiseInfo: CruiseInfo?): CruiseAddDialogFragment =
            CruiseAddDialogFragment().apply {
                arguments = Bundle().apply {
                    // A null cruise is allowed and opens the dialog for a new plan.
                    putParcelable(CRUISE_ORIGIN_KEY, cruiseInfo)
                }
            }
    }

    /**
     * Nothing is sent when the play view model has no current device entity.
     */
    private fun submitCruise() {
        lifecycleScope.launch {
            mPlayViewModel.currentDevicePlayEntity?.apply {
                launchCatchFlow({
                    addCruisePlanReq.duration = cruiseDuration.duration
                    // drop(1) removes the placeholder at index 0, so [placeholder, A, B] becomes
                    // [A, B], and an empty adapter yields an empty preset list.
                    addCruisePlanReq.presets = ArrayList(mPresetAdapter.items.drop(1))
                    addCruisePlanReq.channelId = cruiseChannelId
                    //同步设备id
                    addCruisePlanReq.deviceId = deviceId ?: ""
                    //是否是更新
                    if (mCruiseOrigin != null) {
                        isUpdate = true
                        // The existing plan is identified by the origin's index, with 0 used when
                        // none is available.
                        mCruiseHomeViewModel.updateCruisePlan(addCruisePlanReq, mCruiseOrigin?.index ?: 0)
                    } else {
                        isUpdate = false
                        mCruiseHomeViewModel.addCruisePlan(addCruisePlanReq)
                    }
                }, {
                    showLoading()
                }, {
                    hideLoading()
                }).collect {
                    // isUpdate is set inside the request block before the call is made, so the
                    // toast matches the call that ran, and the dialog closes after each emitted
                    // result.
                    if (isUpdate==true){
                        toast(this@CruiseAddDialogFragment.getString(R.string.cruise_edit_success_string))
                    }else{
                        toast(this@CruiseAddDialogFragment.getString(R.string.cruise_add_success_string))
                    }
                    dismiss()
                }
            }
        }
    }

    val TAG = CruiseAddDialogFragment::class.java.simpleName

    /**
     * Activity-scoped, so it shares the current device and play status with the host screen, while
     * the PTZ and cruise models below belong to this dialog only.
     */
    internal val mPlayViewModel by activityViewModels<VideoPlayViewModel>()
    internal val mCruiseHomeViewModel by viewModels<CruiseHomeViewModel>()
    internal val mPtzViewModel by viewModels<VideoPTZViewModel>()

    private var mTimePickerView: TimePickerView? = null

    /**
     * Holds both the picker ranges and the confirmed duration in seconds, and the duration keeps
     * its default until the user confirms a pick.
     */
    internal var cruiseDuration: CruiseDuration = CruiseDuration()
    /**
     * The device minimum in seconds, used as the lower bound for every confirmed pick.
     */
    private var minDuration = 0

    internal var addHousePointReq: AddHousePointReq = AddHousePointReq()

    internal var addCruisePlanReq: AddCruisePlanReq = AddCruisePlanReq()

    internal var isUpdate: Boolean? = false

    /**
     * True while PTZ is disabled, and blocks new captures from the add area.
     */
    private var isForbidden = false

    override fun initView() {
        fgViewBinding?.apply {
            ivBack.setOnClickListener { dismiss() }
            layoutTimePicker.setOnClickListener { showTimePicker() }
            // The popup opens with no preselection and returns its choice through
            // CruiseSelectCallback bound to this fragment.
            ivJumpSelect.setOnClickListener {
                mPlayViewModel.currentDevicePlayEntity?.let {
                    CruiseSelectPopupView(
                        requireActivity(),
                        it.deviceId.orEmpty(),
                        it.getChannelIdForQueryLocalRecord().orEmpty(),
                        arrayListOf(),
                        CruiseSelectCallback(this@CruiseAddDialogFragment)
                    ).halfShow(
                        requireActivity(),
                        enableDrag = true,
                        popHeight = PlayLiveUtils.getBigDialogHeight(requireContext())
                    )
                }
            }
            btnAddCruise.setOnClickListener {
                submitCruise()
            }
            layoutAddCruise.setOnClickListener {
                DHTraceLogger.debug(msg = "isForbidden=$isForbidden")
                if (isForbidden) {
                    ToastUtils.showShortText(
                        requireContext(),
                        getString(R.string.tip_ptz_disable)
                    )
                    return@setOnClickListener
                }
                // itemCount includes the placeholder, so 6 items means the placeholder plus five
                // presets.
                if (mPresetAdapter.itemCount >= 6) {
                    ToastUtils.showCustomText(
                        context,
                        getString(R.string.cruise_add_limit_string)
                    )
                    return@setOnClickListener
                }

                // The millisecond timestamp gives each snapshot its own file name in the app photo
                // folder.
                val path = "${FileUtil.get().getAppExternalPhotosPath()}${System.currentTimeMillis()}.jpg"

                lifecycleScope.launch {
                    // Only the capture is requested here, and the saved path comes back later
                    // through uiSnapPathResult, collected in initObserver.
                    mPtzViewModel.handleScreenCaptureRequest(path, SnapScene.PTZ)
                }
            }
        }

        mPresetAdapter = PresetAdapter()
        fgViewBinding?.rvList?.adapter = mPresetAdapter

        // With the adapter still empty, this shows the add area and hides the list.
        updateSnapUI()
    }

    override fun initData() {
        // Null when the dialog was created with a null cruise, which keeps it in add mode.
        mCruiseOrigin = arguments?.getParcelable(CRUISE_ORIGIN_KEY)
    }

    override fun initObserver() {
        super.initObserver()
        // The limits are fetched only if a device entity exists at this point, and otherwise the
        // picker keeps the CruiseDuration defaults.
        mPlayViewModel.currentDevicePlayEntity?.let {
            getTimeConfig(it.deviceId.orEmpty(), it.getChannelIdForQueryLocalRecord().orEmpty())
        }

        //监听数据变化
        lifecycleScope.launch {
            // Each collector receives this fragment so it can call its internal members, such as
            // setPTZEnable, addOne or dealDeviceCruiseDuration.
            mPlayViewModel.uiPlayStatusFlow.collect(PlayStatusCollector(this@CruiseAddDialogFragment))
        }
        lifecycleScope.launch {
            mPtzViewModel.uiSnapPathRequest.collect(ScreenCaptureCollector(this@CruiseAddDialogFragment))
        }
        lifecycleScope.launch {
            mPtzViewModel.uiSnapPathResult.collect(SnapPathResultCollector(this@CruiseAddDialogFragment))
        }

    }

    /**
     * 列表非空时，在首位插入添加按钮占位项
     */
    internal fun addList(list: ArrayList<PresetInfo>) {
        // An empty list is ignored and leaves the current items in place, while a non-empty one
        // has the placeholder inserted into the caller's list and replaces the adapter contents.
        if (list.isNotEmpty()) {
            list.add(0, PresetInfo())
            mPresetAdapter.submitList(list)
            updateSnapUI()
        }
    }

    internal fun addOne(info: PresetInfo) {
        // The placeholder is added first when the adapter is empty, so a first preset A gives
        // [placeholder, A].
        if (mPresetAdapter.getItems().isEmpty()) {
            mPresetAdapter.add(0, PresetInfo())
        }
        mPresetAdapter.add(info)
        updateSnapUI()
    }

    /**
     * 获取时间配置
     */
    private fun getTimeConfig(deviceId: String, channelId: String) {
        lifecycleScope.launch {
            launchCatchFlow({
                loadDeviceCruiseDuration(deviceId, channelId)
            }).collect(DeviceCruiseDurationCollector(this@CruiseAddDialogFragment))
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogFragmentCruiseAddBinding = DialogFragmentCruiseAddBinding.inflate(inflater,container,false)

    /**
     * 设置UI
     */
    private fun updateSnapUI() {
        // Exactly one of the add area or the list is visible, chosen by whether the adapter holds
        // any item.
        if (mPresetAdapter.getItems().isEmpty()) {
            fgViewBinding?.layoutAddCruise?.showByFlag(true)
            fgViewBinding?.layoutList?.showByFlag(false)
        } else {
            fgViewBinding?.layoutAddCruise?.showByFlag(false)
            fgViewBinding?.layoutList?.showByFlag(true)
        }

    }

    /**
     * 处理巡航时长配置
     */
    internal fun dealDeviceCruiseDuration(deviceCruiseDuration:DeviceCruiseDurationBean){
        // maxDuration is in seconds, so 3600 gives 60 minutes, which is capped at 59, while 1800
        // gives 30.
        if (deviceCruiseDuration.maxDuration / 60 == 60) {
            cruiseDuration.maxMinutes = 59
        } else {
            cruiseDuration.maxMinutes = deviceCruiseDuration.maxDuration / 60
        }
        // A remainder of a non-negative duration is always >= 0, so for such input this branch
        // runs: minutes come from minDuration (e.g. 150 gives 2) and seconds span the full 0..59
        // range; the picker raises a shorter pick to minDuration.
        minDuration = deviceCruiseDuration.minDuration
        if (deviceCruiseDuration.minDuration % 3600 % 60 >= 0) {
            // The hour part is removed before the minutes are taken, so 3725 becomes 125 and then
            // 2 minutes.
            cruiseDuration.minMinutes = deviceCruiseDuration.minDuration % 3600 / 60
            cruiseDuration.minSecond = 0
            cruiseDuration.maxSecond = 59
        } else {
            cruiseDuration.minMinutes = 0
            cruiseDuration.minSecond = 0
            cruiseDuration.maxSecond = (deviceCruiseDuration.minDuration % 3600 % 60)
        }
        // A picker built before the config arrived is rebuilt with the new ranges.
        mTimePickerView = null
    }

    private fun showTimePicker() {
        // The picker is built once per device config; the ranges are read here.
        if (mTimePickerView == null) {
            // The wheels show offsets above the minimum, and confirming adds minMinutes and
            // minSecond back, so with minMinutes 2 a pick of 1:30 gives (1+2)*60+30 = 210 seconds,
            // then raised to minDuration if it is smaller.
            mTimePickerView = TimePickerBuilder(
                requireContext()
            ) { date, _ ->
                cruiseDuration.duration = maxOf(
                    (date.minutes + cruiseDuration.minMinutes) * 60 + (date.seconds + cruiseDuration.minSecond), minDuration)
            }
                .setTimeSelectChangeListener { }
                .setType(booleanArrayOf(false, false, false, false, true, true))
                .setLineSpacingMultiplier(2.5f)
                .setTitleText(getString(R.string.cruise_picker_tip_string))
                .setTitleSize(18)
                .setRangMinutesRange(cruiseDuration.minMinutes, cruiseDuration.maxMinutes)
                .setSecondsRange(cruiseDuration.minSecond, cruiseDuration.maxSecond)
                .setTitleBgColor(Color.BLACK)
                .setDialogGravity(Gravity.BOTTOM)
                .isCenterLabel(false)
                .isDialog(true)
                .build()
        }
        val current = Calendar.getInstance()
        // This reverses the picker mapping to preselect the last choice, so 210 seconds with
        // minMinutes 2 and minSecond 0 sets the wheels to minute 1, second 30.
        if (cruiseDuration.duration > 0) {
            current.set(Calendar.SECOND, cruiseDuration.duration % 60 - cruiseDuration.minSecond)
            current.set(Calendar.MINUTE, cruiseDuration.duration / 60 - cruiseDuration.minMinutes)
        } else {
            current.set(Calendar.SECOND, cruiseDuration.minSecond)
            current.set(Calendar.MINUTE, 0)
        }
        // Only the minute and second columns are enabled in setType, so hour and millisecond are
        // cleared to keep the preset date consistent.
        current.set(Calendar.HOUR_OF_DAY, 0)
        current.set(Calendar.MILLISECOND, 0)
        mTimePickerView?.setDate(current)
        mTimePickerView?.show()
    }

    fun isForbidden(): Boolean {
        return isForbidden
    }

    fun setForbidden(forbidden: Boolean) {
        isForbidden = forbidden
    }

    /**
     * Stores the inverse of the PTZ state, so disabling PTZ makes the add area show the disabled
     * tip instead of capturing.
     */
    internal fun setPTZEnable(isEnable:Boolean){
        isForbidden = !isEnable
    }

    /**
     * Binds the add placeholder at position 0 and the preset photos at every later position.
     */
    class PresetAdapter : BaseQuickAdapter<PresetInfo, QuickViewHolder>() {

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_add_cruise_view, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: PresetInfo?
        ) {
            // Position 0 shows only the add icon and every other row shows only the photo layout,
            // matching the placeholder kept at index 0.
            holder.getView<View>(R.id.layout_photo).showByFlag(position != 0)
            holder.getView<View>(R.id.iv_add).showByFlag(position == 0)

            val myImg = holder.getView<ImageView>(R.id.iv_item_nine_photo_photo)
            // Loads each row's pic with the default collect image as a placeholder while loading.
            Glide.with(context).load(item?.pic)
                .placeholder(R.mipmap.ic_collect_default).into(myImg)
        }
    }
}
