/*
 * Sleep-mode overlay for one player window cell, built from a ViewStub that is inflated while the
 * view is constructed. Play-info changes, cell attachment, play status callbacks and play requests
 * are filtered to this cell's window index and decide whether the overlay shows the wake-up
 * prompt, a countdown to sleep or a five-second wake countdown. The two CountDownTimer fields are
 * cancelled and restarted by these callbacks and by the two click handlers, and are cancelled when
 * the cell is unbound. Icon size, text size and margin follow the current window mode.
 */
package com.galtedex.play2.customview

import android.content.Context
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.android.dhsdk.play.common.logger.DHPlayerLog
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.utils.PlayerUtil
import com.android.dhsdk.play.windowcomponent.window.CellWindow
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView
import com.chad.library.adapter.base2.util.dimen2px
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.play.R
import com.ralrevel.play.customview.ISMBPlayerAbility
import com.ralrevel.play.util.SMBPlayUtil

/**
 * description: PlayerYLSleepModeCustomView
 * 动态监听播放状态，展示睡眠模式视图
 * 根据当前播放画面的显示模式（单窗口，多窗口），显示不同的样式
 */
class PlayerYlSleepModeCustomView(
    context: Context,
    var playWindowMode: PlayWindowMode,
    val playerAbility: ISMBPlayerAbility,
) : SimpleCustomBaseView(context) {

    companion object {
        /**
         * Returned from getKey to identify this custom view.
         */
        const val CUSTOM_VIEW_SLEEP_MODE = "player_sleep_mode"
    }

    /**
     * Stays null until the stub inflates, and onPlayWindowModeChange checks it before resizing
     * views.
     */
    private var inflateView: View? = null

    /**
     * Counts down to entering sleep mode, started from an ePlaySleep status.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Counts down the five-second wake period and hides the overlay when it ends.
     */
    private var countDownWeakTimer: CountDownTimer? = null

    /**
     * Fills the whole cell, so the inflated overlay covers the player surface.
     */
    private val viewStub by lazy {
        ViewStub(context, R.layout.layout_custom_view_player_sleep_mode).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Reuses inflateView when set, so a lookup made from inside the inflate listener returns the
     * view already inflated instead of inflating the stub a second time.
     */
    private val parentView by lazy {
        (inflateView ?: viewStub.inflate()) as ConstraintLayout
    }

    private val clContent by lazy {
        parentView.findViewById<ConstraintLayout>(R.id.cl_content)
    }

    private val tvContinuePlay by lazy {
        parentView.findViewById<TextView>(R.id.tv_continue_play)
    }

    private val tvSleepMode by lazy {
        parentView.findViewById<TextView>(R.id.tv_sleep_mode)
    }

    private val ivSleepMode by lazy {
        parentView.findViewById<ImageView>(R.id.iv_sleep_mode)
    }

    init {

        addView(viewStub)

        viewStub.setOnInflateListener { _viewStub, inflated ->
            inflateView = inflated

            // 设置背景图片
            setBackgroundResource(SMBPlayUtil.getAbnormalStatusBackgroundImg())

            // Tapping the content starts the five-second wake countdown and asks the player
            // ability to leave sleep mode for this window.
            clContent.setOnClickListener {
                playerWindowInfo?.let {
                    // 唤醒设备
                    startCountDownWeakTimer(5)
                    playerAbility.exitSleepMode(it.winIndex)
                }
            }

            // Continue play wakes the player, hides the overlay and cancels the pending sleep
            // countdown so it cannot later call enterSleepMode.
            tvContinuePlay.setOnClickListener {
                playerWindowInfo?.let {
                    // 唤醒设备
                    playerAbility.reWakePlayer(it.winIndex)
                    hide()
                    countDownTimer?.cancel()
                }
            }

            // Applies the sizes for the window mode passed to the constructor once the views
            // exist.
            updateViewConfig(playWindowMode)
        }
        // First access to ivSleepMode resolves parentView, which inflates the stub; all three
        // views start hidden until a status callback decides what to show.
        ivSleepMode.visibility = GONE
        tvContinuePlay.visibility = GONE
        tvSleepMode.visibility = GONE
    }

    /**
     * 更新睡眠模式
     */
    private fun updateSleepStatus() {
        // A sleeping window shows the icon and wake-up prompt; otherwise a device status equal to
        // WILLWAKE starts the five-second wake countdown, and anything else, including a null
        // entity, hides the overlay.
        playerWindowInfo?.let { playerWindowInfo ->
            if (playerWindowInfo.isSleeping) {
                ivSleepMode.visibility = VISIBLE
                tvSleepMode.text = context.getString(R.string.click_text_wake_up_device)
                tvSleepMode.visibility = VISIBLE

                show()
            } else {
                // 判断设备唤醒状态
                val devicePlayEntity = playerAbility.getDevicePlayEntityByWinIndex(playerWindowInfo.winIndex)
                if (devicePlayEntity?.deviceWindowStatus == DevicePlayerStatus.WILLWAKE.key) {
                    startCountDownWeakTimer(5)
                    show()
                } else {
                    hide()
                }
            }
        }
    }

    override fun onPlayInfoBeanChange(playerWindowInfo: PlayerWindowInfo?) {
        super.onPlayInfoBeanChange(playerWindowInfo)
        // Ignores updates for other window indexes.
        playerWindowInfo?.let { playerWindowInfo ->
            if (checkWinIndexHit(playerWindowInfo.winIndex)) {
                updateSleepStatus()
            }
        }
    }

    override fun onCellWindowAttachedToWindow(cellWindow: CellWindow) {
        super.onCellWindowAttachedToWindow(cellWindow)

        playerWindowInfo?.let { playerWindowInfo ->
            if (checkWinIndexHit(playerWindowInfo.winIndex)) {
                updateSleepStatus()
            }
        }
    }

    override fun onCellWindowUnbound(cellWindow: CellWindow) {
        super.onCellWindowUnbound(cellWindow)
        // Both timers are stopped so their ticks no longer update this overlay after unbinding.
        countDownTimer?.cancel()
        countDownWeakTimer?.cancel()
        hide()
    }

    override fun onPlayStatusCallback(winIndex: Int, subIndex: Int, playStatusType: PlayStatusType?) {
        super.onPlayStatusCallback(winIndex, subIndex, playStatusType)
        DHPlayerLog.debug("onPlayStatusCallback===playStatusType==$playStatusType")
        // Only statuses matching both this cell's window index and sub index are handled.
        if (checkWinIndexHit(winIndex, subIndex)) {
            playStatusType?.let { status ->
                when (status) {
                    PlayStatusType.ePlaySleep -> {
                        // Non-numeric codes are skipped, so toInt cannot throw here.
                        if (PlayerUtil.isAllDigits(playStatusType.code)) {
                            val length = playStatusType.code.toInt()
                            // Codes of 8000 or more start a countdown of code minus 8000 seconds
                            // with continue play shown, so "8010" counts down 10 s; smaller codes
                            // show the wake-up prompt at once.
                            if (length >= 8000) {
                                tvContinuePlay.visibility = VISIBLE
                                // 睡眠模式
                                startCountDownTimer(length - 8000)
                                show()
                            } else {
                                tvSleepMode.text = context.getString(R.string.click_text_wake_up_device)
                                tvSleepMode.visibility = VISIBLE
                                tvContinuePlay.visibility = GONE
                                countDownTimer?.cancel()
                                show()
                            }
                        }
                    }

                    // Once the stream plays or is ready, the wake countdown stops and the overlay
                    // hides.
                    PlayStatusType.eStreamPlayed, PlayStatusType.eStatusPlayReady -> {
                        countDownWeakTimer?.cancel()
                        hide()
                    }

                    else -> {}
                }
            }
        }
    }

    override fun onPlayWindowModeChange(playWindowMode: PlayWindowMode?, recyclerView: DHPlayerRecyclerView?) {
        super.onPlayWindowModeChange(playWindowMode, recyclerView)
        // A null mode is ignored and keeps the previous one.
        playWindowMode?.let {
            this.playWindowMode = it
            // 切换window模式
            if (inflateView != null) {
                updateViewConfig(it)
            }
        }
    }

    // 启动倒计时进入定时器
    private fun startCountDownTimer(length: Int) {
        countDownTimer?.cancel()
        // 1000.toLong() makes the product Long, so 10 seconds becomes 10000 ms without Int
        // overflow; ticks come every second.
        countDownTimer = object : CountDownTimer(length * 1000.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 9500 ms left shows as 9 seconds.
                val str = java.lang.String.format(
                    context.getString(R.string.Video_Enter_Sleep_Mode_In_Seconds),
                    (millisUntilFinished / 1000),
                )
                tvSleepMode.text = (str)
                tvSleepMode.visibility = VISIBLE

                // The icon is hidden during the countdown only in mode 2 with span count 2.
                ivSleepMode.visibility = if (playWindowMode.mode == 2 && playWindowMode.spanCount == 2) GONE else VISIBLE
            }

            // On finish the window is put to sleep and the overlay switches to the wake-up prompt
            // without continue play.
            override fun onFinish() {
                // 倒计时结束，进入睡眠模式
                playerAbility.enterSleepMode(playerWindowInfo.winIndex)
                tvSleepMode.text = context.getString(R.string.click_text_wake_up_device)
                ivSleepMode.visibility = VISIBLE
                tvContinuePlay.visibility = GONE
            }
        }
        countDownTimer?.start()
    }

    /**
     * 启动弱唤醒的定时器，展示时，其他信息不显示
     */
    private fun startCountDownWeakTimer(length: Int) {
        countDownWeakTimer?.cancel()
        // Each tick hides the icon and continue play, so only the wake countdown text is visible.
        countDownWeakTimer = object : CountDownTimer(length * 1000.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                ivSleepMode.visibility = GONE
                tvContinuePlay.visibility = GONE

                val str = java.lang.String.format(
                    context.getString(R.string.Video_Enter_Weak_Mode_In_Seconds),
                    (millisUntilFinished / 1000),
                )
                tvSleepMode.text = (str)
                tvSleepMode.visibility = VISIBLE
            }

            override fun onFinish() {
                hide()
            }
        }
        countDownWeakTimer?.start()
    }

    private fun updateViewConfig(playWindowMode: PlayWindowMode) {
        this.playWindowMode = playWindowMode
        // Mode 2 with span 2, or mode 3 with span 4, gets the compact style: 24dp icon, 12sp text
        // and a 4dp top margin; every other mode gets 48dp, 14sp and 8dp.
        if (playWindowMode.mode == 2 && playWindowMode.spanCount == 2 || (playWindowMode.mode == 3 && playWindowMode.spanCount == 4)) {
            ivSleepMode.layoutParams?.apply {
                width = context.resources.getDimensionPixelSize(R.dimen.dp_24)
                height = context.resources.getDimensionPixelSize(R.dimen.dp_24)
            }
            tvSleepMode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            tvSleepMode.layoutParams?.apply {
                // The top margin is only set when the text sits in a LinearLayout.
                if (this is LinearLayout.LayoutParams) {
                    this.topMargin = this.dimen2px(R.dimen.dp_4)
                }
            }
        } else {
            ivSleepMode.layoutParams?.apply {
                width = context.resources.getDimensionPixelSize(R.dimen.dp_48)
                height = context.resources.getDimensionPixelSize(R.dimen.dp_48)
            }
            tvSleepMode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            tvSleepMode.layoutParams?.apply {
                if (this is LinearLayout.LayoutParams) {
                    this.topMargin = context.resources.getDimensionPixelSize(R.dimen.dp_8)
                }
            }
        }
    }

    override fun onRequestPlay(winIndex: Int, subIndex: Int) {
        super.onRequestPlay(winIndex, subIndex)
        // A play request shows the overlay only while the device status is WILLWAKE, without
        // starting a timer.
        if (checkWinIndexHit(winIndex, subIndex)) {
            // 判断设备唤醒状态
            val devicePlayEntity = playerAbility.getDevicePlayEntityByWinIndex(winIndex)
            if (devicePlayEntity?.deviceWindowStatus == DevicePlayerStatus.WILLWAKE.key) {
                show()
            } else {
                hide()
            }
        }
    }

    override fun show() {
        super.show()
        // Reading parentView also guarantees the stub is inflated before it is made visible.
        parentView.visibility = VISIBLE
    }

    override fun getCustomViewType(): CustomViewType {
        // Places the overlay inside the surface window of the cell.
        return CustomViewType.IN_SURFACE_WINDOW
    }

    override fun getKey(): String {
        return CUSTOM_VIEW_SLEEP_MODE
    }
}
