/*
 * A playback timeline view that combines a date seek bar and a list of record covers, with the
 * timeLineMode attribute choosing both, the seek bar only, or the list only. Setting progress
 * moves the seek bar and then, on the view's main coroutine scope, finds the matching list item,
 * selects it unless a seek or scroll is in progress, and scrolls to it. Record infos are converted
 * to a TimeLineBean on a single-thread dispatcher and passed to update, which feeds clips to the
 * seek bar and items to the adapter. Clicks and list-centre changes report start times in seconds
 * through OnRecordTimeLineListener. Detaching cancels the scope and closes the dispatcher if it
 * was ever created.
 */
package com.galtedex.core.ui.timebar

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import com.ralrevel.common.R
import com.galtedex.core.utils.LifecycleViewHelper
import com.galtedex.core.utils.lazyFast
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 回放时间栏
 *
 */
class RecordTimeLineView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), RecordCoverAdapter.OnItemClickListener,
        CoroutineScope by MainScope() {
    /**
     * VIEW_MODE_* values come from the timeLineMode XML attribute and decide which child stubs are
     * inflated, while LIST_MODE_* values come from listMode.
     */
    companion object {
        private const val VIEW_MODE_ALL = 0
        private const val VIEW_MODE_SEEK_ONLY = 1
        private const val VIEW_MODE_LIST_ONLY = 2

        private const val LIST_MODE_LIST = 0
        private const val LIST_MODE_GRID = 1

        private const val TAG = "RecordTimeLineView"
    }

    ////////////////////////            子view             ///////////////////////////////////
    /**SeekBar*/
    private var _seekBar: DateSeekBar? = null
        set(value) {
            // initSeekBar runs only when a different seek bar instance is assigned, so the change
            // dispatcher is added once per seek bar.
            if (field != value) {
                field = value
                initSeekBar()
            }
        }
    private var seekBarChangedDispatcher: DateSeekBar.SeekbarListenerAdapter? = null

    /**视频封面列表*/
    private var _rvVideoCover: RecordRecyclerView? = null
        set(value) {
            // Assigning a different list view builds a fresh adapter and scroll listener for it
            // through initListView.
            if (field != value) {
                field = value
                initListView()
            }
        }

    /**
     * Throws when no seek bar was inflated (list-only mode) and none was bound.
     */
    val seekBar: DateSeekBar
        get() = _seekBar ?: throw NullPointerException(
            "current showMode is $timeLineMode, please check if bindSeekBar is called"
        )

    private val rvVideoCover: RecordRecyclerView
        get() = _rvVideoCover ?: throw NullPointerException(
            "current showMode is $timeLineMode, please check if bindListView is called"
        )

    internal var recordCoverAdapter: RecordCoverAdapter? = null

    /**
     * Is -1 when there is no adapter or nothing is selected yet, and fastScrollToPosition ignores
     * -1.
     */
    private val currentPosition: Int get() = recordCoverAdapter?.selectedPosition ?: -1

    private var winIndex = -1 //window 索引

    /**
     * Last target passed to fastScrollToPosition, kept so repeated requests for the same position
     * can be dropped.
     */
    private var lastScrollPosition: Int = -1

    //////////////////////////////////////////////////////////////////////////////////////////    列表和seekBar抽象统一操作
    /**进度条*/
    var progress: Float
        set(value) {
            seekBar.setProgress(value)
            // The seek bar is always moved first, but list syncing needs the list, the adapter and
            // the scroll listener to all exist.
            val rv = _rvVideoCover ?: return
            val adapter = recordCoverAdapter ?: return
            val sListener = scrollListener ?: return

            launch {
                val sp = adapter.findSelectPosition(value.toLong())
                if (sp == -1) return@launch
                val cur = rv.findCenterPosition()
                val inCenter = rv.isItemInCenter(currentPosition)
                // Nothing to do when the target is already selected, at most one item from the
                // centre, and centred. For example, sp 5, current 5 and centre 6 returns here.
                if (sp == currentPosition && abs(sp - cur) <= 1 && inCenter) {
                    return@launch
                }
                // With no item at sp, the list is still scrolled there but nothing is selected.
                val item = adapter.getItemSafely(sp) ?: run {
                    Log.w(TAG, "set progress with no selected record at $sp!!!")
                    scrollTo(sp)
                    return@launch
                }
                // Selection is skipped while the user drags the seek bar or the list is scrolling,
                // so the user's gesture is not overridden. scrollTo also returns early while the
                // list scrolls.
                val update = !(isSeeking || sListener.isScrolling)
                if (isDebug) {
                    logi("position: $sp, current: $currentPosition, center: $cur >> update: $update, seeking: $isSeeking, scrolling: ${sListener.isScrolling} >> ${dateFormat.format(item.startTime)} >> $value")
                }

                if (update) {
                    adapter.select(sp, item)
                }
                scrollTo(sp)
            }
        }
        get() = seekBar.getProgress()

    /**
     * Empty when the seek bar returns null.
     */
    val clipRects: List<ClipRect> get() = seekBar.getmClipRects() ?: emptyList()

    private val dateFormat: DateFormat by lazyFast { SimpleDateFormat("HH:mm:ss", Locale.getDefault()) }

    /**
     * Captured once on first access, so it is the default start date used until setStartDate
     * supplies one.
     */
    private val now by lazyFast {
        Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
        }.time
    }

    private var _startDate: Date = now

    val startDate: Date get() = _startDate

    var recordCoverLoader: IRecordCoverLoader? = null
        set(value) {
            field = value
            recordCoverAdapter?.recordCoverLoader = value
        }

    internal var scrollListener: ScrollListener? = null

    private val lifecycleViewHelper = LifecycleViewHelper(this)
    val lifecycleOwner: LifecycleViewHelper get() = lifecycleViewHelper

    /**
     * Assigned once in init from the XML attribute, defaulting to VIEW_MODE_ALL.
     */
    private val timeLineMode: Int

    val isSeeking: Boolean get() = _seekBar?.isSeeking() ?: false

    //////////////////////////////////////////////////////////////////
    private val modeShowAll get() = timeLineMode == VIEW_MODE_ALL

    private val modeSeekBarOnly get() = timeLineMode == VIEW_MODE_SEEK_ONLY

    private val modeListOnly get() = timeLineMode == VIEW_MODE_LIST_ONLY

    //////////////////////////////////////////////////////////////////    public
    /**
     * 是否处于方格模式
     */
    var isGridMode = false
        set(value) {
            // Grid mode hides the seek bar, swaps the layout manager and keeps the scroll listener
            // only in list mode. Removing the listener first stops it from being added twice.
            field = value
            recordCoverAdapter?.isGridMode = value

            _seekBar?.visibility = if (value) {
                View.GONE
            } else {
                View.VISIBLE
            }

            _rvVideoCover?.apply {
                setGrid(value)
                layoutManager = if (value) {
                    this@RecordTimeLineView.lazyGridLayoutManager()
                } else {
                    this@RecordTimeLineView.lazyLinearLayoutManager()
                }
                scrollListener?.let {
                    removeOnScrollListener(it)
                    if (!isGridMode) {
                        addOnScrollListener(it)
                    }
                }
            }

            // After the layout manager swap, the list returns smoothly to the selected item, which
            // is skipped when nothing is selected.
            fastScrollToPosition(currentPosition, true)
        }

    var isLandscape: Boolean = false
        set(value) {
            field = value
            _seekBar?.apply {
                if (value) landscapeStyle() else portraitStyle()
            }
        }

    /**
     * @see LIST_MODE_LIST list
     * @see LIST_MODE_GRID grid
     */
    var listMode = LIST_MODE_LIST
        set(value) {
            field = value
            // Any value other than LIST_MODE_LIST counts as grid.
            isGridMode = value != LIST_MODE_LIST
        }

    fun bindSeekBar(seekBar: DateSeekBar) {
        _seekBar = seekBar
    }

    fun bindListView(listView: RecordRecyclerView) {
        _rvVideoCover = listView
    }

    @JvmOverloads
    fun update(lineBean: TimeLineBean, initialPosition: Int = 0) {
        _seekBar?.setClipRects(lineBean.clipList)
        // The callback runs after the adapter has accepted the new list, so currentPosition
        // reflects the list's selection state at that point.
        recordCoverAdapter?.submitList(lineBean.infoList) {
            // Scroll to the initial position only on the first fill, when nothing is selected yet.
            // Later list updates keep the user's position.
            if (currentPosition == -1) {
                fastScrollToPosition(initialPosition, false)
            }
        }
    }

    private fun initSeekBar() {
        _seekBar ?: return
        lazySeekBarChangedDispatcher().let {
            seekBar.addOnSeekBarChangeListener(it)
            seekBarChangedDispatcher = it
        }
    }

    private fun initListView() {
        // The adapter reports clicks back to this view through onItemClick, and the item animator
        // is turned off.
        recordCoverAdapter = RecordCoverAdapter(this).let {
            it.recordCoverLoader = recordCoverLoader
            rvVideoCover.adapter = it
            rvVideoCover.itemAnimator = null
            it
        }

        // During init, listMode is still LIST_MODE_LIST when this runs because the attribute is
        // read afterwards, so the listener is created then and the listMode setter removes it
        // again if grid is chosen.
        if (!modeListOnly || listMode != LIST_MODE_GRID) {
            scrollListener = newScrollListener().also {
                rvVideoCover.addOnScrollListener(it)
            }
        }
    }

    fun setPosition(position: Int) {
        scrollTo(position, true)
    }

    var recordInfos: List<RecordInfoCompat> = emptyList()
        set(value) {
            field = value
            // Conversion runs on the single-thread updateDispatcher and reads the property again
            // rather than the argument. The result is applied by update back on the main scope.
            launch {
                val bean = withContext(updateDispatcher) {
                    (recordInfos ?: emptyList()).convertTimeLineBean()
                }
                update(bean)
            }
        }

    var isDebug = false

    //////////////////////////////////////////////////////////////////
    init {
        // The layout holds ViewStubs for both children, and only the ones the mode needs are
        // inflated below.
        LayoutInflater.from(context).inflate(R.layout.play_playback_time_line, this)
        val a = context.obtainStyledAttributes(attrs, R.styleable.RecordTimeLineView, defStyleAttr, 0)
        timeLineMode = a.getInt(R.styleable.RecordTimeLineView_timeLineMode, VIEW_MODE_ALL)

        if (!modeListOnly) {
            // Assigning _seekBar goes through its setter, which attaches the change dispatcher.
            _seekBar = findViewById<ViewStub>(R.id.vs_seekbar).inflate() as DateSeekBar
        }
        if (!modeSeekBarOnly) {
            _rvVideoCover = findViewById<ViewStub>(R.id.vs_listview).inflate() as RecordRecyclerView
            // listMode is read only after the list exists, so its setter can apply grid mode to
            // the list.
            listMode = a.getInt(R.styleable.RecordTimeLineView_listMode, LIST_MODE_LIST)
        }
        // Applied after inflation so the seek bar, if present, gets the landscape or portrait
        // style.
        isLandscape = a.getBoolean(R.styleable.RecordTimeLineView_landscape, false)
        a.recycle()
    }

    override fun onItemClick(position: Int, fileInfo: RecordFileInfo) {
        // The offset is treated as seconds from startDate, since callers add startDate.time / 1000
        // to it.
        val time = recordCoverAdapter?.getCurrentPointOffsetTime(position)
        // In list mode, the absolute start time is reported directly and then progress drives the
        // list scroll. For example, startDate 1000000 ms with offset 30 reports 1030. Otherwise
        // notifyOffsetTimeChanged reports 1031.
        if (scrollListener != null && !isGridMode) {
            onRecordTimeLineListener?.onStartTimeChanged(time?.plus(startDate.time / 1000) ?: 0)
            progress = time?.toFloat() ?: 0f
        } else {
            notifyOffsetTimeChanged(time ?: 0)
        }
    }

    private fun notifyOffsetTimeChanged(offsetTime: Long) {
        // Converts the offset to absolute seconds, for example startDate 1000000 ms with offset 30
        // gives 1030.
        notifyStartTimeChanged(offsetTime, startDate.time / 1000 + offsetTime)
    }

    internal fun notifyStartTimeChanged(offsetTime: Long, startTime: Long) {
        progress = offsetTime.toFloat()
        // Progress takes the raw offset, while the listener receives one second past the given
        // start time.
        onRecordTimeLineListener?.onStartTimeChanged(startTime + 1)
    }

    private fun scrollTo(position: Int, forceNotifyEnabled: Boolean = false) {
        // Does nothing without a scroll listener, in grid mode or while scrolling. In list-only
        // mode or when forced, notifyEnabled is turned on on the scroll listener before scrolling.
        val sListener = scrollListener ?: return
        if (isGridMode || sListener.isScrolling) return
        if (modeListOnly || forceNotifyEnabled) {
            sListener.notifyEnabled = true
        }
        fastScrollToPosition(position)
    }

    private fun fastScrollToPosition(position: Int, smoothScroll: Boolean = true) {
        if (isDebug) {
            logi("fastScrollToPosition: [$position, $currentPosition], $winIndex, $smoothScroll")
        }

        if (position == -1) return

        val rv = _rvVideoCover
        if (rv == null) {
            return
        }

        // Repeated requests for the same position are dropped while that item is on screen and
        // centred (isItemInCenter also counts an off-screen item as centred).
        if (lastScrollPosition == position && rv.layoutManager?.findViewByPosition(position) != null && rv.isItemInCenter(position)) return
        lastScrollPosition = position

        // A far target first jumps to within padding items and then scrolls the rest. For example,
        // current 10, target 30 and smooth gives scrollToPosition(26) then postScrollTo(30).
        // Without smooth scrolling, it jumps straight to 30. A target within padding only gets
        // postScrollTo.
        val padding = if (smoothScroll) 4 else 0
        if (abs(position - currentPosition) > padding) {
            rv.scrollToPosition(if (position > currentPosition) position - padding else position + padding)
        } else if (position == currentPosition) {
            rv.scrollToPosition(position)
        }
        rv.postScrollTo(position, smoothScroll)
    }

    internal fun checkSeekFinishedPosition(time: Long) {
        val adapter = recordCoverAdapter ?: return
        val sTime = startDate.time
        launch {
            // The absolute time in seconds minus startDate in seconds gives the offset the adapter
            // searches by.
            val position = adapter.findSelectPosition(time - (sTime / 1000))
            if (position > -1) {
                fastScrollToPosition(position)
            }
        }
    }

    //////////////////////////////////////////////////////////////////  listener
    /**
     * 滑动回调
     */
    interface OnRecordTimeLineListener {
        /**
         * 起始时间变化，单位秒
         */
        fun onStartTimeChanged(startTime: Long)

        /**
         * 滑动状态变化
         */
        fun onScrolling(scrolling: Boolean)

        /**
         * 缩放比例变化
         */
        fun onZoomChanged(scale: Float)
    }

    /**
     * Receives start-time reports from clicks, list-centre changes and notifyStartTimeChanged, and
     * is null until setOnRecordListListener is called.
     */
    internal var onRecordTimeLineListener: OnRecordTimeLineListener? = null

    fun setOnRecordListListener(listener: OnRecordTimeLineListener) {
        this@RecordTimeLineView.onRecordTimeLineListener = listener
    }

    private fun logd(message: String) {
        // Unlike logi, this checks isDebug itself, while callers of logi check it before calling.
        if (isDebug) Log.d(TAG, message)
    }

    private fun logi(message: String) {
        Log.i(TAG, message)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Visibility is forwarded so the lifecycle helper can track whether the view is shown.
        lifecycleViewHelper.setVisibility(visibility)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleViewHelper.attach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleViewHelper.detach()
        // Cancelling the scope drops any pending launch, such as a progress sync or a record
        // conversion. The dispatcher is closed only if it exists, so no thread is created just to
        // be closed.
        cancel()
        if (updateDispatcherDelegate.isInitialized()) updateDispatcher.close()
    }

    /**
     * The delegate is kept as a field so onDetachedFromWindow can check isInitialized.
     */
    private val updateDispatcherDelegate = lazy {
        val context = Executors.newSingleThreadExecutor()
        context.asCoroutineDispatcher()
    }

    private val updateDispatcher: ExecutorCoroutineDispatcher by updateDispatcherDelegate

    internal fun notifyOffsetTimeChanged() {
        // Runs only when a listener is set. It selects the item at the list's centre and reports
        // its offset, or 0 when no offset is found.
        onRecordTimeLineListener?.let { _ ->
            val center = rvVideoCover.findCenterPosition()
            val time = recordCoverAdapter?.getCurrentPointOffsetTime(center)

            val item = recordCoverAdapter?.getItemSafely(center)

            if (isDebug) {
                logd("scroll -> $center >> ${if (item == null) -1 else dateFormat.format(item.startTime)}")
            }

            item?.let {
                recordCoverAdapter?.select(center, it)
            }

            notifyOffsetTimeChanged(time ?: 0L)
        }
    }

    ////////////////////////////////////////////////////////////////////// seek bar func
    fun setStartDate(date: Date?) {
        // A null date is ignored and the previous start date is kept.
        date ?: return
        _startDate = date
        _seekBar?.setStartDate(date)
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
        // Suppressing layout also blocks list scrolling while touch is disabled.
        _rvVideoCover?.suppressLayout(!canTouch)
    }

    fun setPlaybackType(playbackType: Int) {
        _seekBar?.setPlaybackType(playbackType)
    }

    fun setThumbColor(color: Int) {
        _seekBar?.setThumbColor(color)
    }

    fun setClipStyleTransformer(clipStyleTransformer: DateSeekBar.IClipStyleTransformer) {
        _seekBar?.setClipStyleTransformer(clipStyleTransformer)
    }

    fun clear() {
        _seekBar?.clear()
        // An empty list leaves currentPosition at -1, so the next update scrolls to its initial
        // position.
        recordCoverAdapter?.submitList(emptyList())
    }

    fun getSeekBarTime(curPos: Float): Date {
        return seekBar.getSeekBarTime(curPos)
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

    fun setWinIndex(index: Int) {
        winIndex = index
        _seekBar?.setWinIndex(index)
    }

    fun addOnSeekBarChangeListener(listener: DateSeekBar.OnDateSeekBarChangeListener) {
        _seekBar?.addOnSeekBarChangeListener(listener)
    }

    fun reset() {
        // Without clips there is nothing to reset. Otherwise the seek bar moves to the first
        // clip's start and the list jumps to item 0 without smooth scrolling.
        if (clipRects.isEmpty()) return
        _seekBar?.setProgress(clipRects.first().start)
        recordCoverAdapter?.reset()
        fastScrollToPosition(0, false)
    }
}
