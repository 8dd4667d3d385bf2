/*
 * Shows one of two drawables in the same image view. While usable, it shows the StateListDrawable
 * it was inflated with; while unusable, it shows a one-entry list that always shows the original
 * disabled-state image. The constructor reads the normal, pressed and disabled entries out of the
 * inflated drawable and builds the unusable list from the disabled one. setEnabled and its tips
 * overload only set the canUse flag and swap the drawable. Clicks registered through
 * setOnClickListener then go to the caller's listener, or while unusable to the disable listener,
 * which by default toasts the current tips text.
 */
package com.galtedex.play2.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.StateSet
import android.view.View

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.core.utils.ToastUtils

/**
 * 打开无效模式：1、isEnable= false
 * 功能：
 * 打开：disableStateListDrawable
 * 关闭：originStateListDrawable
 */
class UsableFocusView(context: Context, attr: AttributeSet) : androidx.appcompat.widget.AppCompatImageView(context, attr) {
    private val STATE_NORMAL = intArrayOf(-android.R.attr.state_pressed, android.R.attr.state_enabled)

    private val STATE_PRESSED = intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled)

    private val STATE_DISABLE = intArrayOf(-android.R.attr.state_enabled)

    private val originStateListDrawable: StateListDrawable

    private var normalDrawable: Drawable? = null

    private var pressedDrawable: Drawable? = null

    private var disabledDrawable: Drawable? = null

    private var disableStateListDrawable: StateListDrawable? = null

    private var canUse = true

    @Suppress("CanBePrimaryConstructorProperty")
    private var disableTips = "当前功能无法使用"

    private var disableClickListener: ((View) -> Unit)? = null

    fun setDisableClickTips(disableTips: String) {
        this.disableTips = disableTips
    }

    fun setDisableClickListener(onClickListener: (View) -> Unit) {
        disableClickListener = onClickListener
    }

    init {
        // The inflated drawable must be a StateListDrawable; any other src makes this cast throw,
        // so the view cannot be constructed.
        originStateListDrawable = drawable as StateListDrawable
        with(originStateListDrawable) {
            normalDrawable = getXStateDrawable(STATE_NORMAL)
            pressedDrawable = getXStateDrawable(STATE_PRESSED)
            disabledDrawable = getXStateDrawable(STATE_DISABLE)
        }
        disableStateListDrawable = createUnUseDrawable()
        canUse = true
        disableTips = "当前功能无法使用"
        // The default reads disableTips at click time, so text set later by setDisableClickTips or
        // setEnabled(enabled, tips) is what the toast shows.
        disableClickListener = {
            //默认
            ToastUtils.showShortText(context, disableTips)
        }
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        // The caller's listener is wrapped, so canUse is checked on every click rather than once
        // when the listener is set.
        super.setOnClickListener {
            DHTraceLogger.debug("UsableView", "innerClickListener=$canUse")
            if (canUse) {
                l?.onClick(this)
            } else {
                disableClickListener?.invoke(this)
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // super.setEnabled is not called, so the view stays enabled and keeps receiving clicks
        // that the wrapper in setOnClickListener can redirect.
        innerUsable(enabled)
    }

    fun setEnabled(enabled: Boolean, tips: String) {
        disableTips = tips
        setEnabled(enabled)
    }

    fun innerUsable(canUse: Boolean) {
        this.canUse = canUse
        DHTraceLogger.debug("UsableView", "$canUse")
        setImageDrawable(if (canUse) originStateListDrawable else disableStateListDrawable)
    }

    fun StateListDrawable.getXStateDrawable(flags: IntArray): Drawable? {
        // From API 29 the entry is found without touching the drawable's state; older releases
        // set the state, read current and restore the previous state.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getStateDrawable(findStateDrawableIndex(flags))
        } else {
            val previousState = state
            @Suppress("DEPRECATION")
            setState(flags)
            @Suppress("DEPRECATION")
            val stateDrawable = current
            setState(previousState)
            stateDrawable
        }
    }

    fun createUnUseDrawable():
            StateListDrawable {
        val stateListDrawable = StateListDrawable()
        stateListDrawable.apply {
            // The wildcard entry matches every state, so a pressed or focused view still shows the
            // disabled image.
            addState(StateSet.WILD_CARD, disabledDrawable)
        }
        return stateListDrawable
    }
}
