/*
 * A loading overlay for one player cell window, lazily inflated from a ViewStub, that shows a
 * snapshot cover, a Lottie animation and optionally a fake percentage counter. Player callbacks,
 * filtered by checkWinIndexHit, drive it: play and seek requests show it, while play began, pause,
 * stop, failure and network abort hide it. When a cell is bound, the cover image is resolved from
 * a stored snapshot path or a provider fallback and loaded with Glide. playerWindowInfo and
 * isChild come from the base class, and matchShowCondition decides whether a newly attached or
 * added cell starts out showing the overlay.
 */
package com.ralrevel.play.customview

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.CellWindow
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fendarel.SMBProviderManager
import com.ralrevel.play.R
import com.ralrevel.play.util.SMBPlayUtil
import java.io.File

/**
 * 加载UI
 */
@SuppressLint("CheckResult")
class PlayerLoadingCustomView(
    context: Context,
    var playWindowMode: PlayWindowMode,
    val playerAbility: ISMBPlayerAbility,
    val showLoadingTip: Boolean = false,
    val showLoadingCount: Boolean = false,
    val autoShowWhenPlayback: Boolean = true
) : SimpleCustomBaseView(context) {

    companion object {
        const val CUSTOM_VIEW_LOADING = "player_loading"
    }

    override fun getKey(): String {
        return CUSTOM_VIEW_LOADING
    }

    override fun getCustomViewType(): CustomViewType {
        return CustomViewType.IN_SURFACE_WINDOW
    }

    /**
     * Holds the last usable cover image path; updateCover only searches for a new one while this
     * is null or empty.
     */
    var coverPath: String? = ""
    private val defaultBackgroundDrawable: Int by lazy { SMBPlayUtil.getAbnormalStatusBackgroundImg() }

    private val defaultBackgroundColor: Int = Color.parseColor("#595959")
    /**
     * Counter value shown as a percentage, kept within 0..99; a value above zero means a counting
     * cycle is already running.
     */
    private var loadingCount: Int = 0

    private var inflateView: View? = null
    private val viewStub by lazy {
        ViewStub(
            context,
            R.layout.layout_custom_view_player_loading
        ).apply {
            layoutParams = FrameLayout.LayoutParams(-1, -1)
        }
    }
    /**
     * The first access inflates the stub unless the inflate listener has already stored the
     * inflated view, so every child lookup below triggers inflation.
     */
    private val parentView: ConstraintLayout by lazy {
        (inflateView
            ?: viewStub.inflate()) as ConstraintLayout
    }
    private val ivSnapshot: ImageView
            by lazy { parentView.findViewById(R.id.iv_snapshot) }
    private val tvLoading: TextView by lazy { parentView.findViewById(R.id.tv_loading) }
    private val lttViewLoading: LottieAnimationView by lazy { parentView.findViewById(R.id.lottie_loading) }
    private var loadTextAnimator: ValueAnimator? = null
    /**
     * Each tick adds a random step of 0 to 9 and animates the text toward it, then reposts itself.
     * Example: count 40, random 6.7 gives a count of 46, an animation from 40 to 46 over 670 ms,
     * and the next tick after 600 ms. It stops at 99 so the counter never reads 100 while loading.
     */
    private val loadingProgressRunnable: Runnable by lazy {
        Runnable {
            if (loadingCount >= 99) {
                loadTextAnimator?.cancel()
                loadingCount = 99
                tvLoading.text = 99.toString() + "%"
            } else {
                val time = loadingCount
                val random = Math.random() * 10
                loadingCount += random.toInt()
                if (loadingCount >= 99) {
                    loadTextAnimator?.cancel()
                    loadingCount = 99
                    tvLoading.text = 99.toString() + "%"
                } else {
                    // Creates the animator once and reuses it; only its range and duration change
                    // on each tick.
                    if (loadTextAnimator == null) {
                        loadTextAnimator = ValueAnimator().apply {
                            addUpdateListener {
                                tvLoading.text = (it.animatedValue as Int).toString() + "%"
                            }
                        }
                    }
                    loadTextAnimator?.setIntValues(time, loadingCount)
                    loadTextAnimator?.duration = (random * 100).toLong()
                    loadTextAnimator?.start()
                    tvLoading.postDelayed(loadingProgressRunnable, (random.toInt() * 100).toLong())
                }
            }
        }
    }

    init {
        addView(viewStub)
        // Records the inflated view so onScaleChange can tell whether inflation has already
        // happened.
        viewStub.setOnInflateListener { _, inflated ->
            inflateView = inflated
        }
    }

    override fun show() {
        super.show()
        parentView.visibility = View.VISIBLE
        lttViewLoading.visibility = View.VISIBLE
        if (showLoadingTip) {
            tvLoading.visibility = View.VISIBLE
            // An early return when the count is above zero stops repeated show calls from
            // restarting a counter that is already running; resetShow zeroes the count first so
            // the counter starts over.
            if (showLoadingCount) {
                if (loadingCount > 0) {
                    return
                }
                resetView()
                tvLoading.post(loadingProgressRunnable)
            }
        }
    }

    /**
     * Forces a fresh start, because resetView zeroes loadingCount before show checks it.
     */
    fun resetShow() {
        resetView()
        show()
    }

    override fun hide() {
        super.hide()
        resetView()
    }

    /**
     * Cancels both the queued tick and the running animator; removing only one would let the
     * counter keep advancing after a hide.
     */
    private fun resetView() {
        tvLoading.visibility = if (showLoadingTip) View.VISIBLE else View.GONE
        if (showLoadingCount) {
            tvLoading.removeCallbacks(loadingProgressRunnable)
            loadTextAnimator?.cancel()
            loadingCount = 0
            tvLoading.text = "0%"
        }
    }

    /**
     * On a seek, the background is cleared and the snapshot is hidden once the matching main or
     * child stream has already played, so the live frame stays visible. On a new play, it uses the
     * grey background and the snapshot.
     */
    private fun show(isSeek: Boolean) {
        if (isSeek) {
            setBackground(null)
            if (isChild) {
                ivSnapshot.visibility = if (playerWindowInfo.isChildPlayed) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            } else {
                ivSnapshot.visibility = if (playerWindowInfo.isPlayed) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        } else {
            setBackgroundColor(defaultBackgroundColor)
            ivSnapshot.visibility = View.VISIBLE
        }
        show()
    }

    override fun onRequestPlay(winIndex: Int, subIndex: Int) {
        super.onRequestPlay(winIndex, subIndex)
        if (checkWinIndexHit(winIndex, subIndex)) {
            show(false)
        }
    }

    override fun onRequestSeek(winIndex: Int) {
        super.onRequestSeek(winIndex)
        if (checkWinIndexHit(winIndex)) {
            show(true)
        }
    }

    override fun onRequestStop(winIndex: Int, subIndex: Int, showLastFrame: Boolean) {
        super.onRequestStop(winIndex, subIndex, showLastFrame)
        if (checkWinIndexHit(winIndex, subIndex)) {
            DHTraceLogger.debug(
                "SMBPlay",
                "winIndex=$winIndex subIndex=$subIndex DMSSLoadingCustomView hide onRequestStop"
            )
            // When the last frame is kept, only the counter is reset and the overlay stays in
            // place; otherwise it is hidden.
            if (showLastFrame) {
                resetView()
            } else {
                hide()
            }
        }
    }

    override fun onPlayPause(winIndex: Int, subIndex: Int) {
        super.onPlayPause(winIndex, subIndex)
        if (checkWinIndexHit(winIndex, subIndex)) {
            DHTraceLogger.debug(
                "SMBPlay",
                "winIndex=$winIndex subIndex=$subIndex DMSSLoadingCustomView hide onPlayPause"
            )
            hide()
        }
    }

    override fun onPlayStatusCallback(winIndex: Int, subIndex: Int, playStatusType: PlayStatusType?) {
        super.onPlayStatusCallback(winIndex, subIndex, playStatusType)
        if (checkWinIndexHit(winIndex, subIndex)) {
            // Only a visible overlay is hidden, and only on failure or network abort; other status
            // types leave it as it is. The hide is posted to the view's message queue.
            if (isVisible()) {
                if (playStatusType == PlayStatusType.ePlayFailed
                    || playStatusType == PlayStatusType.eNetworkAbort
                ) {
                    post {
                        DHTraceLogger.debug(
                            "SMBPlay",
                            "winIndex=$winIndex subIndex=$subIndex DMSSLoadingCustomView hide playStatusType=$playStatusType"
                        )
                        hide()
                    }
                }
            }
        }
    }

    override fun onPlayBegan(winIndex: Int, subIndex: Int, playerWindowInfo: PlayerWindowInfo?) {
        super.onPlayBegan(winIndex, subIndex, playerWindowInfo)
        if (checkWinIndexHit(winIndex, subIndex)) {
            if (isVisible()) {
                // Hides the overlay, then refreshes the cover so the next load shows a snapshot
                // from this playback.
                post {
                    DHTraceLogger.debug(
                        "SMBPlay",
                        "winIndex=$winIndex subIndex=$subIndex DMSSLoadingCustomView hide onPlayBegan"
                    )
                    hide()
                    updateCover()
                }
            }
        }
    }

    override fun onCellWindowBound(cellWindow: CellWindow?, info: PlayerWindowInfo?) {
        super.onCellWindowBound(cellWindow, info)
        // Runs only for the info this view is attached to. The snapshot path comes first; if it is
        // empty, the provider's screenshot path for the device channel is used. On double-camera
        // devices the child view uses anotherChannel when it exists.
        if (null != info && info == this.playerWindowInfo) {
            var path = playerAbility.getSnapshotFilePath(
                info.winIndex,
                if (isChild) 1 else 0
            )
            if (path.isNullOrEmpty()) {
                val devicePlayEntity = playerAbility.getDevicePlayEntityByWinIndex(info.winIndex)
                devicePlayEntity?.let {
                    val channelEntity = if (it.deviceEntity.isDoubleCamera()) {
                        if (isChild && it.anotherChannel != null) it.anotherChannel else it.currentChannel
                    } else {
                        it.currentChannel
                    }
                    path = SMBProviderManager
                        .getPlayProvider()
                        .getCustomScreenShotFilePath(it.deviceEntity, channelEntity)
                }
            }

            if (!path.isNullOrEmpty()) {
                // A path with this suffix is still loaded but is not kept as coverPath, so
                // updateCover will search again later.
                if (!path.endsWith(".jpg.xxxx")) {
                    coverPath = path
                }
                // Both Glide caches are skipped so that a snapshot file rewritten at the same path
                // is read again. A failed load falls back to the abnormal-status image.
                Glide.with(context)
                    .load(path)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(defaultBackgroundDrawable)
                    .into(ivSnapshot)
            } else {
                Glide.with(context)
                    .load(defaultBackgroundDrawable)
                    .skipMemoryCache(true)
                    .into(ivSnapshot)
            }
        }
    }

    override fun onCellWindowAttachedToWindow(cellWindow: CellWindow?) {
        super.onCellWindowAttachedToWindow(cellWindow)
        val playerWindowInfo = this.playerWindowInfo
        if (playerWindowInfo != null) {
            if (matchShowCondition(playerWindowInfo)) {
                show(false)
            }
        }
    }

    override fun onCellWindowUnbound(cellWindow: CellWindow?) {
        super.onCellWindowUnbound(cellWindow)
        // When no window info remains, the snapshot is reset to the default image so the previous
        // cover does not stay on a recycled cell.
        if(playerWindowInfo == null) {
            Glide.with(context)
                .load(defaultBackgroundDrawable)
                .into(ivSnapshot)
        }
    }

    override fun onPlayInfoBeanChange(info: PlayerWindowInfo?) {
        super.onPlayInfoBeanChange(info)
        // Hides the overlay when updated info no longer meets the show condition; it never shows
        // the overlay from here.
        if (info != null && checkWinIndexHit(info.winIndex)) {
            if (!matchShowCondition(info)) {
                DHTraceLogger.debug(
                    "SMBPlay",
                    "winIndex=${info.winIndex} isChild=${isChild} DMSSLoadingCustomView hide onPlayBegan"
                )
                hide()
            }
        }
    }

    override fun onPlayWindowModeChange(
        playWindowMode: PlayWindowMode?,
        recyclerView: DHPlayerRecyclerView?
    ) {
        super.onPlayWindowModeChange(playWindowMode, recyclerView)
        if (playWindowMode != null) {
            this.playWindowMode = playWindowMode
        }
    }

    /**
     * Scales the 14 sp text and the 30 dp animation box by the same factor; for example, a scale
     * of 0.5 gives 7 sp text and a 15 dp animation.
     */
    private fun changeViewSize(scale: Float) {
        tvLoading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14 * scale)
        lttViewLoading.layoutParams?.apply {
            width =
                (context.resources.getDimensionPixelSize(R.dimen.dp_30) * scale).toInt()
            height =
                (context.resources.getDimensionPixelSize(R.dimen.dp_30) * scale).toInt()
        }
    }

    /**
     * Syncs visibility with the current info as soon as the view is added; with no info, the
     * overlay starts hidden.
     */
    override fun onAdded() {
        super.onAdded()
        this.playerWindowInfo?.let {
            if (matchShowCondition(it)) {
                show(false)
            } else hide()

        }
        if (this.playerWindowInfo == null) {
            hide()
        }
    }

    private fun matchShowCondition(info: PlayerWindowInfo): Boolean {
        // True when the cell can play, or when it is a playback camera that does not autoplay and
        // autoShowWhenPlayback is enabled.
        return info.canPlay() || (autoShowWhenPlayback && !info.isAutoPlay && info.camera.isPlayback)
    }

    override fun onScaleChange(
        scale: Float,
        pageCellNumber: Int,
        isInit: Boolean,
        isShowAction: Boolean
    ) {
        super.onScaleChange(scale, pageCellNumber, isInit, isShowAction)
        // Resizing is skipped until the stub has been inflated, unless an action is being shown,
        // so a scale change alone never forces inflation.
        if (playWindowMode.mode == 4) {
            if (inflateView != null || isShowAction) {
                changeViewSize(scale)
            }
        }
    }

    override fun onCellWindowShowBG(cellWindow: CellWindow?) {
        super.onCellWindowShowBG(cellWindow)
        val playerWindowInfo = this.playerWindowInfo
        if (playerWindowInfo != null && matchShowCondition(playerWindowInfo)) {
            // Calls the base show rather than this class's show, so the cover appears without
            // starting the counter; the text and animation stay hidden.
            super.show()

            parentView.visibility = View.VISIBLE
            tvLoading.visibility = View.GONE
            lttViewLoading.visibility = View.GONE
        }
    }

    private fun updateCover() {
        // Looks up a device snapshot only when no cover is stored yet, and accepts it only if the
        // file exists on disk.
        if (coverPath.isNullOrEmpty()) {
            val devicePlayEntity = playerAbility.getDevicePlayEntityByWinIndex(this.playerWindowInfo.winIndex)
            devicePlayEntity?.let {
                val channelEntity = if (it.deviceEntity.isDoubleCamera()) {
                    if (isChild && it.anotherChannel != null) it.anotherChannel else it.currentChannel
                } else {
                    it.currentChannel
                }
                val path = SMBProviderManager
                    .getMultiWindowPlayProvider()
                    .getDeviceSnapshotFilePath(it.deviceEntity.getSn(), channelEntity.channelId)
                if (path != null && File(path).exists()) {
                    coverPath = path
                }
            }
        }

        if (!coverPath.isNullOrEmpty()) {
            Glide.with(context)
                .load(coverPath)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(defaultBackgroundDrawable)
                .into(ivSnapshot)
        }
    }
}
