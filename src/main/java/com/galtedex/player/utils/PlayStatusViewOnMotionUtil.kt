/*
 * Shows and hides status overlays for offline, privacy, key error, sleep, rewake, will-sleep and
 * playback failure on playback window cells through a PlayManagerProxy, using one shared instance
 * obtained with get(). init must run first to supply the proxy, context and listener; while the
 * proxy is null, every show method returns without acting. Each overlay is registered with the
 * proxy under a string key for its window index, and the hide paths check that the key is
 * registered before hiding it. The rewake and will-sleep overlays run per-window countdown timers
 * on the main thread, and taps or finished countdowns report status strings back through
 * PlayStatusViewListener.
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

import com.android.dhsdk.play.PlayManagerProxy
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.player.R
import com.galtedex.player.bean.CustomViewConfig
import com.galtedex.player.ui.view.MainCustomBaseView

/**
 * 在播放窗口上显示各种状态提示view的工具类
 */
class PlayStatusViewOnMotionUtil {
    /**
     * Stays null until init supplies it; every show method checks it first, so calls made before
     * init do nothing.
     */
    private var playManagerProxy: PlayManagerProxy? = null
    /**
     * Receives the status keys "PRIVACY", "KEYERROR", "SLEEP", "WILLSLEEP" and "REWAKE" with the
     * window index, and is asked for the current play info.
     */
    private var playStatusViewListener: PlayStatusViewListener? = null
    /**
     * Keyed by window index and holding the latest rewake countdown, so that starting a new one
     * for the same window can cancel the old one.
     */
    private val rewakeTimers = HashMap<Int, CountDownTimer>()
    /**
     * Keyed by window index like rewakeTimers; the will-sleep GONE path removes and cancels the
     * entry.
     */
    private val willSleepTimers = HashMap<Int, CountDownTimer>()
    /**
     * Read only after the proxy null check, so calls made before init return before touching this
     * lateinit field.
     */
    private lateinit var context: Context

    /**
     * 显示各种状态view的回调接口
     */
    interface PlayStatusViewListener {
        /**
         * 根据选择的状态回调
         */
        fun onPlayStatusViewEvent(winIndex: Int, status: String)

        /**
         * 获取当前播放信息
         */
        fun getPlayInfo(): PlayInfoBean?
    }

    companion object {
        /**
         * Created lazily on first access and reused afterwards; get() is the only public way in.
         */
        private lateinit var instance: PlayStatusViewOnMotionUtil
        private fun getInstance(): PlayStatusViewOnMotionUtil {
            if (!Companion::instance.isInitialized) {
                instance = PlayStatusViewOnMotionUtil()
            }
            return instance
        }

        /**
         * Always passed as the first argument to the proxy's custom-view calls, with winIndex as
         * the second.
         */
        const val MAIN_WINDOW_INDEX = 0
        const val SUB_WINDOW_INDEX = 1
        val MULTI_CHANNEL_DETAIL = "MULTI_CHANNEL_DETAIL"

        const val ZERO_BITRATE = "0KB/s"

        @Synchronized
        fun get(): PlayStatusViewOnMotionUtil {
            return getInstance()
        }
    }

    /**
     * 初始化
     */
    fun init(
        playManagerProxy: PlayManagerProxy?,
        context: Context,
        playStatusViewListener: PlayStatusViewListener?
    ) {
        // Calling init again replaces all three references; overlays already shown keep the
        // listener and context they captured.
        this.playManagerProxy = playManagerProxy
        this.context = context
        this.playStatusViewListener = playStatusViewListener
    }

    /**
     * 关闭休眠相关的view
     */
    fun closeSleepStatusView(winIndex: Int) {
        // Hiding will-sleep through its own method also cancels its pending timer; the time
        // argument 0 is not read on the GONE path.
        showDeviceSleepView(winIndex, View.GONE)
        showDeviceRewakeView(winIndex, View.GONE)
        showDeviceWillSleepView(winIndex, View.GONE, 0)
    }

    /**
     * 显示设备离线的view
     */
    fun showOfflineView(winIndex: Int, visibility: Int) {
        // Only View.VISIBLE shows the overlay; INVISIBLE or GONE both take the hide branch.
        if (playManagerProxy != null) {
            if (visibility == View.VISIBLE) {
                val config = CustomViewConfig()
                config.iconId = R.mipmap.ic_play_offline
                config.textId = R.string.play_status_offline
                config.background = R.mipmap.ic_play_offline_bg
                // The window's current cell mode goes into the config so the generated view is
                // built for that cell layout; the offline overlay sets no click listener.
                config.mode = playManagerProxy?.getCurCellWindowMode(winIndex)
                val customView = MainCustomBaseView.generate(context, playManagerProxy, config)
                // The key "OFFLINE" is the handle later used to look up and hide this overlay.
                playManagerProxy?.addCustomView(MAIN_WINDOW_INDEX, winIndex, customView, "OFFLINE")
            } else {
                if (playManagerProxy?.getCustomView(MAIN_WINDOW_INDEX, winIndex, "OFFLINE") != null) {
                    playManagerProxy?.hideCustomView(MAIN_WINDOW_INDEX, winIndex, "OFFLINE")
                }
            }
        }
    }

    /**
     * 显示隐私保护内容的view
     */
    fun showPrivacyView(winIndex: Int, visibility: Int) {
        if (playManagerProxy != null) {
            if (visibility == View.VISIBLE) {
                val config = CustomViewConfig()
                config.iconId = R.mipmap.ic_play_privacy
                config.textId = R.string.play_status_privacy
                config.background = R.mipmap.ic_play_privacy_bg
                // A tap reports "PRIVACY" for the window index captured when the overlay was
                // shown.
                config.clickListener = View.OnClickListener {
                    playStatusViewListener?.onPlayStatusViewEvent(winIndex, "PRIVACY")
                }
                config.mode = playManagerProxy?.getCurCellWindowMode(winIndex)
                val customView = MainCustomBaseView.generate(context, playManagerProxy, config)
                playManagerProxy?.addCustomView(MAIN_WINDOW_INDEX, winIndex, customView, "PRIVACY")
            } else {
                if (playManagerProxy?.getCustomView(MAIN_WINDOW_INDEX, winIndex, "PRIVACY") != null) {
                    playManagerProxy?.hideCustomView(MAIN_WINDOW_INDEX, winIndex, "PRIVACY")
                }
            }
        }
    }

    /**
     * 显示密钥错误的view
     */
    fun showKeyErrorView(winIndex: Int, visibility: Int) {
        if (playManagerProxy != null) {
            if (visibility == View.VISIBLE) {
                val config = CustomViewConfig()
                config.iconId = R.mipmap.ic_play_keyerror
                config.textId = R.string.play_status_keyerror
                config.background = R.mipmap.ic_play_keyerror_bg
                // A tap reports "KEYERROR" so the listener can handle the key problem for this
                // window.
                config.clickListener = View.OnClickListener {
                    playStatusViewListener?.onPlayStatusViewEvent(winIndex, "KEYERROR")
                }
                config.mode = playManagerProxy?.getCurCellWindowMode(winIndex)
                val customView = MainCustomBaseView.generate(context, playManagerProxy, config)
                playManagerProxy?.addCustomView(MAIN_WINDOW_INDEX, winIndex, customView, "KEYERROR")
            } else {
                if (playManagerProxy?.getCustomView(MAIN_WINDOW_INDEX, winIndex, "KEYERROR") != null) {
                    playManagerProxy?.hideCustomView(MAIN_WINDOW_INDEX, winIndex, "KEYERROR")
                }
            }
        }
    }

    /**
     * 显示设备进入休眠状态需要显示的view
     */
    fun showDeviceSleepView(winIndex: Int, visibility: Int) {
        if (playManagerProxy != null) {
            if (visibility == View.VISIBLE) {
                val config = CustomViewConfig()
                config.iconId = R.mipmap.ic_play_sleep
                config.textId = R.string.play_status_sleep
                config.background = R.mipmap.ic_play_window_bg
                // A tap reports "SLEEP"; the sleep overlay uses the generic window background
                // rather than a status-specific one.
                config.clickListener = View.OnClickListener {
                    playStatusViewListener?.onPlayStatusViewEvent(winIndex, "SLEEP")
                }
                config.mode = playManagerProxy?.getCurCellWindowMode(winIndex)
                val customView = MainCustomBaseView.generate(context, playManagerProxy, config)
                playManagerProxy?.addCustomView(MAIN_WINDOW_INDEX, winIndex, customView, "SLEEP")
            } else {
                if (playManagerProxy?.getCustomView(MAIN_WINDOW_INDEX, winIndex, "SLEEP") != null) {
                    playManagerProxy?.hideCustomView(MAIN_WINDOW_INDEX, winIndex, "SLEEP")
                }
            }

        }
    }

    /**
     * 显示重新唤醒
     */
    fun showDeviceRewakeView(winIndex: Int, visibility: Int) {
        if (playManagerProxy != null) {
            if (visibility == View.VISIBLE) {
                // Rewake builds its own view from a layout instead of MainCustomBaseView;
                // inflating with attachToRoot false and then calling addView attaches the content
                // exactly once.
                val customView = CustomBaseView(context)
                val contentView = LayoutInflater.from(context).inflate(
                    R.layout.play_device_rewake, customView as ViewGroup, false
                )
                customView.addView(contentView)
                playManagerProxy?.addCustomView(MAIN_WINDOW_INDEX, winIndex, customView, "REWAKE")
                // The timer is created on the main looper, so its callbacks run on the UI thread
                // where the TextView may be changed.
                val mainHandler = Handler(Looper.getMainLooper())
                mainHandler.post(Runnable {
                    if (playManagerProxy != null) {
                        val textView = contentView.findViewById<TextView>(R.id.tv_rewake)
                        // Counts 5000 ms in 1000 ms ticks; the text shows remaining whole seconds
                        // by integer division, so 3980 ms displays "3s".
                        val timer = object : CountDownTimer(
                            5000L, 1000L
                        ) {
                            override fun onTick(millisUntilFinished: Long) {
                                if (millisUntilFinished > 0) {
                                    textView.text =
                                        context.getString(R.string.play_status_rewake) + "（" + millisUntilFinished / 1000 + "s)"
                                }
                            }

                            // When the countdown ends the rewake view hides itself; hiding the view
                            // early does not stop this timer, but showing the view again cancels it.
                            override fun onFinish() {
                                if (playManagerProxy?.getCustomView(
                                        MAIN_WINDOW_INDEX, winIndex, "REWAKE"
                                    ) != null
                                ) {
                                    playManagerProxy?.hideCustomView(MAIN_WINDOW_INDEX, winIndex, "REWAKE")
                                }
                            }
                        }.start()
                        // put returns the previous timer for this window, and cancelling it leaves
                        // only the newest countdown running.
                        rewakeTimers.put(winIndex, timer)?.cancel()
                    }
                })

            } else {
                // The literal 0 here has the same value as MAIN_WINDOW_INDEX.
                if (playManagerProxy?.getCustomView(
                        0,
                        winIndex,
                        "REWAKE"
                    ) != null
                ) {
                    playManagerProxy?.hideCustomView(MAIN_WINDOW_INDEX, winIndex, "REWAKE")
                }
            }
        }
    }

    /**
     * 显示设备即将进入休眠的倒计时view
     */
    fun showDeviceWillSleepView(winIndex: Int, visibility: Int, time: Int) {
        // time is in seconds; a time of 5 gives a 5000 ms countdown.
        if (playManagerProxy != null) {
            if (visibility == View.VISIBLE) {
                val customView = CustomBaseView(context)
                val contentView = LayoutInflater.from(context).inflate(
                    R.layout.play_device_will_sleep, customView as ViewGroup, false
                )
                customView.addView(contentView)
                playManagerProxy?.addCustomView(MAIN_WINDOW_INDEX, winIndex, customView, "WILLSLEEP")

                val mainHandler = Handler(Looper.getMainLooper())
                mainHandler.post(java.lang.Runnable {
                    if (playManagerProxy != null) {
                        val textView = contentView.findViewById<TextView>(R.id.tv_will_sleep)
                        val button: Button = contentView.findViewById(R.id.bt_play)
                        // time * 1000L is computed as a Long, so large second counts do not
                        // overflow Int; a time of 0 or less finishes at once, which hides the view
                        // and reports "WILLSLEEP".
                        val timer = object : CountDownTimer(
                            time * 1000L, 1000L
                        ) {
                            override fun onTick(millisUntilFinished: Long) {
                                if (millisUntilFinished > 0) {
                                    textView.text =
                                        context.getString(R.string.play_status_will_sleep) + "（" + millisUntilFinished / 1000 + "s)"
                                }
                            }

                            override fun onFinish() {
                                if (playManagerProxy?.getCustomView(
                                        MAIN_WINDOW_INDEX, winIndex, "WILLSLEEP"
                                    ) != null
                                ) {
                                    playManagerProxy?.hideCustomView(
                                        MAIN_WINDOW_INDEX, winIndex, "WILLSLEEP"
                                    )
                                }
                                // A GONE request through showDeviceWillSleepView cancels this
                                // timer, so that path does not report "WILLSLEEP".
                                playStatusViewListener?.onPlayStatusViewEvent(
                                    winIndex, "WILLSLEEP"
                                )
                            }
                        }.start()
                        // Replacing and cancelling the earlier timer keeps a repeated VISIBLE call
                        // from firing two "WILLSLEEP" events for one window.
                        willSleepTimers.put(winIndex, timer)?.cancel()
                        // The play button stops the countdown, so "WILLSLEEP" is never reported,
                        // and sends "REWAKE" instead; the overlay itself stays shown.
                        button.setOnClickListener {
                            timer?.cancel()
                            playStatusViewListener?.onPlayStatusViewEvent(
                                winIndex, "REWAKE"
                            )
                        }
                    }
                })

            } else {
                // The cancel is posted to the main thread, which also runs the timer setup; a
                // VISIBLE post queued earlier therefore runs first, and its timer is the one
                // cancelled here.
                Handler(Looper.getMainLooper()).post {
                    willSleepTimers.remove(winIndex)?.cancel()
                }
                // The view is hidden right away, before the posted cancel has run.
                if (playManagerProxy?.getCustomView(
                        MAIN_WINDOW_INDEX, winIndex, "WILLSLEEP"
                    ) != null
                ) {
                    playManagerProxy?.hideCustomView(MAIN_WINDOW_INDEX, winIndex, "WILLSLEEP")
                }
            }
        }
    }

    /**
     * 显示回放错误及超时总会
     */
    fun showPlayTimeOutView(winIndex: Int, visibility: Int, listener: View.OnClickListener) {
        // Shows a refresh icon with no text; the caller's listener handles the tap, and visibility
        // values other than VISIBLE do nothing here.
        if (playManagerProxy != null) {
            if (visibility == View.VISIBLE) {
                val config = CustomViewConfig()
                config.iconId = R.drawable.btn_refresh_selector
                config.background = R.mipmap.ic_play_no_record
                config.clickListener = listener
                config.mode = playManagerProxy?.getCurCellWindowMode(winIndex)
                val customView = MainCustomBaseView.generate(context, playManagerProxy, config)
                // Only window index 0 gets the view attached; for any other index the generated
                // view is not added.
                if (winIndex == 0) {
                    playManagerProxy?.addCustomView(
                        MAIN_WINDOW_INDEX, winIndex, customView, "FAIL_OR_TIMEOUT"
                    )
                }
            }
        }

    }

    /**
     * 隐藏指定key的自定义view
     */
    fun hideCustomView(winIndex: Int, key: String) {
        // Hides any overlay by key, for example "FAIL_OR_TIMEOUT", which has no hide branch in its
        // show method; this does nothing while the proxy is null.
        playManagerProxy?.hideCustomView(MAIN_WINDOW_INDEX, winIndex, key)
    }

    /**
     * 判断当前设备是否为多通道设备
     */
    private fun isMultiDevice(): Boolean {
        // Returns false when the listener, the play info or its multiFlag is null.
        val playInfo = playStatusViewListener?.getPlayInfo()
        return playInfo?.multiFlag ?: false
    }

}
