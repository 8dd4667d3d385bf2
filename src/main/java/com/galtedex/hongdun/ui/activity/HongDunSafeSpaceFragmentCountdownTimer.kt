/*
 * Counts down in one-second steps, showing the remaining whole seconds in a text view, then clears
 * the fragment's timer reference and dismisses the confirm popup.
 */
package com.galtedex.hongdun.ui.activity

import android.os.CountDownTimer
import android.widget.TextView

import com.lxj.xpopup.impl.ConfirmPopupView

/**
 * 倒计时
 */
class HongDunSafeSpaceFragmentCountdownTimer(millisInFuture: Long, private val textView: TextView, private val fragment: HongDunSafeSpaceFragment, private val xpop: ConfirmPopupView) :
    CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 2,999 ms left shows 2.
        textView.text = "${millisUntilFinished / 1000}秒后关闭 "
    }

    override fun onFinish() {
        fragment.mCountDownTimer?.cancel()
        fragment.mCountDownTimer = null
        xpop.dismiss()
    }
}
