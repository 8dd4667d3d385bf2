/*
 * Manages the status overlays drawn over each play cell: offline, privacy, key error, sleep,
 * will-sleep, rewake, timeout, play-over, pause and a channel detail panel. Each overlay is a view
 * registered with the PlayManagerProxy under a string key for a cell index, and the show and hide
 * methods add, remove, show or hide those keyed views. When the listener's play info reports a
 * multi-device stream, device-level statuses are also mirrored onto the cell's SubCustomBaseView
 * at sub index 1. init must run first, because the show and update methods do nothing while the
 * proxy is null. Countdown overlays keep one CountDownTimer per cell, so a repeated show cancels
 * that cell's earlier countdown.
 */
package com.galtedex.player.utils

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.CellWindowMode
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView
import com.chad.library.adapter.base2.util.showByFlag
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.PlayModel
import com.galtedex.player.R
import com.galtedex.player.bean.CustomViewConfig
import com.galtedex.player.bean.CustomViewPlaying
import com.galtedex.player.ui.view.MainCustomBaseView
import com.galtedex.player.ui.view.SubCustomBaseView

/**
 * Normally reached through get(), so the proxy, listeners and timer maps set on it are shared by
 * every caller that uses that instance.
 */
class PlayStatusViewUtil {

    /**
     * Set by init and cleared by unInitialize; every show and update path checks it before
     * touching any view.
     */
    private var playManagerProxy: PlayManagerProxy? = null
    /**
     * Used to inflate every overlay layout and to read tip strings; unInitialize leaves it set.
     */
    private var context: Context? = null

    /**
     * Supplies the play info read on almost every call (multiFlag, subIndex, isRecording, channel
     * names) and receives the status strings raised by clicks and finished countdowns.
     */
    private var playStatusViewListener: PlayStatusViewListener? = null
    /**
     * Will-sleep countdowns keyed by cell index; a cell's entry is set to null, not removed, after
     * a hide or a play-button press, so a present key can still hold no timer.
     */
    private val mapTimer = mutableMapOf<Int, CountDownTimer?>()
    /**
     * Rewake countdowns keyed by cell index; entries are removed and cancelled together, so a cell
     * holds at most one running rewake timer.
     */
    private val mapRewakeTimer = mutableMapOf<Int, CountDownTimer>()
    /**
     * 设备级状态，多路设备时同时显示在子窗口
     */
    val deviceLevelStatus = arrayListOf("OFFLINE", "PRIVACY", "KEYERROR", "PAUSED", "SLEEP")
    /**
     * Decides whether a show method also mirrors the status onto the multi-device sub view, and
     * lets hideSubCustomViewWithoutDetail reset that status even when the sub index is not 1; for
     * example "SLEEP" is listed and "REWAKE" is not.
     */
    private fun isDeviceLevelStatus(status: String): Boolean {
        return deviceLevelStatus.contains(status)
    }

    /**
     * getPlayInfo is queried again on each check rather than cached, so the multi-device and
     * recording decisions always follow the listener's current play info.
     */
    interface PlayStatusViewListener {
        /**
         * A null result makes isMultiDevice false and treats recording as off, so only the main
         * cell views are touched.
         */
        fun getPlayInfo(): PlayInfoBean?

        fun onPlayStatusViewEvent(winIndex: Int, status: String)
    }

    var pwdChangeViewListener: PwdChangeViewListener? = null

    interface PwdChangeViewListener{
        fun onPwdChangeEvent(deviceId:String,pwd:String)
    }

    /**
     * Leaves pwdChangeViewListener as it was; use the four-argument overload to set it as well.
     */
    fun init(
        playManagerProxy: PlayManagerProxy?,
        context: Context,
        playStatusViewListener: PlayStatusViewListener?
    ) {
        this.playManagerProxy = playManagerProxy
        this.context = context
        this.playStatusViewListener = playStatusViewListener
    }


    /**
     * Same as the three-argument init, but also replaces pwdChangeViewListener, including with
     * null.
     */
    fun init(
        playManagerProxy: PlayManagerProxy?,
        context: Context,
        playStatusViewListener: PlayStatusViewListener?,
        pwdChangeViewListener:PwdChangeViewListener?
    ) {
        this.playManagerProxy = playManagerProxy
        this.context = context
        this.playStatusViewListener = playStatusViewListener
        this.pwdChangeViewListener = pwdChangeViewListener
    }

    /**
     * 设备黑屏流程回到之前状态
     */
    fun closeSleepStatusView(winIndex: Int) {
        // Hides the sleep overlay and then the will-sleep overlay; the will-sleep hide also
        // cancels that cell's countdown, and the time argument 0 is ignored on the hide path.
        showDeviceSleepView(winIndex, View.GONE)
        showDeviceWillSleepView(winIndex, View.GONE, 0)
    }

    /**
     * VISIBLE builds a config with icon, text, background and the cell's current window mode,
     * replaces any existing "OFFLINE" view through addCellCustomViewCompat and mirrors it to the
     * sub view in multi-device mode. Any other visibility value hides the main view if present and
     * resets the sub view only if it still shows "OFFLINE".
     */
    fun showOfflineView(winIndex: Int, visibility: Int) {
        if (playManagerProxy == null || context == null) return
        if (visibility == View.VISIBLE) {
            val config =
                CustomViewConfig(keyForSubWindow = "OFFLINE").apply {
                    iconId = R.mipmap.ic_play_offline
                    textId = R.string.play_status_offline
                    background = R.mipmap.ic_play_offline_bg
                    mode = playManagerProxy?.getCurCellWindowMode(winIndex)
                }
            addCellCustomViewCompat(
                winIndex,
                "OFFLINE",
                MainCustomBaseView.generate(context, playManagerProxy, config)
            )
            if (isDeviceLevelStatus("OFFLINE")) {
                showSubCustomView(winIndex, 1, "OFFLINE", config)
            }
        } else {
            // Hidden rather than removed, so the view stays registered; the next show removes it
            // and adds a new one.
            if (playManagerProxy?.getCustomView(MAIN_WINDOW_INDEX,
                    winIndex,
                    "OFFLINE") != null
            ) {
                playManagerProxy?.hideCustomView(MAIN_WINDOW_INDEX,
                    winIndex,
                    "OFFLINE")
            }
            hideSubCustomViewWithoutDetail(winIndex, "OFFLINE")
        }
    }


    /**
     * Shows only a background image, with no icon, text or click handling, under the key
     * "PLAY_DEFALUT".
     */
    fun showDefaultView(winIndex: Int, visibility: Int) {
        if (playManagerProxy == null || context == null) return
        if (visibility == View.VISIBLE) {
            val config =
                CustomViewConfig(keyForSubWindow = "PLAY_DEFALUT").apply {
                    background = R.mipmap.default_loading_image
                    mode = playManagerProxy?.getCurCellWindowMode(winIndex)
                }
            addCellCustomViewCompat(
                winIndex,
                "PLAY_DEFALUT",
                MainCustomBaseView.generate(context, playManagerProxy, config)
            )
            if (isDeviceLevelStatus("PLAY_DEFALUT"))
                showSubCustomView(winIndex, 1, "PLAY_DEFALUT", config)
        } else {
            if (playManagerProxy?.getCustomView(MAIN_WINDOW_INDEX,
                    winIndex,
                    "PLAY_DEFALUT") != null
            ) {
                playManagerProxy?.hideCustomView(MAIN_WINDOW_INDEX,
                    winIndex,
                    "PLAY_DEFALUT")
            }
            hideSubCustomViewWithoutDetail(winIndex, "PLAY_DEFALUT")
        }
    }

    /**
     * Tapping the privacy overlay reports "PRIVACY" with the cell index to the listener.
     */
    fun showPrivacyView(winIndex: Int, visibility: Int) {
        if (playManagerProxy == null || context == null) return
        if (visibility == View.VISIBLE) {
            val config =
                CustomViewConfig(keyForSubWindow = "PRIVACY").apply {
                    iconId = R.mipmap.ic_play_privacy
                    textId = R.string.play_status_privacy
                    background = R.mipmap.ic_play_privacy_bg
                    clickListener = View.OnClickListener {
                        playStatusViewListener?.onPlayStatusViewEvent(winIndex,
                            "PRIVACY")
                    }
                    mode = playManagerProxy?.getCurCellWindowMode(winIndex)
                }
            addCellCustomViewCompat(
                winIndex,
                "PRIVACY",
                MainCustomBaseView.generate(context, playManagerProxy, config)
            )
            if (isDeviceLevelStatus("PRIVACY")) {
                showSubCustomView(winIndex, 1, "PRIVACY", config)
            }
        } else {
            if (playManagerProxy?.getCustomView(MAIN_WINDOW_INDEX,
                    winIndex,
                    "PRIVACY") != null
            ) {
                playManagerProxy?.hideCustomView(MAIN_WINDOW_INDEX,
                    winIndex,
                    "PRIVACY")
            }
            hideSubCustomViewWithoutDetail(winIndex, "PRIVACY")
        }
    }

    /**
     * Tapping reports "KEYERROR", the same value as ON_CLICK_VERIFY, so the listener can ask for
     * the key again.
     */
    fun showKeyErrorView(winIndex: Int, visibility: Int) {
        if (playManagerProxy == null || context == null) return
        if (visibility == View.VISIBLE) {
            val config =
                CustomViewConfig(keyForSubWindow = "KEYERROR").apply {
                    iconId = R.mipmap.ic_play_keyerror

                    textId = R.string.play_status_keyerror

                    background = R.mipmap.ic_play_keyerror_bg

                    clickListener = View.OnClickListener {
                        playStatusViewListener?.onPlayStatusViewEvent(winIndex,
                            "KEYERROR")
                    }

                    mode = playManagerProxy?.getCurCellWindowMode(winIndex)
                }
            addCellCustomViewCompat(
                winIndex,
                "KEYERROR",
                MainCustomBaseView.generate(context, playManagerProxy, config)
            )
            if (isDeviceLevelStatus("KEYERROR"))
                showSubCustomView(winIndex, 1, "KEYERROR", config)
        } else {
            if (playManagerProxy?.getCustomView(MAIN_WINDOW_INDEX,
                    winIndex,
                    "KEYERROR") != null
            ) {
                playManagerProxy?.hideCustomView(MAIN_WINDOW_INDEX,
                    winIndex,
                    "KEYERROR")
            }
            hideSubCustomViewWithoutDetail(winIndex, "KEYERROR")
        }
    }

    /**
     * Tapping the sleep overlay reports "WILLWAKE" (ON_CLICK_WAKEUP), not "SLEEP", so the listener
     * can start waking the device.
     */
    fun showDeviceSleepView(winIndex: Int, visibility: Int) {
        if (playManagerProxy == null || context == null) return
        if (visibility == View.VISIBLE) {
            val config =
                CustomViewConfig(keyForSubWindow = "SLEEP").apply {
                    iconId = R.mipmap.ic_play_sleep

                    textId = R.string.play_status_sleep

                    background = R.mipmap.ic_play_window_bg

                    clickListener = View.OnClickListener {
                        playStatusViewListener?.onPlayStatusViewEvent(winIndex,
                            "WILLWAKE")
                    }

                    mode = playManagerProxy?.getCurCellWindowMode(winIndex)
                }
            val view = MainCustomBaseView.generate(context, playManagerProxy, config)
            addCellCustomViewCompat(winIndex,
                "SLEEP",
                view)
            // Raised within its parent after the add, so it sits above views added earlier to the
            // same parent.
            view.bringToFront()
            if (isDeviceLevelStatus("SLEEP"))
                showSubCustomView(winIndex, 1, "SLEEP", config)
        } else {
            if (playManagerProxy?.getCustomView(MAIN_WINDOW_INDEX,
                    winIndex,
                    "SLEEP") != null
            ) {
                playManagerProxy?.hideCustomView(MAIN_WINDOW_INDEX,
                    winIndex,
                    "SLEEP")
            }
            hideSubCustomViewWithoutDetail(winIndex, "SLEEP")
        }
    }

    /**
     * 兼容多路单窗口播放机制
     * @param winIndex
     * @param customViewKey
     * @param customView
     */
    private fun addCellCustomViewCompat(
        winIndex: Int,
        customViewKey: String,
        customView: CustomBaseView
    ) {
        // Nothing is registered without a proxy; callers have already checked it, but this method
        // relies on it too.
        playManagerProxy ?: return

        //处理重复添加，直接Add导致两个叠加
        if (playManagerProxy?.getCustomView(MAIN_WINDOW_INDEX,
                winIndex,
                customViewKey) != null
        ) {
            // Removing first means a key maps to exactly one view per cell, and a new show
            // replaces the old view instead of stacking on it.
            playManagerProxy?.removeCustomView(MAIN_WINDOW_INDEX, winIndex, customViewKey)
        }

        playManagerProxy?.addCustomView(MAIN_WINDOW_INDEX,
            winIndex,
            customView,
            customViewKey)


        //详情视图重新添加，保持在最上层
        playManagerProxy?.getCustomView(MAIN_WINDOW_INDEX,
            winIndex,
            MULTI_CHANNEL_DETAIL)?.let {
            // The same detail instance is removed and added again, so its bitrate, channel name
            // and record time text survive while it moves after the new status view.
            playManagerProxy?.removeCustomView(MAIN_WINDOW_INDEX, winIndex, MULTI_CHANNEL_DETAIL)
            playManagerProxy?.addCustomView(MAIN_WINDOW_INDEX,
                winIndex,
                it,
                MULTI_CHANNEL_DETAIL)
        }

    }


    /**
     * Shows a rewake countdown starting from playInfoBean.willWakeTime seconds, or from 5 when no
     * bean is given, and hides itself when the count ends.
     */
    fun showDeviceRewakeView(winIndex: Int, visibility: Int, playInfoBean: PlayInfoBean? = null) {
        if (playManagerProxy == null || context == null) return
        if (visibility == View.VISIBLE) {
            // A fresh wrapper view is built on each show; the compat add replaces any earlier
            // "REWAKE" view for this cell.
            val view = CustomBaseView(context)
            val deviceAwake =
                LayoutInflater.from(context).inflate(R.layout.play_device_rewake, view as ViewGroup, false)

            view.addView(deviceAwake)
            addCellCustomViewCompat(winIndex, "REWAKE", view)
            view.bringToFront()


            val tipStr = context?.getString(R.string.play_status_rewake)
            // CountDownTimer delivers its callbacks on the looper of the thread that creates it,
            // so posting to the main looper keeps the TextView updates on the UI thread; the null
            // check skips the work if unInitialize ran before the post executed.
            Handler(Looper.getMainLooper()).post {
                if (playManagerProxy == null) return@post
                // Cancels and drops any countdown already running for this cell, so two timers
                // never write into the same overlay.
                mapRewakeTimer.remove(winIndex)?.cancel()
                val rewakeView = deviceAwake.findViewById<TextView>(R.id.tv_rewake)
                val time = playInfoBean?.willWakeTime ?: 5

                // For time 5 this runs 5000 ms with a tick every 1000 ms.
                mapRewakeTimer[winIndex] = object : CountDownTimer((time * 1000).toLong(), 1000L) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Writes the remaining whole seconds back into the bean: with 3200 ms left
                        // it stores 3, so a later show with the same bean restarts from 3 s.
                        playInfoBean?.willWakeTime = (millisUntilFinished / 1000).toInt()

                        // With 3200 ms left the text reads as the tip string followed by "(3s)";
                        // integer division drops the fraction.
                        if (millisUntilFinished > 0) rewakeView.text =
                            StringBuilder(tipStr ?: "").append("(")
                                .append(millisUntilFinished / 1000)
                                .append("s)")
                    }

                    // When the count ends the overlay is hidden and the bean's value is reset to
                    // 5, so the next countdown starts from full length.
                    override fun onFinish() {
                        if (playManagerProxy?.getCustomView(MAIN_WINDOW_INDEX,
                                winIndex,
                                "REWAKE") != null
                        ) {
                            playManagerProxy?.hideCustomView(MAIN_WINDOW_INDEX,
                                winIndex,
                                "REWAKE")
                        }
                        playInfoBean?.willWakeTime = 5
                    }
                }.start()

            }

        } else {
            // Cancelling before hiding keeps a running countdown from later calling onFinish on a
            // view that was already hidden.
            mapRewakeTimer.remove(winIndex)?.cancel()
            if (playManagerProxy?.getCustomView(MAIN_WINDOW_INDEX,
                    winIndex,
                    "REWAKE") != null
            ) {
                playManagerProxy?.hideCustomView(MAIN_WINDOW_INDEX,
                    winIndex,
                    "REWAKE")
            }
        }
    }

    /**
     * Shows a will-sleep countdown of time seconds with a play button; at the end the overlay
     * hides and "WILLSLEEP" is reported. A time of 0 finishes at once, which hides the view and
     * reports "WILLSLEEP" right away.
     */
    fun showDeviceWillSleepView(winIndex: Int, visibility: Int, time: Int) {
        if (playManagerProxy == null || context == null) return
        if (visibility == View.VISIBLE) {

            val view = CustomBaseView(context)
            val deviceAwake =
                LayoutInflater.from(context).inflate(R.layout.play_device_will_sleep, view as ViewGroup, false)

            view.addView(deviceAwake)
            addCellCustomViewCompat(winIndex, "WILLSLEEP", view)
            view.bringToFront()
            val tipStr = context?.getString(R.string.play_status_will_sleep)

            Handler(Looper.getMainLooper()).post {
                if (playManagerProxy == null) return@post
                val willSleepView = deviceAwake.findViewById<TextView>(R.id.tv_will_sleep)
                // The play button lets the user stop the countdown before the device goes to
                // sleep.
                val btPlayBtn = deviceAwake.findViewById<Button>(R.id.bt_play) as Button
                // Any countdown left from an earlier show for this cell is cancelled so its
                // onFinish cannot report "WILLSLEEP" for the old view.
                val temTimer = mapTimer[winIndex]
                if (temTimer != null) {
                    temTimer.cancel()
                }
                // For time 10 this is 10000 ms with a tick each second, and the text shows the
                // seconds left.
                val timer = object : CountDownTimer(time * 1000L, 1000L) {
                    override fun onTick(millisUntilFinished: Long) {
                        if (millisUntilFinished > 0) willSleepView.text =
                            StringBuilder(tipStr ?: "").append("(")
                                .append(millisUntilFinished / 1000).append("s)")
                    }

                    // Hides the overlay and reports "WILLSLEEP" so the listener can move the cell
                    // to the sleep state.
                    override fun onFinish() {
                        if (playManagerProxy?.getCustomView(MAIN_WINDOW_INDEX,
                                winIndex,
                                "WILLSLEEP") != null
                        ) {
                            playManagerProxy?.hideCustomView(MAIN_WINDOW_INDEX,
                                winIndex,
                                "WILLSLEEP")
                        }

                        if (playStatusViewListener != null) {
                            playStatusViewListener?.onPlayStatusViewEvent(winIndex,
                                "WILLSLEEP")
                        }
                    }
                }.start()
                // Stored so that the hide path or the next show for this cell can cancel it.
                mapTimer[winIndex] = timer

                // Cancels the countdown, clears the cell's slot and reports "REWAKE"; the overlay
                // itself stays until a hide call removes it.
                btPlayBtn.setOnClickListener {
                    timer.cancel()
                    mapTimer[winIndex] = null
                    playStatusViewListener?.onPlayStatusViewEvent(winIndex,
                        "REWAKE")
                }

            }

        } else {

            // 取消倒计时并隐藏即将休眠视图
            val temTimer = mapTimer[winIndex]
            // Cancelled first so the timer's onFinish cannot fire after the overlay is hidden and
            // report "WILLSLEEP".
            if (temTimer != null) {
                temTimer.cancel()
            }
            // The slot is set to null rather than removed, which the show path tolerates because
            // it only cancels non-null entries.
            mapTimer[winIndex] = null

            if (playManagerProxy?.getCustomView(MAIN_WINDOW_INDEX,
                    winIndex,
                    "WILLSLEEP") != null
            ) {
                playManagerProxy?.hideCustomView(MAIN_WINDOW_INDEX,
                    winIndex,
                    "WILLSLEEP")
            }
        }
    }

    //FAIL_OR_TIMEOUT
    fun showPlayTimeOutView(
        winIndex: Int,
        subIndex: Int,
        visibility: Int,
        listener: View.OnClickListener
    ) {
        // subIndex 0 places the retry overlay on the main cell view; subIndex 1 sends it to the
        // sub view, which only happens in multi-device mode; any other value shows nothing. A
        // non-VISIBLE call only logs, so callers remove this overlay through hideCustomView.
        if (playManagerProxy == null || context == null) return
        if (visibility == View.VISIBLE) {
            val config =
                CustomViewConfig(keyForSubWindow = "FAIL_OR_TIMEOUT").apply {
                    iconId = R.drawable.btn_refresh_selector
                    background = R.mipmap.ic_play_no_record
                    textId = R.string.tip_fail_retry
                    clickListener = listener
                    mode = playManagerProxy?.getCurCellWindowMode(winIndex)
                }
            val view = MainCustomBaseView.generate(context, playManagerProxy, config)

            when (subIndex) {
                0 -> {
                    addCellCustomViewCompat(winIndex,
                        "FAIL_OR_TIMEOUT",
                        view)
                }

                1 -> {
                    showSubCustomView(winIndex,
                        1,
                        "FAIL_OR_TIMEOUT",
                        config)
                }

            }

        } else {
            DHTraceLogger.debug(msg = "PlayStatusViewUtil showPlayTimeOutView else")
        }
    }


    /**
     * Works on the currently selected window, not on a passed cell index, and builds or updates
     * the MULTI_CHANNEL_DETAIL panel from the given bitrates and the listener's play info.
     */
    fun showDeviceDetail(
        subIndex: Int,
        mainBitrate: String,
        subBitrate: String,
        show: Boolean,
        cellWindowMode: CellWindowMode = CellWindowMode.Normal
    ) {
        playManagerProxy ?: return
        val playInfo = playStatusViewListener?.getPlayInfo()
        val col = playManagerProxy?.getSelectedWindowIndex() ?: MAIN_WINDOW_INDEX
        val isMulti = isMultiDevice()
        // Channel name and main bitrate appear only for a multi-device stream shown in TopBottom
        // mode.
        val isShowAllChannName =
            isMulti && show && cellWindowMode == CellWindowMode.TopBottom
        // With show and recording on, Normal mode gives isShowRecordTime true and
        // isMainActivityVisibility false, while ReversePicInPic gives the reverse; the record time
        // shows either on the main panel or on the sub view, never both.
        val isShowRecordTime =
            show && playInfo?.isRecording == true && (cellWindowMode != CellWindowMode.ReversePicInPic)
        val isMainActivityVisibility =
            show && playInfo?.isRecording == true && cellWindowMode == CellWindowMode.ReversePicInPic

        if (show) {
            //处理重复添加，直接Add导致两个叠加
            var tempCustomView: View? = playManagerProxy?.getCustomView(MAIN_WINDOW_INDEX,
                col,
                MULTI_CHANNEL_DETAIL)
            if (tempCustomView != null) {
                DHTraceLogger.info("CustomViewParent",
                    "parent is null: ${tempCustomView.parent == null}")
            }
            // A registered view with no parent is detached from the layout, so it is dropped and a
            // new detail view is built and registered in its place.
            if (tempCustomView != null && tempCustomView.parent != null) {
                playManagerProxy?.showCustomView(MAIN_WINDOW_INDEX, col, MULTI_CHANNEL_DETAIL)
            } else {
                playManagerProxy?.removeCustomView(MAIN_WINDOW_INDEX, col, MULTI_CHANNEL_DETAIL)
                tempCustomView = generateDetailView()
                playManagerProxy?.addCustomView(MAIN_WINDOW_INDEX,
                    col,
                    tempCustomView,
                    MULTI_CHANNEL_DETAIL)
            }


            val channelName = tempCustomView.findViewById<TextView>(R.id.tv_channel_name)
            channelName.visibility = if (!isShowAllChannName) View.GONE else View.VISIBLE
            channelName.text = playInfo?.channelName ?: ""
            val mainBitrateView = tempCustomView.findViewById<TextView>(R.id.tv_bitrate)
            mainBitrateView.visibility = if (isShowAllChannName) View.VISIBLE else View.GONE
            // An empty bitrate string is shown as "0KB/s".
            mainBitrateView.text = if (mainBitrate.isEmpty()) ZERO_BITRATE else mainBitrate

            val mRecordTimeTxt =
                tempCustomView.findViewById<View>(R.id.play_module_record_time_txt)
            mRecordTimeTxt.visibility = if (isShowRecordTime) View.VISIBLE else View.GONE
            //show subCustomViewDetail
            if (isMultiDevice() && subIndex == SUB_WINDOW_INDEX) {
                // The sub view is fetched or created, given the second channel's name, the sub
                // bitrate and the record-time flag, and then shown.
                context?.apply {
                    val subCustomView = checkSubCustomView(this, col,
                        subIndex,
                        MULTI_CHANNEL_DETAIL)
                    subCustomView.showChannelName(playInfo?.secondChannel?.channelName
                        ?: "",
                        isShowAllChannName)
                    subCustomView.showBitrate(if (subBitrate.isEmpty()) ZERO_BITRATE else subBitrate,
                        isShowAllChannName)
                    subCustomView.setPlayRecordTime(isMainActivityVisibility)
                    playManagerProxy?.showCustomView(col, subIndex)
                }
            }

        } else {
            // Hiding keeps the detail panel registered, so the next show can reuse it while it
            // still has a parent.
            playManagerProxy?.hideCustomView(MAIN_WINDOW_INDEX, col, MULTI_CHANNEL_DETAIL)

            // On the sub view only the three detail texts are hidden, not the whole view, because
            // the same sub view may still be showing a device status.
            if (isMultiDevice() && subIndex == SUB_WINDOW_INDEX) {
                val subCustomView =
                    playManagerProxy?.getCustomView(col, subIndex)
                subCustomView?.findViewById<TextView>(R.id.tv_bitrate)?.visibility = View.GONE
                subCustomView?.findViewById<TextView>(R.id.tv_channel_name)?.visibility = View.GONE
                subCustomView?.findViewById<TextView>(R.id.play_module_record_time_txt)?.visibility =
                    View.GONE
            }
        }
    }

    /**
     * Always targets the currently selected window; "PAUSED" is a device-level status, so it is
     * mirrored onto the sub view in multi-device mode.
     */
    fun showPlayView(clickListener: View.OnClickListener) {
        if (playManagerProxy == null) return
        val config = CustomViewConfig(keyForSubWindow = "PAUSED").apply {
            iconId = R.drawable.play_refresh_selector
            this.clickListener = clickListener
        }

        val col = playManagerProxy?.getSelectedWindowIndex() ?: MAIN_WINDOW_INDEX
        addCellCustomViewCompat(col,
            "PAUSED",
            MainCustomBaseView.generate(context, playManagerProxy, config))
        if (isDeviceLevelStatus("PAUSED"))
            showSubCustomView(col, 1, "PAUSED", config)
    }

    /**
     * The default index is worked out on each call from the currently selected window.
     */
    fun updateDeviceDetail(
        index: Int = playManagerProxy?.getSelectedWindowIndex() ?: MAIN_WINDOW_INDEX,
        subIndex: Int,
        speed: String
    ) {
        if (playManagerProxy == null) return
        val speedStr = if (speed.isEmpty()) ZERO_BITRATE else speed
        // subIndex 0 updates the main detail panel only if it already exists, since this method
        // never creates one; 1 updates the sub view in multi-device mode; other values are
        // ignored.
        when (subIndex) {
            MAIN_WINDOW_INDEX -> {
                if (playManagerProxy?.getCustomView(MAIN_WINDOW_INDEX,
                        index,
                        MULTI_CHANNEL_DETAIL) != null
                ) {
                    val speedView =
                        playManagerProxy?.getCustomView(MAIN_WINDOW_INDEX,
                            index,
                            MULTI_CHANNEL_DETAIL)
                            ?.findViewById<TextView>(R.id.tv_bitrate)
                    speedView?.text = speedStr
                }
            }

            1 -> {
                if (isMultiDevice()) {
                    playManagerProxy?.getCustomView(index, 1)
                        ?.findViewById<TextView>(R.id.tv_bitrate)?.text = speedStr
                }
            }

        }
    }

    /**
     * Unlike updateDeviceDetail, this rebuilds the detail panel when it is missing, so a record
     * time update always has a view to write into.
     */
    fun updateRecordTime(
        index: Int = playManagerProxy?.getSelectedWindowIndex() ?: MAIN_WINDOW_INDEX,
        time: String = "00:00"
    ) {

        if (playManagerProxy != null) {
            var tempCustomView: View? = playManagerProxy?.getCustomView(MAIN_WINDOW_INDEX,
                index,
                MULTI_CHANNEL_DETAIL)
            if (tempCustomView == null) {
                val mode = playManagerProxy?.getCurCellWindowMode(index) ?: CellWindowMode.Normal
                DHTraceLogger.debug("PlayStatusViewUtil",
                    "updateRecordTime add MULTI_CHANNEL_DETAIL view again，$index")
                // A rebuilt panel shows its record time in every window mode except
                // ReversePicInPic.
                val isMainActivityVisibility = mode != CellWindowMode.ReversePicInPic

                tempCustomView = generateDetailView()
                playManagerProxy?.addCustomView(MAIN_WINDOW_INDEX,
                    index,
                    tempCustomView,
                    MULTI_CHANNEL_DETAIL)

                val mRecordTimeTxt =
                    tempCustomView.findViewById<View>(R.id.play_module_record_time_txt)
                mRecordTimeTxt.visibility =
                    if (isMainActivityVisibility) View.VISIBLE else View.GONE
            }

            // The time text is set whether the panel was found or just rebuilt; an existing panel
            // keeps its current visibility.
            tempCustomView.findViewById<TextView>(R.id.play_module_record_time_txt)?.text =
                time
            // In multi-device mode the same time is copied to the sub view's record time text.
            if (isMultiDevice()) {
                playManagerProxy?.getCustomView(index, 1)
                    ?.findViewById<TextView>(R.id.play_module_record_time_txt)?.text = time
            }
        }
    }

    /**
     * Sets the record-time visibility on the main detail panel and on the sub view in opposite
     * ways by window mode. With recording on, ReversePicInPic hides it on the main panel and shows
     * it on the sub view, while any other mode does the reverse; with recording off both are
     * hidden.
     */
    fun updateRecordVisibility(winIndex: Int, isRecordVisibility: Boolean = false,
                               cellWindowMode: CellWindowMode = CellWindowMode.Normal) {
        DHTraceLogger.debug("updateRecordVisibility", "下标->$winIndex  $isRecordVisibility  ${cellWindowMode}")

        if (playManagerProxy != null) {
            val tempCustomView = playManagerProxy?.getCustomView(MAIN_WINDOW_INDEX,
                winIndex,
                MULTI_CHANNEL_DETAIL)
            DHTraceLogger.debug("updateRecordVisibility", tempCustomView.toString())
            tempCustomView?.findViewById<TextView>(R.id.play_module_record_time_txt)?.apply {
                if (isRecordVisibility) {
                    when (cellWindowMode) {
                        CellWindowMode.ReversePicInPic -> visibility = View.GONE
                        else -> visibility = View.VISIBLE
                    }
                } else {
                    visibility = View.GONE
                }
            }

            if (isMultiDevice()) {
                playManagerProxy?.getCustomView(winIndex, 1)
                    ?.findViewById<TextView>(R.id.play_module_record_time_txt)?.apply {
                        if (isRecordVisibility) {
                            when (cellWindowMode) {
                                CellWindowMode.ReversePicInPic -> visibility = View.VISIBLE
                                else -> visibility = View.GONE
                            }
                        } else {
                            visibility = View.GONE
                        }

                    }
            }
        }
    }

    /**
     * Removes any replay view the eight-argument overload registered under SUB_WINDOW_INDEX, so
     * the two replay overlays never show together, and then adds this one through the compat path.
     * The hide path removes both.
     */
    fun showPlayOverView(
        winIndex: Int,
        subIndex: Int,
        visibility: Int,
        listener: View.OnClickListener
    ) {
        if (playManagerProxy == null || context == null) return
        if (visibility == View.VISIBLE) {
            val config =
                CustomViewConfig(keyForSubWindow = "PLAY_OVER").apply {
                    iconId = R.drawable.btn_replay_selector
                    textId = R.string.txt_replay
                    background = R.mipmap.bg_play_shadow_up
                    clickListener = listener
                }

            if (playManagerProxy?.getCustomView(SUB_WINDOW_INDEX,
                    winIndex,
                    "PLAY_OVER") != null
            ) {
                playManagerProxy?.removeCustomView(SUB_WINDOW_INDEX,
                    winIndex,
                    "PLAY_OVER")
            }

            addCellCustomViewCompat(winIndex,
                "PLAY_OVER",
                MainCustomBaseView.generate(context, playManagerProxy, config))


        } else {
            playManagerProxy?.removeCustomView(MAIN_WINDOW_INDEX, winIndex, "PLAY_OVER")
            if (playManagerProxy?.getCustomView(SUB_WINDOW_INDEX,
                    winIndex,
                    "PLAY_OVER") != null
            ) {
                playManagerProxy?.removeCustomView(SUB_WINDOW_INDEX,
                    winIndex,
                    "PLAY_OVER")
            }
        }
    }

    /**
     * Registers the replay overlay directly under SUB_WINDOW_INDEX, bypassing
     * addCellCustomViewCompat, so the detail panel is not moved above it. Previous and next are
     * switched off for LocalRecord and CloudRecord playback.
     */
    fun showPlayOverView(
        winIndex: Int,
        subIndex: Int,
        visibility: Int,
        playModel: PlayModel,
        listener: View.OnClickListener,
        prevListener: View.OnClickListener,
        nextListener: View.OnClickListener,
        onCustomViewClick: View.OnClickListener? = null
    ) {
        if (playManagerProxy == null || context == null) return
        if (visibility == View.VISIBLE) {
            if (playManagerProxy?.getCustomView(SUB_WINDOW_INDEX,
                    winIndex,
                    "PLAY_OVER") != null
            ) {
                playManagerProxy?.removeCustomView(SUB_WINDOW_INDEX,
                    winIndex,
                    "PLAY_OVER")
            }

            val view = CustomBaseView(context)
            val deviceAwake =
                LayoutInflater.from(context).inflate(R.layout.play_device_replay,
                    view as ViewGroup,
                    false)

            view.addView(deviceAwake)
            playManagerProxy?.addCustomView(SUB_WINDOW_INDEX,
                winIndex,
                view,
                "PLAY_OVER")


            // Taps on the overlay background go to onCustomViewClick; when it is null no action
            // runs.
            deviceAwake.setOnClickListener(onCustomViewClick)

            val play_previous = deviceAwake.findViewById<View>(R.id.play_previous)
            val play_next = deviceAwake.findViewById<View>(R.id.play_next)
            val replay_layout = deviceAwake.findViewById<View>(R.id.replay_layout)

            replay_layout.setOnClickListener(listener)
            play_previous.setOnClickListener(prevListener)
            play_next.setOnClickListener(nextListener)

            if (playModel == PlayModel.LocalRecord || playModel == PlayModel.CloudRecord) {
                play_previous.showByFlag(false)
                play_next.showByFlag(false)
            }

        } else {
            if (playManagerProxy?.getCustomView(SUB_WINDOW_INDEX,
                    winIndex,
                    "PLAY_OVER") != null
            ) {
                playManagerProxy?.removeCustomView(SUB_WINDOW_INDEX,
                    winIndex,
                    "PLAY_OVER")
            }
        }
    }

    /**
     * Clears only the proxy and the listener; the context, pwdChangeViewListener and any running
     * timers are left as they are, and the show methods do nothing until init runs again.
     */
    fun unInitialize() {
        playManagerProxy = null
        playStatusViewListener = null
    }


    /**
     * Builds a new wrapper holding the device detail layout; callers register it under
     * MULTI_CHANNEL_DETAIL.
     */
    private fun generateDetailView(): CustomBaseView {
        val detailView = CustomBaseView(context)
        val deviceDetail =
            LayoutInflater.from(context).inflate(R.layout.layout_device_detail, detailView as ViewGroup, false)

        detailView.addView(deviceDetail)
        return detailView
    }

    /**
     * Hides the main keyed view and resets the sub view when it still shows this key.
     */
    fun hideCustomView(winIndex: Int, key: String) {
        playManagerProxy?.hideCustomView(MAIN_WINDOW_INDEX, winIndex, key)
        hideSubCustomViewWithoutDetail(winIndex, key)
    }

    /**
     * Touches only one side: MAIN_WINDOW_INDEX hides the main keyed view, and any other value
     * resets the sub view's status.
     */
    fun hideCustomView(winIndex: Int, subWinIndex: Int, key: String) {
        if (subWinIndex == MAIN_WINDOW_INDEX) {
            playManagerProxy?.hideCustomView(MAIN_WINDOW_INDEX, winIndex, key)
        } else {
            hideSubCustomViewWithoutDetail(winIndex, key)
        }
    }

    /**
     * Targets the SUB_WINDOW_INDEX slot, where the eight-argument showPlayOverView registers its
     * replay view.
     */
    fun hideCustomViewInPlayWindow(winIndex: Int, key: String) {
        playManagerProxy?.hideCustomView(SUB_WINDOW_INDEX, winIndex, key)
    }

    /**
     * Read fresh from the listener each time; a missing listener or play info counts as a single
     * device.
     */
    private fun isMultiDevice(): Boolean {
        return playStatusViewListener?.getPlayInfo()?.multiFlag ?: false
    }

    /**
     * Reuses the view the proxy holds for this cell and sub index when it is a SubCustomBaseView;
     * otherwise a new one is created and registered there. The result is raised within its parent
     * before being returned.
     */
    private fun checkSubCustomView(
        context: Context,
        winIndex: Int,
        subIndex: Int,
        customViewKey: String
    ): SubCustomBaseView {
        val customView = playManagerProxy?.getCustomView(winIndex, subIndex)
        val subCustomView = customView as? SubCustomBaseView
        val shownSubCustomView = subCustomView ?: SubCustomBaseView(context, winIndex).apply {
            playManagerProxy?.addCustomView(winIndex, subIndex, this)
        }
        //bring it to front
        shownSubCustomView.bringToFront()
        return shownSubCustomView
    }

    /**
     * Does nothing for a single device; otherwise the sub view is fetched or created, configured
     * from the same config as the main overlay, and then shown.
     */
    private fun showSubCustomView(
        winIndex: Int, subIndex: Int, customViewKey: String,
        config: CustomViewConfig
    ) {
        if (!isMultiDevice()) return
        context?.let {
            checkSubCustomView(it, winIndex, subIndex, customViewKey)
                .configView(config)

            playManagerProxy?.showCustomView(winIndex, subIndex)
        }
    }

    /**
     * 不去隐藏多路状态的SdkView,就关闭其状态
     * @param winIndex
     * @param key
     */
    private fun hideSubCustomViewWithoutDetail(winIndex: Int, key: String) {
        // Because && binds tighter than ||, this runs when the stream is multi-device with sub
        // index 1, or whenever the key is a device-level status. The sub view is reset to
        // CustomViewPlaying only if its current status equals this key, so hiding "SLEEP" leaves a
        // later "PRIVACY" in place.
        if (isMultiDevice() && playStatusViewListener?.getPlayInfo()?.subIndex == 1
            || deviceLevelStatus.contains(key)
        ) {
            val customView = playManagerProxy?.getCustomView(winIndex, 1)
            val subCustomView = customView as? SubCustomBaseView
            subCustomView?.let {
                val current = it.currentPlayStatus
                if (current == key) {
                    it.configView(CustomViewPlaying)
                }
            }
        }
    }

    companion object{
        // Main window index
        const val MAIN_WINDOW_INDEX = 0
        // Sub window index
        const val SUB_WINDOW_INDEX = 1
        /**
         * Key of the detail panel; addCellCustomViewCompat moves the view under this key above
         * each newly added status view.
         */
        const val MULTI_CHANNEL_DETAIL = "MULTI_CHANNEL_DETAIL"
        /**
         * Shown in place of an empty bitrate string, by the detail panel and by
         * updateDeviceDetail.
         */
        const val ZERO_BITRATE = "0KB/s"

        /**
         * The getter creates the instance the first time it is read.
         */
        private var instance: PlayStatusViewUtil? = null
            get() {
                if (field == null) {
                    field = PlayStatusViewUtil()
                }
                return field
            }

        /**
         * Synchronized on the companion, so concurrent first calls create a single instance; the
         * getter fills the field before returning, so the !! never sees null.
         */
        @Synchronized
        fun get(): PlayStatusViewUtil {
            return instance!!
        }

        // Statuses a status-view click reports to PlayStatusViewListener.onPlayStatusViewEvent
        const val ON_CLICK_WAKEUP = "WILLWAKE"
        const val ON_CLICK_VERIFY = "KEYERROR"
        const val ON_CLICK_PLAY_FAIL = "PLAYFAIL"
        const val ON_CLICK_PLAY_TIMEOUT = "PLAYTIMEOUT"
    }
}
