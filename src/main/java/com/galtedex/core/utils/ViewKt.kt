/*
 * Provides View extensions that debounce clicks and test whether a view lies fully on screen. Each
 * debounced listener stores the gap and the last accepted click time in the view's own tags, so
 * clickEnable works from per-view state, and the gap falls back to 600 ms when none is set. One
 * variant also sends logged-out users to login instead of running the block.
 */
package com.galtedex.core.utils

import android.app.Activity
import android.util.DisplayMetrics
import android.view.View

import com.fendarel.SMBProviderManager

/**
 * 判断用户是否登录然后智能跳转
 */
fun <T : View> T.clickWithTriggerJudgeUserLogin(time: Long = TAG_TRIGGER_DELAY, block: (T) -> Unit) {
    triggerDelay = time
    setOnClickListener {
        // A logged-out click opens login and neither runs the block nor updates the last click
        // time.
        if (!SMBProviderManager.userProvider.isLogin()){
            SMBProviderManager.userProvider.startLoginActivity(context)
        }else{
            if (clickEnable()) {
                block(it as T)
            }
        }
    }
}

/**
 * Stores the gap and returns the view for chaining, but both clickWithTrigger variants overwrite
 * it with their own time argument.
 */
fun <T : View> T.withTrigger(delay: Long = TAG_TRIGGER_DELAY): T {
    triggerDelay = delay
    return this
}

/**
 * There is no debounce here, so every click runs the block.
 */
fun <T : View> T.click(block: (T) -> Unit) = setOnClickListener {
    block(it as T)
}

fun <T : View> T.clickWithTrigger(time: Long = TAG_TRIGGER_DELAY, block: (T) -> Unit) {
    triggerDelay = time
    setOnClickListener {
        if (clickEnable()) {
            block(it as T)
        }
    }
}

private var <T : View> T.triggerLastTime: Long
    get() {
        // Before any click has been accepted the tag is empty, and the fallback of -601 makes the
        // first elapsed time larger than the current time, so the first click passes.
        return if (getTag(TAG_TRIGGER_LAST_TIME_KEY) != null)
            getTag(TAG_TRIGGER_LAST_TIME_KEY) as Long
        else TAG_TRIGGER_LAST_TIME
    }
    set(value) {
        setTag(TAG_TRIGGER_LAST_TIME_KEY, value)
    }

private var <T : View> T.triggerDelay: Long
    get() {
        return if (getTag(TAG_TRIGGER_DELAY_KEY) != null)
            getTag(TAG_TRIGGER_DELAY_KEY) as Long
        else TAG_TRIGGER_DELAY
    }
    set(value) {
        setTag(TAG_TRIGGER_DELAY_KEY, value)
    }

internal fun <T : View> T.clickEnable(): Boolean {
    var flag = false
    val currentClickTime = System.currentTimeMillis()
    // With a 600 ms gap and the last click at 1000, a click at 1500 (500 elapsed) is rejected and
    // the last time stays 1000. A click at 1600 is accepted and sets it to 1600, so rejected
    // clicks never extend the wait.
    if ((currentClickTime - triggerLastTime) >= triggerDelay) {
        flag = true
        triggerLastTime = currentClickTime
    }
    return flag
}

fun <T : View> T.isViewInWindow(): Boolean {
    // isShown also fails when any ancestor is hidden.
    if (!isShown || visibility != View.VISIBLE) {
        return false
    }
    val location = IntArray(2)
    getLocationOnScreen(location)
    val top = location[1]
    val bottom = top + height
    val left = location[0]
    val right = left + width
    val outMetrics = DisplayMetrics()
    (context as Activity).windowManager.defaultDisplay.getMetrics(outMetrics)
    val heightPixels = outMetrics.heightPixels
    val widthPixels = outMetrics.widthPixels
    // True only when the whole rectangle fits inside the display size, so a partly visible view
    // counts as outside.
    return top >= 0 && bottom <= heightPixels && left >= 0 && right <= widthPixels
}


private const val TAG_TRIGGER_LAST_TIME_KEY = 1123460103
private const val TAG_TRIGGER_DELAY_KEY = 1123461123
private const val TAG_TRIGGER_DELAY = 600L
private const val TAG_TRIGGER_LAST_TIME = -TAG_TRIGGER_DELAY - 1

/** dp to px as a function (getDp(4)), the same conversion as [Int.dp] */
fun getDp(dp: Int): Int = dp.dp

fun getDp(dp: Float): Float = dp.dp
