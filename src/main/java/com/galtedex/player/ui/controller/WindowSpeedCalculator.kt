/*
 * Turns per-window data-length callbacks into a rate text for the selected window's sub-windows.
 * receiveData drops lengths from other windows. It keeps one wrapper per window index in wrappers
 * and one WindowSpeed per sub-window inside it. updateSpeed adds each length to the running total,
 * and at most about once per second while the window is playing it formats calcBitrate and passes
 * it, with the sub-window index, to callback. Entries are only added, never removed.
 */
package com.galtedex.player.ui.controller

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.PlayManagerProxy
import com.entity.WindowSpeed
import com.entity.WindowSpeedWrapper

/**
 * 每一个窗口码流计算工具
 */
class WindowSpeedCalculator(private val playManager: PlayManagerProxy,
                            val callback:(speed:String,subWinIndex:Int)->Unit) {
    private val wrappers: ArrayList<WindowSpeedWrapper> = ArrayList<WindowSpeedWrapper>()

    fun receiveData(winIndex: Int, subWinIndex: Int, len: Int) {
        val selectedIndex = playManager.selectedWindowIndex
        DHTraceLogger.info(TAG, "receiveData: selectedIndex = $selectedIndex, winIndex = $winIndex, subWinIndex = $subWinIndex, len = $len")
        // Entries for a window stay in wrappers after it stops being selected, but they receive
        // nothing more until it is selected again.
        if (winIndex != selectedIndex) {
            DHTraceLogger.info(TAG, "filter other winIndex callback")
            return
        }
        var windowSpeedWrapper: WindowSpeedWrapper? = null
        for (wrapper in wrappers) {
            if (wrapper.winIndex == winIndex) {
                windowSpeedWrapper = wrapper
                break
            }
        }
        if (windowSpeedWrapper != null) {
            val speeds: MutableList<WindowSpeed> = windowSpeedWrapper.speeds
            var windowSpeed: WindowSpeed? = null
            for (wrapperWindowSpeed in speeds) {
                // 找出窗口和窗口的子窗口都符合的对象
                if (wrapperWindowSpeed?.windowSubIndex == subWinIndex) {
                    windowSpeed = wrapperWindowSpeed
                    break
                }
            }
            // 在这个没有找到，那就在这个窗口列表里面添加一个新的
            if (windowSpeed == null) {
                // The first length for a new sub-window only seeds its entry. No rate is sent on
                // that call.
                speeds.add(WindowSpeed(winIndex, subWinIndex, len))
            } else {
                // 更新当前对象列表
                updateSpeed(windowSpeed, winIndex, subWinIndex, len)
            }
        } else {
            windowSpeedWrapper = WindowSpeedWrapper(winIndex)
            windowSpeedWrapper.speeds.add(WindowSpeed(winIndex, subWinIndex, len))
            wrappers.add(windowSpeedWrapper)
        }
    }

    private fun updateSpeed(windowSpeed: WindowSpeed, winIndex: Int, subWinIndex: Int, len: Int) {
        windowSpeed.totalLen += len
        // If more than 1000 ms have passed but the window is not playing, the send time is not
        // reset and the lengths keep adding up.
        if (System.currentTimeMillis() - windowSpeed.getmLastSendTime() > 1000 && playManager.isPlaying(winIndex)) {
            val mBitRate: Int = windowSpeed.calcBitrate
            if (mBitRate != -1){
                // Above 1000 the value is cut to one decimal. For example, 2345 becomes 2345/100 =
                // 23, then 2.3, giving "2.3MB/s"; 1000 gives "1000KB/s". A value of -1 sends
                // nothing, but the send time is still reset below.
                val rate = if (mBitRate > 1000) ((mBitRate / 100 * 1.0 / 10).toString() + "MB/s") else (mBitRate.toString() + "KB/s")
                callback.invoke(rate,subWinIndex)
            }
            // 重置发送时间
            windowSpeed.setmLastSendTime(System.currentTimeMillis())
        }
    }

    companion object {
        private const val TAG = "WindowSpeedCalculator"
    }
}
