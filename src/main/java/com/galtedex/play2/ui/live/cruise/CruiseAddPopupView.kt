/*
 * Shows a bottom popup for building or editing a cruise from camera preset points, each with a
 * snapshot, and for setting how long the camera dwells on each point. Presets sit in PresetAdapter
 * behind a single placeholder item at index 0 that acts as the add button. They come from PTZ
 * snapshots, from CruiseSelectPopupView, or from the cruise being edited. Every list change goes
 * through addList, updateList or addOne, which rebuild the placeholder and then call updateSnapUI.
 * The dwell picker's ranges come from the device config handled in dealDeviceCruiseDuration, and
 * submitCruise sends the plan through launchCatchFlow.
 */
package com.galtedex.play2.ui.live.cruise

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.melrarix.dhtracelogger.DHTraceLogger
import com.bumptech.glide.Glide
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.dragswipe.QuickDragAndSwipe
import com.chad.library.adapter.base2.dragswipe.listener.DragAndSwipeDataCallback
import com.chad.library.adapter.base2.dragswipe.listener.OnItemDragListener
import com.chad.library.adapter.base2.dragswipe.listener.OnItemSwipeListener
import com.chad.library.adapter.base2.util.showByFlag
import com.chad.library.adapter.base2.viewholder.FirstLayoutVH
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.lxj.xpopup.core.BottomPopupView
import com.ralrevel.play.R
import com.galtedex.core.ui.pickerview.builder.TimePickerBuilder
import com.galtedex.core.ui.pickerview.view.TimePickerView
import com.galtedex.core.utils.FileUtil
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.play2.bean.CruiseDuration
import com.galtedex.play2.bean.CruiseInfo
import com.galtedex.play2.bean.PresetInfo
import com.galtedex.play2.bean.req.AddCruisePlanReq
import com.galtedex.play2.bean.req.AddHousePointReq
import com.galtedex.play2.bean.res.DeviceCruiseDurationBean
import com.galtedex.play2.constats.SnapScene
import com.galtedex.play2.ui.VideoMainActivity
import com.galtedex.play2.ui.VideoPlayViewModel
import com.galtedex.play2.ui.live.VideoPTZViewModel
import com.galtedex.play2.util.live.PlayLiveUtils
import java.util.Calendar
import kotlinx.coroutines.launch

/**
 * A null mCruiseOrigin means a new cruise. A non-null one supplies the title, the starting presets
 * and the starting duration.
 */
class CruiseAddPopupView(
    val activity: FragmentActivity,
    val deviceId: String,
    val channelId: String,
    var mCruiseOrigin: CruiseInfo? = null,
) : BottomPopupView(activity) {

    val mTAG: String = CruiseAddPopupView::class.java.simpleName

    private lateinit var ivBack: View
    private lateinit var tvTitle: TextView
    private lateinit var ivSelect: View
    private lateinit var btnAddCruise: Button
    private lateinit var layoutAddCruise: ViewGroup
    private lateinit var layoutList: ViewGroup
    private lateinit var timePickerView: LinearLayout
    private lateinit var recyclerView: RecyclerView

    private lateinit var ivDelete: View
    private lateinit var clTips: View
    private var mTimePickerView: TimePickerView? = null

    /**
     * Set only through setPTZEnable and checked first in addPreset, so a disabled PTZ blocks
     * snapshot capture before the count limit is tested.
     */
    var isForbidden = false
    internal lateinit var mPresetAdapter: PresetAdapter

    internal val mPlayViewModel: VideoPlayViewModel by lazy {
        ViewModelProvider(activity)[VideoPlayViewModel::class.java]
    }
    internal val mCruiseHomeViewModel: CruiseHomeViewModel by lazy {
        ViewModelProvider(activity)[CruiseHomeViewModel::class.java]
    }
    internal val mPtzViewModel: VideoPTZViewModel by lazy {
        ViewModelProvider(activity)[VideoPTZViewModel::class.java]
    }

    /**
     * Holds the picker's minute and second bounds and the chosen dwell time in seconds, shared by
     * dealDeviceCruiseDuration, showTimePicker and whatever reads it on submit.
     */
    internal var cruiseDuration = CruiseDuration()
    /**
     * The device minimum in seconds, kept whole so the picker callback can raise a pick back up to
     * it.
     */
    private var minDuration = 0
    internal var addHousePointReq = AddHousePointReq()
    internal var addCruisePlanReq = AddCruisePlanReq()
    internal var isUpdate: Boolean? = false

    /**
     * The order matters: views are bound before listeners that touch them, and mPresetAdapter is
     * created before mCruiseOrigin is applied, because addList and updateSnapUI read the adapter
     * and the layouts.
     */
    override fun onCreate() {
        super.onCreate()
        ivBack = findViewById(R.id.iv_back)
        tvTitle = findViewById(R.id.tv_title)
        ivSelect = findViewById(R.id.iv_jump_select)
        btnAddCruise = findViewById(R.id.btn_add_cruise)
        layoutAddCruise = findViewById(R.id.layout_add_cruise)
        layoutList = findViewById(R.id.layout_list)
        timePickerView = findViewById(R.id.layout_time_picker)
        recyclerView = findViewById(R.id.rv_list)
        ivDelete = findViewById(R.id.iv_delete)
        clTips = findViewById(R.id.cl_tips)

        //点击后消失删除tips
        ivDelete.setOnClickListener { clTips.visibility = GONE }
        ivBack.setOnClickListener { dismiss() }
        //点击时间选择
        timePickerView.setOnClickListener {
            showTimePicker()
        }
        //点击巡航选择跳转
        ivSelect.setOnClickListener {
            // Nothing happens if no device is playing. The selector gets a copy of the current
            // presets without the placeholder, and its result replaces the whole list through
            // updateList.
            mPlayViewModel.currentDevicePlayEntity?.run {
                CruiseSelectPopupView(
                    activity,
                    deviceId ?: "", getChannelIdForQueryLocalRecord().orEmpty(),
                    ArrayList(mPresetAdapter.presetList)
                ) { presets: ArrayList<PresetInfo> ->
                    //ui更新列表
                    updateList(presets)
                }.halfShow(
                    activity,
                    destroyOnDismiss = true,
                    popHeight = PlayLiveUtils.getBigDialogHeight(activity)
                )
            }
        }
        btnAddCruise.setOnClickListener {
            //提交数据
            submitCruise()
        }
        layoutAddCruise.setOnClickListener {
            //添加预置点
            addPreset()
        }

        //列表：展开图片和收起、增加
        mPresetAdapter = PresetAdapter(activity)
        recyclerView.adapter = mPresetAdapter
        // Edited presets are appended after the placeholder. The stored duration is also reread in
        // dealDeviceCruiseDuration once the device config arrives.
        mCruiseOrigin?.run {
            tvTitle.text = name
            addList(presets)
            cruiseDuration.duration = duration
        }

        // quickDragAndSwipe is a property initializer, so it already exists here even though it is
        // declared below. The adapter serves as its data callback for moves and removals.
        quickDragAndSwipe.attachToRecyclerView(recyclerView)
            .setDataCallback(mPresetAdapter)
            .setItemDragListener(listener)
            .setItemSwipeListener(swipeListener)

        mPresetAdapter.setOnItemClickListener { _, _, _ ->
        }
        // The delete flag removes that preset. The full refresh renumbers the remaining items,
        // because each label shows its adapter position.
        mPresetAdapter.addOnItemChildClickListener(R.id.iv_item_nine_photo_flag) { adapter, _, position ->
            adapter.removeAt(position)
            adapter.notifyDataSetChanged()
            updateSnapUI()
        }
        // Only the placeholder shows iv_add, so this is the in-list path to addPreset.
        mPresetAdapter.addOnItemChildClickListener(R.id.iv_add) { _, _, _ ->
            addPreset()
        }
        updateSnapUI()
        initObserver()
    }

    private val quickDragAndSwipe = QuickDragAndSwipe()
        .setDragMoveFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
        .setSwipeMoveFlags(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)

    /**
     * Requests the device's dwell limits, then starts three collections tied to this popup's
     * lifecycle. Each collector receives this popup as its target.
     */
    fun initObserver() {
        mPlayViewModel.currentDevicePlayEntity?.run {
            getTimeConfig(deviceId ?: "", getChannelIdForQueryLocalRecord().orEmpty())
        }

        /**
         * 视频播放状态的监听
         */
        lifecycleScope.launch {
            mPlayViewModel.uiPlayStatusFlow.collect(UiPlayStatusCollector(this@CruiseAddPopupView))
        }

        lifecycleScope.launch {
            mPtzViewModel.uiSnapPathRequest.collect(ScreenCaptureFlowCollector(this@CruiseAddPopupView))
        }
        lifecycleScope.launch {
            mPtzViewModel.uiSnapPathResult.collect(UiSnapPathResultCollector(this@CruiseAddPopupView))
        }
    }

    /**
     * 点击预置点
     */
    private fun addPreset() {
        DHTraceLogger.debug(msg = "isForbidden=$isForbidden")
        // The limit counts the placeholder. With the placeholder plus 5 presets (6 items) a
        // capture is allowed, and with 6 presets (7 items) it is refused, so this path stops at 6
        // presets.
        when {
            isForbidden -> {
                ToastUtils.showShortText(activity, activity.getString(R.string.tip_ptz_disable))
                return
            }
            mPresetAdapter.itemCount > 6 -> {
                ToastUtils.showCustomText(
                    activity,
                    activity.getString(R.string.cruise_add_limit_string)
                )
                return
            }
            else -> {
                // The file name is the current time in milliseconds, so each capture gets its own
                // file in the app photos directory.
                val path =
                    FileUtil.get().appExternalPhotosPath + System.currentTimeMillis() + ".jpg"
                lifecycleScope.launch {
                    // The call's result is not used here. initObserver collects the PTZ view
                    // model's snapshot request and result flows.
                    mPtzViewModel.handleScreenCaptureRequest(
                        path,
                        SnapScene.PTZ
                    )
                }
            }
        }
    }

    /**
     * 云台控制能力
     * @param enable：可以控制云台的标志
     */
    internal fun setPTZEnable(enable: Boolean) {
        //能力屏蔽
        isForbidden = enable.not()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_fragment_cruise_add
    }

    /**
     * Fewer than 2 items means only the placeholder, or nothing, so the large add layout replaces
     * the list. Submitting needs 2 real presets: the placeholder plus one preset shows the list
     * but keeps the button disabled.
     */
    private fun updateSnapUI() {
        if (mPresetAdapter.items.size < 2) {
            layoutAddCruise.showByFlag(true)
            layoutList.showByFlag(false)
        } else {
            layoutAddCruise.showByFlag(false)
            layoutList.showByFlag(true)
        }
        setSubmitEnable(mPresetAdapter.presetList.size >= 2)
    }

    /**
     * Existing placeholders are filtered out before one fresh placeholder goes to index 0, so
     * repeated calls never stack placeholders. Existing presets keep their order ahead of the new
     * ones.
     */
    private fun addList(presets: ArrayList<PresetInfo>) {
        val l = ArrayList<PresetInfo>()
        val a = mPresetAdapter.items.filter { !it.placeholder }.toMutableList()
        l.add(0, PresetInfo(placeholder = true))
        l.addAll(a)
        l.addAll(presets)
        mPresetAdapter.submitList(l)
        updateSnapUI()
    }

    /**
     * Replaces every preset with the given list, keeping the single leading placeholder.
     */
    internal fun updateList(presets: ArrayList<PresetInfo>) {
        val l = ArrayList<PresetInfo>()
        l.add(0, PresetInfo(placeholder = true))
        l.addAll(presets)
        mPresetAdapter.submitList(l)
        updateSnapUI()
    }

    /**
     * Same rebuild as addList, but appends exactly one preset at the end.
     */
    internal fun addOne(it: PresetInfo) {
        val l = ArrayList<PresetInfo>()
        val a = mPresetAdapter.items.filter { !it.placeholder }.toMutableList()
        l.add(0, PresetInfo(placeholder = true))
        l.addAll(a)
        l.add(it)
        mPresetAdapter.submitList(l)
        updateSnapUI()
    }

    /**
     * Runs in the activity's lifecycleScope rather than the popup's. Errors are handled by
     * launchCatchFlow, and results go to TimeConfigCollector.
     */
    private fun getTimeConfig(deviceId: String, chlId: String) {
        activity.lifecycleScope.launch {
            launchCatchFlow(
                DeviceCruiseDurationLoader(
                    this@CruiseAddPopupView,
                    deviceId,
                    chlId
                )::invoke
            ).collect(TimeConfigCollector(this@CruiseAddPopupView))
        }
    }

    /**
     * Does nothing when no device is playing. The second and third lambdas show and hide the
     * submit loading state around submitCruisePlan.
     */
    private fun submitCruise() {
        mPlayViewModel.currentDevicePlayEntity?.run {
            activity.lifecycleScope.launch {
                launchCatchFlow(
                    { submitCruisePlan(this@run) },
                    { showSubmitLoading() },
                    { hideSubmitLoading() }
                ).collect(SubmitCruiseDoneCollector(this@CruiseAddPopupView))
            }
        }
    }

    /**
     * 处理巡航持续时间
     * @param deviceCruiseDuration
     */
    internal fun dealDeviceCruiseDuration(deviceCruiseDuration: DeviceCruiseDurationBean) {
        //秒数，全部按分钟提供选择
        val maxMinutes = deviceCruiseDuration.maxDuration / 60
        // Integer division in minutes: 3600 s gives 60 and is shown as 59, 3000 s gives 50, and
        // 3599 s gives 59.
        if (maxMinutes == 60) {//60分钟时提供59分钟
            cruiseDuration.maxMinutes = 59
        } else {
            cruiseDuration.maxMinutes = maxMinutes
        }
        //最小需要不到1分钟，则提供秒数，返回分钟数和最小/最大秒数
        val seconds = deviceCruiseDuration.minDuration % 3600 % 60
        // The picker raises a pick below minDuration to it, as whole minutes drop its seconds.
        minDuration = deviceCruiseDuration.minDuration
        // A picker built before the config arrived is closed and rebuilt with the new ranges.
        mTimePickerView?.dismiss()
        mTimePickerView = null
        // A minimum of at least one minute becomes whole minutes and the seconds wheel spans
        // 0..59. A shorter minimum starts the seconds wheel at that minimum.
        if (deviceCruiseDuration.minDuration >= 60) {
            // For example, a minimum of 150 s gives minMinutes 2 and minSecond 0. The 30 leftover
            // seconds are covered by the minDuration floor in the picker callback.
            cruiseDuration.minMinutes = deviceCruiseDuration.minDuration % 3600 / 60
            cruiseDuration.minSecond = 0
            cruiseDuration.maxSecond = 59
        } else {
            cruiseDuration.minMinutes = 0
            // For example, a minimum of 45 s gives minMinutes 0 and minSecond 45.
            cruiseDuration.minSecond = seconds
            cruiseDuration.maxSecond = 59
        }
        //修改巡航的话，时长使用之前的时长
        if (mCruiseOrigin?.duration?.takeIf { it != 0 } != null) {
            // A non-zero stored duration wins over the device minimum when editing.
            cruiseDuration.duration =
                mCruiseOrigin?.duration ?: (cruiseDuration.minMinutes * 60 + cruiseDuration.minSecond)
            // Formatting: 150 s gives minute 2 and second 30, shown as 2分30秒, while 120 s is shown
            // as 2分.
            val minute = cruiseDuration.duration / 60
            val second = cruiseDuration.duration % 60
            val before = if (second == 0) "$minute${"分"}" else "$minute${"分"}$second${"秒"}"
            cruiseDuration.duration = cruiseDuration.duration
            findViewById<TextView>(R.id.tv_duration).text = before
        } else {
            // A new cruise defaults to the device minimum in seconds. The label shows only its
            // whole minutes.
            cruiseDuration.duration =
                cruiseDuration.minMinutes * 60 + cruiseDuration.minSecond
            //设置默认值
            findViewById<TextView>(R.id.tv_duration).text = "${cruiseDuration.minMinutes}${"分"}"
        }
    }

    private fun showTimePicker() {
        // The picker is built once per device config and reused. Its minute and second ranges
        // are read from cruiseDuration here.
        if (mTimePickerView == null) {
            // The callback treats the wheel values as offsets above the minimum and then applies
            // the minDuration floor. For example, minMinutes 2, minSecond 0, wheel 1 min 15 s
            // gives (1+2)*60+15 = 195 s, which is above a 150 s floor, so 195 stays.
            mTimePickerView = TimePickerBuilder(this@CruiseAddPopupView.activity) { date, _ ->
                mTimePickerView?.dismiss()
                val minutes = date.minutes
                val mSeconds = date.seconds
                cruiseDuration.duration = maxOf(
                    (minutes + cruiseDuration.minMinutes) * 60 + mSeconds + cruiseDuration.minSecond, minDuration)
                val before =
                    if (cruiseDuration.duration % 60 == 0) {
                        "${cruiseDuration.duration / 60}${"分"}"
                    } else {
                        "${cruiseDuration.duration / 60}${"分"}${cruiseDuration.duration % 60}${"秒"}"
                    }
                findViewById<TextView>(R.id.tv_duration).text = before
            }
                .setTimeSelectChangeListener {}
                .setType(booleanArrayOf(false, false, false, false, true, true))
                .setLineSpacingMultiplier(2.5f)
                .setTitleText("点位停留时长")
                .setTitleSize(18)
                .setRangMinutesRange(
                    cruiseDuration.minMinutes,
                    cruiseDuration.maxMinutes
                )//最大最小分钟范围控制
                .setSecondsRange(
                    cruiseDuration.minSecond,
                    cruiseDuration.maxSecond
                )//最大最小秒数范围控制
                .setTitleBgColor(Color.BLACK)
                .setGravity(Gravity.CENTER)
                .isCenterLabel(true)
                .setDialogGravity(Gravity.BOTTOM)
                .isDialog(true)
                .build()
        }
        // Converts the current duration back into wheel offsets, the reverse of the callback. For
        // example, 195 s with minMinutes 2 and minSecond 0 selects minute 1 and second 15.
        val selectedDate = Calendar.getInstance()
        if (cruiseDuration.duration > 0) {
            selectedDate[Calendar.SECOND] =
                cruiseDuration.duration % 60 - cruiseDuration.minSecond
            selectedDate[Calendar.MINUTE] =
                cruiseDuration.duration / 60 - cruiseDuration.minMinutes
        } else {
            // Before any duration is set, the wheels open at zero minutes and the lowest allowed
            // second.
            selectedDate[Calendar.SECOND] = cruiseDuration.minSecond
            selectedDate[Calendar.MINUTE] = 0
        }
        // Only minutes and seconds carry meaning, so the hour and milliseconds are cleared.
        selectedDate[Calendar.HOUR_OF_DAY] = 0
        selectedDate[Calendar.MILLISECOND] = 0
        mTimePickerView?.setDate(selectedDate)
        mTimePickerView?.show()
    }

    private fun setSubmitEnable(enable: Boolean) {
        btnAddCruise.isEnabled = enable
    }

    /**
     * Drag feedback: the row fades from white to light grey over 300 ms at drag start, and back at
     * drag end. The animation runs only on API 21 and above.
     */
    val listener = object : OnItemDragListener {
        override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
            DHTraceLogger.debug(mTAG, "drag start")
            // A null holder ends the handler with no animation.
            val holder: QuickViewHolder = viewHolder as QuickViewHolder? ?: return
            val startColor = Color.WHITE
            val endColor = Color.rgb(245, 245, 245)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val v = ValueAnimator.ofArgb(startColor, endColor)
                v.addUpdateListener { animation ->
                    holder.itemView.setBackgroundColor((animation.animatedValue as Int))
                }
                v.duration = 300
                v.start()
            }
        }

        override fun onItemDragMoving(
            source: RecyclerView.ViewHolder,
            from: Int,
            target: RecyclerView.ViewHolder,
            to: Int
        ) {
            DHTraceLogger.debug(
                mTAG,
                "move from: ${source.bindingAdapterPosition} to: ${target.bindingAdapterPosition}"
            )
        }

        override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
            DHTraceLogger.debug(mTAG, "drag end")
            val holder: QuickViewHolder = viewHolder as QuickViewHolder

            val startColor = Color.rgb(245, 245, 245)
            val endColor = Color.WHITE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val v = ValueAnimator.ofArgb(startColor, endColor)
                v.addUpdateListener { animation ->
                    holder.itemView.setBackgroundColor((animation.animatedValue as Int))
                    // Refreshes the whole adapter on each animation frame, so position labels
                    // match the new order after a move.
                    mPresetAdapter.notifyDataSetChanged()
                }
                v.duration = 300
                v.start()
            }
        }
    }

    /**
     * Only onItemSwiped acts. The other callbacks only log.
     */
    val swipeListener = object : OnItemSwipeListener {
        override fun onItemSwipeStart(viewHolder: RecyclerView.ViewHolder?, bindingAdapterPosition: Int) {
            DHTraceLogger.debug(mTAG, "onItemSwipeStart")
        }

        override fun onItemSwipeEnd(viewHolder: RecyclerView.ViewHolder, bindingAdapterPosition: Int) {
            DHTraceLogger.debug(mTAG, "onItemSwipeEnd")
        }

        // Even if the placeholder is swiped away, updateList puts a new one first, because
        // presetList drops placeholders before the rebuild. The post runs the rebuild after this
        // callback returns.
        override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, bindingAdapterPosition: Int) {
            DHTraceLogger.debug(mTAG, "onItemSwiped")
            // Rebuild the list with the placeholder first and refresh numbering and layouts.
            recyclerView.post { updateList(ArrayList(mPresetAdapter.presetList)) }
        }

        override fun onItemSwipeMoving(
            canvas: Canvas,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            isCurrentlyActive: Boolean
        ) {
            DHTraceLogger.debug(mTAG, "onItemSwipeMoving")
        }

    }

    /**
     * Requires the host activity to be a VideoMainActivity. Any other activity throws
     * ClassCastException here and in hideLoading.
     */
    fun showLoading() {
        (activity as VideoMainActivity).showLoading()
    }

    fun hideLoading() {
        (activity as VideoMainActivity).hideLoading()
    }

    fun toast(tip: String) {
        ToastUtils.showShortText(activity, tip)
    }

    /**
     * 预置点列表，首项为添加按钮，支持拖拽排序
     */
    class PresetAdapter(mContext: Context) :
        BaseQuickAdapter<PresetInfo, QuickViewHolder>(), DragAndSwipeDataCallback {

        /**
         * Each row is a third of the screen width divided by 1.5. For example, a 1080 px wide
         * screen gives 360 / 1.5 = 240 px.
         */
        private val imageHeight: Float =
            ScreenUtils.getScreenWidth(mContext) / 3 / 1.5f

        /**
         * Both view types inflate the same layout. onBindViewHolder picks which parts are visible
         * by view type.
         */
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return if (viewType == 0) {
                FirstLayoutVH(R.layout.item_add_cruise_view, parent)
            } else {
                QuickViewHolder(R.layout.item_add_cruise_view, parent)
            }
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: PresetInfo?
        ) {
            // The fixed height is applied on every bind, so recycled rows always match
            // imageHeight.
            holder.itemView.layoutParams.height = imageHeight.toInt()
            // View type 0, the placeholder, shows only the add icon. Presets show the photo and
            // the delete flag.
            holder.getView<View>(R.id.layout_photo).showByFlag(getItemViewType(position) != 0)
            holder.getView<View>(R.id.iv_add).showByFlag(getItemViewType(position) == 0)
            holder.getView<View>(R.id.iv_item_nine_photo_flag)
                .showByFlag(getItemViewType(position) != 0)
            val view = holder.getView<ImageView>(R.id.iv_item_nine_photo_photo)
            // A null pic shows the default image.
            Glide.with(context).load(item?.pic)
                .placeholder(R.mipmap.ic_collect_default)
                .into(view)
            // The label is the adapter position, so with the placeholder at 0 the first preset
            // reads 1. This is why moves and removals trigger full refreshes.
            holder.getView<TextView>(R.id.tv_num).text = "$position"
        }

        /**
         * Only a non-null placeholder item gives 0. A missing item falls back to 1.
         */
        override fun getItemViewType(position: Int, list: List<PresetInfo>): Int {
            getItem(position)?.run {
                if (placeholder) {
                    return 0
                }
            }
            return 1
        }

        /**
         * Builds a new filtered copy on each read, so callers can keep or change it without
         * touching the adapter.
         */
        val presetList: List<PresetInfo>
            get() = items.filter { !it.placeholder }.toMutableList()

        /**
         * Called by QuickDragAndSwipe while a drag passes over rows, so adapter order follows the
         * drag.
         */
        override fun dataMove(fromPosition: Int, toPosition: Int) {
            move(fromPosition, toPosition)
        }

        override fun dataRemoveAt(position: Int) {
            removeAt(position)
        }
    }
}
