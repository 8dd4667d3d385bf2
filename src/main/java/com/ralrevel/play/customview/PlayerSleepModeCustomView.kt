/*
 * Shows a sleep overlay inside one player cell, moving between NONE, WAITING_SLEEP (a countdown)
 * and SLEEPING. Play-status callbacks with ePlaySleep drive it: numeric codes below 8000 show the
 * sleeping state at once, while codes from 8000 up start a countdown whose end calls
 * playerAbility.enterSleepMode. The layout sits in a ViewStub and is inflated on the first read of
 * parentView, and the inflate listener wires the click handlers. updateViewConfig and
 * changeViewSize then set icon size, text size and visibility from sleepMode, the window mode and
 * the scale.
 */
package com.ralrevel.play.customview

import android.content.Context
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.utils.PlayerUtil
import com.android.dhsdk.play.windowcomponent.window.CellWindow
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView
import com.chad.library.adapter.base2.util.dimen2px
import com.lxj.xpopup.XPopup
import com.ralrevel.play.R
import com.ralrevel.play.util.SMBPlayUtil
import com.galtedex.core.ui.pop.DialogPopup

class PlayerSleepModeCustomView(
    context: Context,
    playWindowMode: PlayWindowMode,
    val playerAbility: ISMBPlayerAbility

): SimpleCustomBaseView(context) {
    /**
     * Counts ePlaySleep callbacks seen while the camera is in playback, and is compared against
     * PLAYBACK_NO_SLEEP_LIMIT_TIME.
     */
    var sleepTime = 0
    var playWindowMode = playWindowMode
    private val viewStub by lazy {
        // Both -1 values are MATCH_PARENT, so the inflated overlay fills the cell.
        ViewStub(context, R.layout.layout_custom_view_player_sleep_mode).apply { layoutParams = FrameLayout.LayoutParams(-1, -1) }
    }

    private var inflateView:View?=null
    /**
     * During viewStub.inflate() the inflate listener reads clContent and other views, which
     * re-enters this lazy initializer before the outer call returns. By then inflateView is set,
     * so the first branch returns the already inflated view instead of inflating the stub a second
     * time.
     */
    private val parentView by lazy {
        if (inflateView != null){
            inflateView as ConstraintLayout
        }else{
            viewStub.inflate() as ConstraintLayout
        }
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

    /**
     * Read by updateViewConfig and changeViewSize to decide which of icon, text and continue
     * button are visible.
     */
    private var sleepMode = SleepMode.NONE
    /**
     * Worked example: with a limit of 2, sleep callbacks 1 and 2 re-wake the player. Callback 3
     * exceeds it, so the limit becomes 4 and the sleep UI is shown. Callback 4 re-wakes again, and
     * callback 5 raises the limit to 8.
     */
    var PLAYBACK_NO_SLEEP_LIMIT_TIME = 2

    init {
        addView(viewStub)
        // Runs once, on first inflation, so click handlers and the initial layout exist only after
        // something has read parentView.
        viewStub.setOnInflateListener { stub, inflated ->
            inflateView = inflated
            setBackgroundResource(SMBPlayUtil.getAbnormalStatusBackgroundImg())
            // Tapping the content area asks the player to leave sleep mode for this window.
            clContent.setOnClickListener {
                playerWindowInfo?.let {
                    playerAbility.exitSleepMode(it.winIndex)
                }
            }
            // Continue play re-wakes the player and cancels any pending countdown, so onFinish
            // cannot later force sleep.
            tvContinuePlay.setOnClickListener {
                playerWindowInfo?.let {
                    playerAbility.reWakePlayer(it.winIndex)
                    hide()
                    countDownTimer?.cancel()
                }
            }
            // Applies the current window mode now that the child views exist.
            updateViewConfig(this.playWindowMode)
        }
    }

    /**
     * Confirm dialog whose confirm button asks the player to leave sleep mode for this window's
     * index.
     */
    private fun showWakeupPopup(){
        XPopup.Builder(getContext())
            .hasNavigationBar(true).isViewMode(false).isDestroyOnDismiss(true).hasBlurBg(false)
            .dismissOnTouchOutside(false).autoDismiss(true)
            .asCustom(
                DialogPopup(
                    getContext(),
                    getContext().getString(R.string.text_device_sleep_power_saving),
                    getContext().getString(R.string.text_confirm_wake_up_device),
                    getContext().getString(R.string.common_cancel),
                    getContext().getString(R.string.mobile_common_confirm),
                    okColorRes = R.color.brand_fg_2_normal,
                    confirmListener = {
                        playerWindowInfo?.let {
                            playerAbility.exitSleepMode(it.winIndex)
                        }
                    }
                )
            ).show()
    }


    /**
     * Syncs visibility with the isSleeping flag of the bound window info, for example after
     * rebinding a recycled cell.
     */
    private fun updateSleepStatus(){
        playerWindowInfo?.let { pw->
            if (pw.isSleeping){
                tvSleepMode.text = context.getString(R.string.click_text_wake_up_device)
                show()
                // Mode 4 sizes by the last scale rather than by updateViewConfig.
                if (playWindowMode.mode == 4){
                    changeViewSize(lastScale)
                }
            }else{
                hide()
            }
        }
    }

    override fun getKey(): String = CUSTOM_VIEW_SLEEP_MODE

    override fun getCustomViewType(): CustomViewType {
        return CustomViewType.IN_CELL_WINDOW
    }

    override fun onPlayInfoBeanChange(playerWindowInfo: PlayerWindowInfo?) {
        super.onPlayInfoBeanChange(playerWindowInfo)
        playerWindowInfo?.let {
            if (checkWinIndexHit(it.winIndex)) {
                updateSleepStatus()
            }
        }
    }

    override fun onCellWindowBound(cellWindow: CellWindow?, playerWindowInfo: PlayerWindowInfo?) {
        super.onCellWindowBound(cellWindow, playerWindowInfo)
        playerWindowInfo?.let {
            if (checkWinIndexHit(it.winIndex)){
                updateSleepStatus()
            }
        }
    }

    /**
     * Cancelling here stops a countdown from calling enterSleepMode for a cell that is no longer
     * bound.
     */
    override fun onCellWindowUnbound(cellWindow: CellWindow?) {
        super.onCellWindowUnbound(cellWindow)
        countDownTimer?.cancel()
        hide()
    }

    override fun onPlayStatusCallback(winIndex: Int, subWinIndex: Int, playStatusType: PlayStatusType?) {
        super.onPlayStatusCallback(winIndex, subWinIndex, playStatusType)

        if (checkWinIndexHit(winIndex,subWinIndex) && playStatusType != null){
            if (playStatusType == PlayStatusType.ePlaySleep){
                if (playerWindowInfo.camera.isPlayback){
                    // playback is woken up again until the limit is reached, then the limit doubles
                    if (++sleepTime <= PLAYBACK_NO_SLEEP_LIMIT_TIME){
                        playerWindowInfo?.let {
                            playerAbility.reWakePlayer(it.winIndex)
                            hide()
                            countDownTimer?.cancel()
                        }
                        return
                    }else{
                        PLAYBACK_NO_SLEEP_LIMIT_TIME*=2
                    }
                }
                // Non-numeric codes skip both branches but still reach the layout refresh below.
                if (PlayerUtil.isAllDigits(playStatusType.code)){
                    val duration = playStatusType.code.toInt()
                    // codes from 8000 on carry the seconds left before sleeping
                    if (duration < 8000){
                        // The device is already asleep, so any pre-sleep countdown is dropped.
                        countDownTimer?.cancel()
                        sleepMode = SleepMode.SLEEPING
                        setBackgroundResource(SMBPlayUtil.getAbnormalStatusBackgroundImg())
                        tvSleepMode.text = context.getString(R.string.click_text_wake_up_device)
                        show()
                    }else{
                        setBackgroundResource(R.drawable.shape_player_pre_sleep_bg)
                        // Example: code 8030 starts a 30 second countdown.
                        startCountDownTimer(duration - 8000)
                        show()
                    }
                }
                // Re-lays out the views for the sleepMode just set.
                if (playWindowMode.mode == 4){
                    changeViewSize(lastScale)
                }else{
                    updateViewConfig(playWindowMode)
                }
                
            }
        }
    }

    override fun onPlayBegan(winIndex: Int, subWinIndex: Int, bean: PlayerWindowInfo?) {
        super.onPlayBegan(winIndex, subWinIndex, bean)
        if (checkWinIndexHit(winIndex,subWinIndex)){
            // A new play resets the state so later layouts hide the sleep texts.
            sleepMode = SleepMode.NONE
        }
    }

    override fun onPlayWindowModeChange(
        playWindowMode: PlayWindowMode?,
        recyclerView: DHPlayerRecyclerView?
    ) {
        super.onPlayWindowModeChange(playWindowMode, recyclerView)
        playWindowMode?.let {
            this.playWindowMode = it
            // Only re-lays out if already inflated, because touching the lazy views here would
            // inflate the stub just for a mode change.
            inflateView?.let {
                updateViewConfig(this.playWindowMode)
            }
        }
    }

    private var countDownTimer: CountDownTimer? = null
    /**
     * Duration is in seconds. Multiplying by 1000L does the math in Long, so 30 becomes 30000 ms
     * with ticks every second.
     */
    private fun startCountDownTimer(duration: Int) {
        sleepMode = SleepMode.WAITING_SLEEP
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(duration* 1000L, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                val secondsRemaining = millisUntilFinished / 1000
                // Integer division yields 0 in the last partial second, so the text keeps its
                // previous count rather than showing 0.
                if (secondsRemaining > 0){
                    tvSleepMode.setText(String.format(context.getString(R.string.Video_Enter_Sleep_Mode_In_Seconds), secondsRemaining))
                }
                setBackgroundResource(R.drawable.shape_player_pre_sleep_bg)
            }

            override fun onFinish() {
                // Countdown over: the state becomes SLEEPING and the player is told to enter sleep
                // mode for this window.
                sleepMode = SleepMode.SLEEPING
                setBackgroundResource(SMBPlayUtil.getAbnormalStatusBackgroundImg())
                playerAbility.enterSleepMode(playerWindowInfo.winIndex)
                tvSleepMode.text = context.getString(R.string.click_text_wake_up_device)
                ivSleepMode.visibility = VISIBLE
                if (playWindowMode.mode == 4){
                    changeViewSize(lastScale)
                }else{
                    updateViewConfig(playWindowMode)
                }
                
            }
        }.start()
        // Lays out right away so the countdown text and continue button appear before the first
        // tick.
        if (playWindowMode.mode == 4){
            changeViewSize(lastScale)
        }else{
            updateViewConfig(playWindowMode)
        }
    }

    /**
     * Compact grids get a 24dp icon and 12sp text and show only the icon while sleeping. Other
     * mode 2 or 3 layouts get a 48dp icon and 14sp text. Mode 4 is left to changeViewSize, and any
     * other mode uses scale 1.0.
     */
    private fun updateViewConfig(playWindowMode: PlayWindowMode) {
        this.playWindowMode = playWindowMode
        // && binds tighter than ||, so this reads (mode 2 with span 2) or (mode 3 with span 4).
        if (playWindowMode.mode == 2 && playWindowMode.spanCount == 2
            || playWindowMode.mode == 3 && playWindowMode.spanCount == 4) {
            if (sleepMode == SleepMode.WAITING_SLEEP){
                tvSleepMode.visibility = VISIBLE
                tvContinuePlay.visibility = VISIBLE
                ivSleepMode.visibility = GONE
            }else if (sleepMode == SleepMode.SLEEPING){
                ivSleepMode.visibility = VISIBLE
                tvSleepMode.visibility = GONE
                tvContinuePlay.visibility = GONE
            }else{
                tvSleepMode.visibility = GONE
                tvContinuePlay.visibility = GONE
            }
            tvSleepMode.setTextSize(TypedValue.COMPLEX_UNIT_SP,12.0f)

            ivSleepMode.layoutParams?.let {
                it.width = context.resources.getDimensionPixelSize(R.dimen.dp_24)
                it.height = context.resources.getDimensionPixelSize(R.dimen.dp_24)
            }

        } else if (playWindowMode.mode == 2 || playWindowMode.mode == 3){
            ivSleepMode.visibility = VISIBLE
            if (sleepMode == SleepMode.WAITING_SLEEP){
                tvSleepMode.visibility = VISIBLE
                tvContinuePlay.visibility = VISIBLE
            }else if (sleepMode == SleepMode.SLEEPING){
                tvSleepMode.visibility = VISIBLE
                tvContinuePlay.visibility = GONE
            }else{
                tvSleepMode.visibility = GONE
                tvContinuePlay.visibility = GONE
            }
            ivSleepMode.layoutParams?.let {
                it.width = context.resources.getDimensionPixelSize(R.dimen.dp_48)
                it.height = context.resources.getDimensionPixelSize(R.dimen.dp_48)
            }
            tvSleepMode.setTextSize(TypedValue.COMPLEX_UNIT_SP,14.0f)
        }else if (playWindowMode.mode == 4){
            // sizing in this mode follows the scale via changeViewSize
        }else{

            changeViewSize(1.0f)
        }
    }

    /**
     * The icon is 48dp times the scale. At 0.5 it is 24dp, and both texts drop to 7sp. Above 0.9
     * the sleep text stays at 14sp.
     */
    private fun changeViewSize(scale:Float){
        ivSleepMode.layoutParams?.let {
            it.width = (context.resources.getDimensionPixelSize(R.dimen.dp_48) * scale).toInt()
            it.height = (context.resources.getDimensionPixelSize(R.dimen.dp_48) * scale).toInt()
        }

        if (scale > 0.9f){
            tvSleepMode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
        }else{
            tvSleepMode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f * scale)
            tvContinuePlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f * scale)
        }
        if (sleepMode == SleepMode.WAITING_SLEEP){
            // At small scales the waiting state drops the icon to leave room for the countdown
            // text and button.
            ivSleepMode.visibility = if (scale > 0.9f) VISIBLE else GONE
            tvContinuePlay.visibility = VISIBLE
            tvSleepMode.visibility = VISIBLE
            (tvContinuePlay.layoutParams as? LinearLayout.LayoutParams)?.let {
                // The button's top margin scales with the cell and is applied only when the params
                // are LinearLayout params.
                it.topMargin = (it.dimen2px(R.dimen.dp_8) * scale).toInt()
            }
        }else if (sleepMode == SleepMode.SLEEPING) {
            ivSleepMode.visibility = VISIBLE
            // At small scales the sleeping state shows only the icon.
            tvSleepMode.visibility = if (scale > 0.9f) VISIBLE else GONE
            tvContinuePlay.visibility = GONE
        }else{
            tvContinuePlay.visibility = GONE
            tvSleepMode.visibility = GONE
        }
    }

    override fun onRequestPlay(winIndex: Int, subWinIndex: Int) {
        super.onRequestPlay(winIndex, subWinIndex)
        // A new play request on this window clears the overlay.
        if (checkWinIndexHit(winIndex,subWinIndex)){
            hide()
        }
    }

    override fun show() {
        super.show()
        // The first show reads parentView, which inflates the stub if it has not been inflated
        // yet.
        parentView.visibility = VISIBLE
    }

    override fun onScaleChange(
        scale: Float,
        mode: Int,
        notifyRV: Boolean,
        isLinkageMonitor: Boolean
    ) {
        super.onScaleChange(scale, mode, notifyRV, isLinkageMonitor)
        // Resizes only in mode 4. With isLinkageMonitor set, changeViewSize can inflate the stub
        // through the lazy views.
        if (playWindowMode.mode == 4 && (inflateView != null || isLinkageMonitor)){
            changeViewSize(scale)
        }
    }

    enum class SleepMode {
        NONE,
        WAITING_SLEEP,
        SLEEPING
    }

    companion object{
        /**
         * Key returned by getKey to identify this custom view.
         */
        const val CUSTOM_VIEW_SLEEP_MODE = "player_sleep_mode"
    }
}
