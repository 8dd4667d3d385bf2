/*
 * Keeps one 60-second countdown per phone number in a singleton map shared across the app. Each
 * countdown runs as a coroutine on the main thread and reports the remaining seconds to the latest
 * callback, ending with 0.
 */
package com.ralrevel.account.utils

import androidx.collection.ArrayMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object VerityCodeTimer {
    /**
     * Entries are added per phone and not removed here, so a finished countdown is reused on the
     * next request.
     */
    val map = ArrayMap<String, CountDown>()

    /**
     * 是否正在倒计时
     */
    fun isCounting(phone: String): Boolean {
        return map[phone]?.let { !it.isCancel() } ?: false
    }

    /**
     * 开启倒计时
     */
    fun startCountdown(
        phone: String,
        callback: (Int) -> Unit
    ) {
        // A repeat request during a running countdown only swaps the callback, so a reopened
        // screen picks up the current seconds without restarting.
        if (map[phone] == null) {
            //开启新的倒计时类
            val countDown = CountDown()
            countDown.setCallBack(callback)
            countDown.start()
            //将当前用户设置到全局类中去计数
            map[phone] = countDown
        } else {
            map[phone]?.setCallBack(callback)
            //如果该用户的时间已ok则开启新的时间
            if (map[phone]?.isCancel() == true) {
                map[phone]?.start()
            }
        }
    }

    class CountDown {
        var sec = 0
        var countdownJob: Job? = null
        var callback: ((Int) -> Unit)? = null

        fun setCallBack(callback: (Int) -> Unit) {
            this.callback = callback
        }

        fun start() {
            // Cancelling the old job keeps two loops from writing sec at once.
            countdownJob?.cancel()
            countdownJob = CoroutineScope(Dispatchers.Main).launch {
                // The callback receives 60, 59 … 1 a second apart, then 0.
                for (i in 60 downTo 1) {
                    sec = i
                    callback?.invoke(sec)
                    delay(1000)
                }
                //倒计时结束
                sec = 0
                callback?.invoke(sec)
                // Cleared at the end so the finished countdown holds no reference to the last
                // callback.
                callback = null
            }
        }

        /**
         * sec is 0 both before the first start and after finishing.
         */
        fun isCancel(): Boolean {
            return sec == 0
        }
    }
}
