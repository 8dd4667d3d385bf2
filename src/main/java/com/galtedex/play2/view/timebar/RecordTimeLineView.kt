/*
 * Combines a date seek bar and a list of record covers into one view and keeps the two in step
 * around a time offset in seconds from the start date. Offsets come in through setProgress,
 * setRecordList and update, and move the seek bar, the adapter's selection and the list's scroll
 * position. Item clicks and the list's center item go back out through notifyOffsetTimeChanged,
 * which turns the offset into absolute epoch seconds for the listener. Which child views exist
 * depends on timeLineMode, read in init. bindSeekBar and bindListView can swap them later, and
 * their setters rerun initSeekBar or initListView.
 */
package com.galtedex.play2.view.timebar

import com.galtedex.core.ui.timebar.ClipRect
import com.galtedex.core.ui.timebar.DateSeekBar
import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.formatToyyyyMMddhhmmss
import com.ralrevel.play.R
import com.galtedex.core.utils.LifecycleViewHelper
import com.galtedex.core.utils.lazyFast
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * 录像列表
 */
class RecordTimeLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, def: Int = 0
) :
    LinearLayout(context, attrs, def), RecordCoverAdapter.OnItemClickListener,
    CoroutineScope {

    /**
     * Backs coroutineContext, so every launch in this view runs in this scope.
     */
    private val mainScope = MainScope()
    private var isDebug = true
    /**
     * Used only to format start times in debug log lines; it is built on first use.
     */
    private val dateFormat: DateFormat by lazyFast {
        SimpleDateFormat(
            "HH:mm:ss",
            Locale.getDefault()
        )
    }
    /**
     * Only logged and forwarded to the seek bar here.
     */
    private var winIndex = -1
    /**
     * Holds the last infoList from setRecordList; the private findSelectPosition scans it to
     * choose the value sent to onStartTimeChanged.
     */
    var recordInfos: List<RecordFileInfo>? = emptyList()

    /**
     * Read by the _startDate initializer during construction, so it holds the construction time
     * and is the default start date.
     */
    private val now by lazyFast {
        Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
        }.time
    }
    /**
     * initSeekBar runs only when a different instance is assigned, so rebinding the same seek bar
     * does not add a second listener.
     */
    private var _seekBar: DateSeekBar? = null
        set(value) {
            if (field != value) {
                field = value
                initSeekBar()
            }
        }
    /**
     * Assigning a different list builds a new adapter in initListView and sets it on that list.
     */
    private var _rvVideoCover: RecordRecyclerView? = null
        set(value) {
            if (field != value) {
                field = value
                initListView()
            }
        }
    private var _startDate: Date = now
    private val lifecycleViewHelper = LifecycleViewHelper(this)

    /**
     * Throws when no seek bar exists, for example in VIEW_MODE_LIST_ONLY before bindSeekBar;
     * internal code uses _seekBar?. instead so it still works without one.
     */
    val seekBar: DateSeekBar
        get() = _seekBar ?: throw NullPointerException(
            "current showMode is $timeLineMode, please check if bindSeekBar is called"
        )

    private val rvVideoCover: RecordRecyclerView
        get() = _rvVideoCover ?: throw NullPointerException(
            "current showMode is $timeLineMode, please check if bindListView is called"
        )

    companion object {
        private const val TAG = "RecordTimeLineView"

        //初始化模式，所有控件显示
        private const val VIEW_MODE_ALL = 0

        //初始化模式，只显示时间条控件
        private const val VIEW_MODE_SEEK_ONLY = 1

        //初始化模式，只显示listView控件
        private const val VIEW_MODE_LIST_ONLY = 2

        //带横竖滑的录像列表
        private const val LIST_MODE_LIST = 0

        //宫格录像列表
        private const val LIST_MODE_GRID = 1

        fun log(content: String) {
            DHTraceLogger.debug(TAG, content)
        }
    }

    private val modeShowAll: Boolean
        get() = timeLineMode == VIEW_MODE_ALL
    private val modeSeekBarOnly: Boolean
        get() = timeLineMode == VIEW_MODE_SEEK_ONLY
    private val modeListOnly: Boolean
        get() = timeLineMode == VIEW_MODE_LIST_ONLY

    //控件初始化显示模式
    private val timeLineMode: Int

    //列表显示模式(带横竖滑列表/格子列表)
    var listMode: Int = LIST_MODE_LIST
        set(value) {
            // Any value other than LIST_MODE_LIST, including unknown ones, turns grid mode on.
            field = value
            isGridMode = listMode != LIST_MODE_LIST
        }

    //列表点击事件
    internal var onRecordTimeLineListener: OnRecordTimeLineListener? = null

    //录像列表适配器
    internal var recordCoverAdapter: RecordCoverAdapter? = null

    //封面加载器
    var recordCoverLoader: IRecordCoverLoader? = null
        set(value) {
            field = value
            // Pushes the loader into the current adapter; initListView copies it into any adapter
            // created later.
            recordCoverAdapter?.recordCoverLoader = value
        }

    //当前位置
    private val currentPosition: Int
        get() = recordCoverAdapter?.selectedPosition ?: NO_POSITION

    //横竖滑列表滑动监听
    internal var scrollListener: ScrollListener? = null

    //是否是宫格模式
    var isGridMode = false
        set(value) {
            // Logs the old value, because the assignment happens on the next line.
            log("isGridMode=$field")
            field = value
            // The time bar is hidden in grid mode and shown in list mode.
            _seekBar?.visibility = if (field) View.GONE else View.VISIBLE
            _rvVideoCover?.let {
                it.setGrid(value)
                it.layoutManager = if (value) {
                    lazyGridLayoutManager()
                } else {
                    lazyLinearLayoutManager()
                }
                // The listener is always removed first and then re-added only in list mode, so it
                // is never registered twice and the grid gets no scroll callbacks.
                scrollListener?.let { l ->
                    it.removeOnScrollListener(l)
                    if (!field) {
                        it.addOnScrollListener(l)
                    }
                }
            }
            // After the layout manager changes, jumps back to the selected record without smooth
            // scrolling.
            if (currentPosition != NO_POSITION) fastScrollToPosition(currentPosition, false)
        }

    //是否是横屏
    var isLandscape = false
        set(value) {
            field = value
            _seekBar?.apply {
                if (value) landscapeStyle() else portraitStyle()
            }
        }
    private var seekBarChangedDispatcher: DateSeekBar.SeekbarListenerAdapter? = null

    val startDate: Date
        get() = _startDate

    init {
        //填充布局
        LayoutInflater.from(context).inflate(R.layout.yl_play_playback_time_line, this)
        //获取属性
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RecordTimeLineView, def, 0)
        // Must be read before the stubs are inflated, because the mode getters below depend on it;
        // a missing attribute means VIEW_MODE_ALL.
        timeLineMode = ta.getInt(R.styleable.RecordTimeLineView_timeLineMode, VIEW_MODE_ALL)
        if (!modeListOnly) {   //绑定时间条
            // Assigning through the property setter runs initSeekBar; _startDate is already set
            // because its initializer comes before this block.
            _seekBar = findViewById<ViewStub>(R.id.vs_seekbar).inflate() as DateSeekBar
        }
        if (!modeSeekBarOnly) {   //绑定列表
            _rvVideoCover = findViewById<ViewStub>(R.id.vs_listview).inflate() as RecordRecyclerView
            // Set after the list exists, so the isGridMode setter can configure its layout manager
            // and scroll listener.
            listMode = ta.getInt(R.styleable.RecordTimeLineView_listMode, LIST_MODE_LIST)
        }
        // Applied after the seek bar is inflated, so the seek bar receives the matching style.
        isLandscape = ta.getBoolean(R.styleable.RecordTimeLineView_landscape, false)   //横竖屏
        // Recycled only after every attribute has been read.
        ta.recycle()
        // Animates child changes, such as the seek bar being hidden when grid mode turns on.
        layoutTransition = LayoutTransition()
    }

    /**
     * Uses the throwing seekBar getter, so this fails when there is no seek bar; callers such as
     * reset rely on that.
     */
    val clipRects: List<ClipRect>
        get() = seekBar.getmClipRects() ?: emptyList()

    val isSeeking: Boolean
        get() = _seekBar?.isSeeking ?: false


    fun getLifecycleOwner(): LifecycleViewHelper {
        return lifecycleViewHelper
    }

    //初始化时间条相关操作
    private fun initSeekBar() {
        _seekBar?.let {
            // Registers the dispatcher on the new seek bar and keeps it in
            // seekBarChangedDispatcher.
            val dispatcher = lazySeekBarChangedDispatcher()
            it.addOnSeekBarChangeListener(dispatcher)
            seekBarChangedDispatcher = dispatcher
            // Gives the seek bar the current start date, so both sides measure offsets from the
            // same base.
            _seekBar?.setStartDate(_startDate)
        }
    }

    //初始化列表相关操作
    private fun initListView() {
        // Passes this view as the click listener, so item clicks reach onItemClick.
        recordCoverAdapter = RecordCoverAdapter(this).apply {
            recordCoverLoader = this@RecordTimeLineView.recordCoverLoader
        }
        rvVideoCover.apply {
            log("rvVideoCover,setAdapter")
            adapter = recordCoverAdapter
            itemAnimator = null
            // The scroll listener is skipped only when the view is list-only and listMode is
            // already grid at this moment; during init listMode is still LIST_MODE_LIST here.
            if (!modeListOnly || listMode != LIST_MODE_GRID) {
                newScrollListener().apply {
                    rvVideoCover.addOnScrollListener(this)
                }.also {
                    scrollListener = it
                }
            }
        }
    }

    //设置录像列表，autoPlay时选中initProgress所在的录像并回调该时间点
    fun setRecordList(list: List<RecordInfoCompat>, initProgress: Int, autoPlay: Boolean = true) {
        val bean = list.convertTimeLineBean()
        _seekBar?.setClipRects(bean.clipList)
        if (autoPlay) {
            // Marks only the first record whose range holds the offset, with the end excluded.
            // With [0,600) and [600,1200), an initProgress of 600 selects the second record.
            bean.infoList.firstOrNull { initProgress.toLong() in it.start until it.end }?.isSelected = true
        }
        recordInfos = bean.infoList
        // The callback runs after the list has been applied, so findSelectPosition sees the new
        // items.
        recordCoverAdapter?.submitList(bean.infoList) {
            _rvVideoCover?.invalidateItemDecorations()
            DHTraceLogger.debug("AcmeTimeLineTag", "TimeLine submitList=1")
            val position = recordCoverAdapter?.findSelectPosition(initProgress.toLong()) ?: NO_POSITION
            DHTraceLogger.debug("AcmeTimeLineTag", "TimeLine submitList=2,$position")
            // Notifies only when a matching record exists, the adapter has not already selected
            // it, and autoPlay is true.
            if (position != NO_POSITION && recordCoverAdapter?.selectedPosition != position) {
                val offsetTime = initProgress.toLong()
                DHTraceLogger.debug("AcmeTimeLineTag", "TimeLine submitList=3,$offsetTime")
                if (autoPlay) {
                    notifyOffsetTimeChanged(offsetTime)
                }
            }
        }
    }

    @JvmOverloads
    fun update(lineBean: TimeLineBean, initialPosition: Int = 0) {
        _seekBar?.setClipRects(lineBean.clipList)
        recordCoverAdapter?.apply {
            submitList(lineBean.infoList) {
                // Keeps the seek bar's progress and scrolls the list to the record that contains
                // it.
                _seekBar?.let { fastScrollToPosition(findSelectPosition(it.progress.toLong()), false) }
            }
        }
    }

    fun setProgress(progress: Int) {
        setProgress(progress.toFloat(), false)
    }

    fun setProgress(progress: Float, fromTimeBack: Boolean = false) {
        val i = progress.toInt()
        // Absolute milliseconds, used only for the log: the start date is truncated to seconds and
        // the offset is added. An offset of 3600 from a midnight start logs 01:00:00.
        val l = ((i + startDate.time / 1000) * 1000)
        DHTraceLogger.debug(
            "AcmeTimeLineTag",
            "setProgress,fromTimeBack" + fromTimeBack + "=" + Date(l).formatToyyyyMMddhhmmss()
        )
        // The seek bar moves first, even when there is no list or adapter.
        _seekBar?.progress = progress
        _rvVideoCover?.apply p@{
            // Without an adapter or scroll listener, only the seek bar is updated.
            val adapter = recordCoverAdapter ?: return
            val l = scrollListener ?: return
            //获取与滑动的时间点匹配的录像位置
            val position = adapter.findSelectPosition(progress.toLong())
            // When the progress falls in a gap between records, the adapter is reset and nothing
            // is scrolled.
            if (position == NO_POSITION) {
                adapter.reset()
                return
            }
            val centerPosition = this.findCenterPosition() //中间的index
            val isItemInCenter = isItemInCenter(currentPosition)
            // Scrolls when the record changes, when the center is more than one item away, or when
            // the current item is off center. Example: position 5, current 5, center 7 scrolls.
            if (position != currentPosition || abs(position - centerPosition) > 1 || !isItemInCenter) {
                val info = adapter.getItemSafely(position)
                if (info == null) {
                    log("set progress with no selected record at $position!!!")
                    scrollTo(position)
                    return@p
                }
                // The selection is not changed while the seek bar is being dragged or the list is
                // scrolling, so programmatic updates do not fight the gesture.
                val update = !(isSeeking || l.isScrolling)
                if (isDebug) log(
                    "position: $position, current: $currentPosition, center: $centerPosition >> update: $update, seeking: $isSeeking, scrolling: ${l.isScrolling} >> ${dateFormat.format(
                        info.startTime
                    )} >> $progress"
                )
                if (update) {
                    log("adapter.select=$position")
                    //当前选择录像封面设置成选中。
                    adapter.select(position, info)
                }
                scrollTo(position)
            }
        }
    }

    fun setPosition(position: Int) {
        // Forces notifyEnabled in scrollTo, whatever the mode.
        scrollTo(position, true)
    }

    fun getProgress(): Float {
        // Throws when there is no seek bar.
        return seekBar.progress
    }

    //设置时间条
    fun bindSeekBar(seekBar: DateSeekBar) {
        _seekBar = seekBar
    }

    //设置列表
    fun bindListView(listView: RecordRecyclerView) {
        _rvVideoCover = listView
    }

    //列表条目点击事件
    override fun onItemClick(position: Int, fileInfo: RecordFileInfo) {
        //回调当前点击的时间点
        val offsetTime = recordCoverAdapter?.getCurrentPointOffsetTime(position) ?: 0L
        // Falls back to offset 0 when there is no adapter.
        notifyOffsetTimeChanged(offsetTime)
    }

    //回调当前点击的时间点
    fun notifyOffsetTimeChanged(offsetTime: Long) {
        // Converts the offset to absolute epoch seconds. A start date of 1,000,000,000,000 ms plus
        // an offset of 30 gives 1,000,000,030.
        val time: Long = offsetTime + startDate.time / 1000
        notifyStartTimeChanged(offsetTime, time)
    }

    internal fun notifyStartTimeChanged(offsetTime: Long, startTime: Long) {
        // The views move before the listener is called.
        setProgress(offsetTime.toFloat(), false)
        DHTraceLogger.debug("AcmeTimeLineTag", "notifyStartTimeChanged,p=${recordCoverAdapter?.findSelectPosition(offsetTime)}")
        DHTraceLogger.debug("AcmeTimeLineTag", "notifyStartTimeChanged,offsetTime=$offsetTime")
        // Matches against recordInfos, not the adapter. An offset of exactly 86399 still reports
        // startTime; every other offset outside all records reports -1.
        if (findSelectPosition(offsetTime) == NO_POSITION) {
            if (offsetTime == 86399L) {
                onRecordTimeLineListener?.onStartTimeChanged(startTime)
            } else {
                onRecordTimeLineListener?.onStartTimeChanged(-1)
            }
        } else {
            onRecordTimeLineListener?.onStartTimeChanged(startTime)
        }
    }

    /**
     * Linear scan that returns the first record with start <= offset < end, or NO_POSITION when
     * nothing matches or there is no list.
     */
    private fun findSelectPosition(offsetTime: Long): Int {
        return recordInfos?.let {
            var position = NO_POSITION
            for ((index, value) in it.withIndex()) {
                if (offsetTime in value.start until value.end) {
                    position = index
                    break
                }
            }
            position
        } ?: NO_POSITION
    }

    //横竖滑列表滑动
    private fun scrollTo(position: Int, forceNotifyEnabled: Boolean = false) {
        // Without a scroll listener, for example a list-only grid, nothing scrolls.
        val l = scrollListener ?: return
        // Skipped in grid mode and while the list is already scrolling.
        if (!isGridMode && !l.isScrolling) {
            if (modeListOnly || forceNotifyEnabled) {
                // Only sets the flag to true; nothing here sets it back to false.
                l.notifyEnabled = true
            }
            fastScrollToPosition(position)
        }
    }

    //横竖滑列表滑动
    private fun fastScrollToPosition(position: Int, smooth: Boolean = true) {
        if (isDebug) {
            log("fastScrollToPosition: [$position, $currentPosition], $winIndex, $smooth")
        }
        _rvVideoCover ?: return  //如果没列表直接return
        // A smooth scroll first jumps to within four items and then animates the rest. From
        // current 2 to 20 it jumps to 16; from 10 to 0 it jumps to 4. A non-smooth scroll jumps
        // straight to the target.
        val leftSize = if (smooth) 4 else 0
        //如果滑动的时间段与当前选择录像位置差距大于leftSize,滚动到一个大概的位置去
        if (abs(position - currentPosition) > leftSize) {
            rvVideoCover.scrollToPosition(if (position > currentPosition) position - leftSize else leftSize + position)
        } else if (position == currentPosition) {
            rvVideoCover.scrollToPosition(position)
        }
        rvVideoCover.postScrollTo(position, smooth)
    }

    //横竖滑列表滑动停止
    internal fun checkSeekFinishedPosition(time: Long) {
        val l = recordCoverAdapter ?: return
        val startTime = _startDate.time
        launch {
            // time is in absolute epoch seconds; subtracting the start date in seconds gives the
            // offset the adapter expects.
            val position = l.findSelectPosition(time - startTime / 1000)
            if (position > -1) {
                fastScrollToPosition(position)
            }
        }
    }

    fun setOnRecordListListener(listener: OnRecordTimeLineListener) {
        onRecordTimeLineListener = listener
    }

    private fun logd(message: String) {
        // Debug logs are printed only while isDebug is true.
        if (isDebug) Log.d(TAG, message)
    }

    private fun logi(message: String) {
        Log.i(TAG, message)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        lifecycleViewHelper.setVisibility(visibility)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleViewHelper.attach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleViewHelper.detach()
        // Cancels coroutines such as the one started by checkSeekFinishedPosition. Only the
        // children are cancelled, so the scope still runs launches after reattach.
        mainScope.coroutineContext.cancelChildren()
    }

    /**
     * Within this class only onStartTimeChanged is invoked.
     */
    interface OnRecordTimeLineListener {
        fun onStartTimeChanged(startTime: Long)
        fun onScrolling(scrolling: Boolean)
        fun onZoomChanged(scale: Float)
    }

    internal fun notifyOffsetTimeChanged() {
        // With no listener, it returns before any selection changes.
        onRecordTimeLineListener ?: return
        // Uses the throwing rvVideoCover getter, so a list must be bound.
        val centerPosition = rvVideoCover.findCenterPosition()
        val offsetTime = recordCoverAdapter?.getCurrentPointOffsetTime(centerPosition)
        val centerInfo = recordCoverAdapter?.getItemSafely(centerPosition)

        if (isDebug) {
            logd("scroll -> ${centerPosition} >> ${centerInfo?.startTime?.let { s -> dateFormat.format(s) } ?: -1}")
        }

        // Selects the record at the list's center, then reports its offset as a start time.
        if (centerInfo != null) {
            //回调选择的录像信息
            recordCoverAdapter?.select(centerPosition, centerInfo)
        }
        if (offsetTime != null) {
            notifyOffsetTimeChanged(offsetTime)
        }
    }

    fun setStartDate(date: Date?) {
        // A null date is ignored; offsets computed later use the new start date.
        date?.let {
            _startDate = it
            _seekBar?.setStartDate(date)
        }
    }

    fun getSeekBarTime(curPos: Float): Date {
        // Throws when there is no seek bar.
        return seekBar.getSeekBarTime(curPos)
    }

    fun setBackGroundColor(backGroundLineColor: Int) {
        _seekBar?.setBackGroundColor(backGroundLineColor)
    }

    fun setThumbTouchedColor(thumbTouchedColor: Int) {
        _seekBar?.setThumbTouchedColor(thumbTouchedColor)
    }

    fun setScaleTextColor(scaleTextColor: Int) {
        _seekBar?.setScaleTextColor(scaleTextColor)
    }

    fun setScale(scale: Float) {
        _seekBar?.setScale(scale)
    }

    fun setCanTouch(canTouch: Boolean) {
        _seekBar?.setCanTouch(canTouch)
    }

    fun setPlaybackType(playbackType: Int) {
        _seekBar?.setPlaybackType(playbackType)
    }

    fun setCutStartProgress(cutStartPos: Float) {
        _seekBar?.setCutStartProgress(cutStartPos)
    }

    fun setCutStopProgress(cutStartPos: Float) {
        _seekBar?.setCutStopProgress(cutStartPos)
    }

    fun setClearCutFlag() {
        _seekBar?.setClearCutFlag()
    }

    fun setThumbColor(color: Int) {
        _seekBar?.setThumbColor(color)
    }

    fun setClipStyleTransformer(clipStyleTransformer: DateSeekBar.IClipStyleTransformer) {
        _seekBar?.setClipStyleTransformer(clipStyleTransformer)
    }

    fun clear() {
        // Empties the seek bar and the adapter's list.
        _seekBar?.clear()
        recordCoverAdapter?.submitList(emptyList())
    }

    fun setWinIndex(index: Int) {
        winIndex = index
        _seekBar?.setWinIndex(index)
    }

    fun reset() {
        // Runs only when clip rects exist. It moves the seek bar to the first clip's start, clears
        // the selection and jumps the list to the top. With no seek bar, clipRects throws.
        clipRects.takeIf { it.isNotEmpty() }?.let {
            _seekBar?.progress = it.first().start.toFloat()
            recordCoverAdapter?.reset()
            fastScrollToPosition(0, false)
        }
    }

    fun clearSelect() {
        recordCoverAdapter?.reset()
    }

    /**
     * Makes launch inside this view use the main scope's job and dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext
}
