/*
 * Image button whose src selector is split into its normal, pressed and disabled drawables when
 * the view is built. Locking it swaps in a one-state selector that always shows the disabled
 * drawable. Click listeners are wrapped so that a locked view runs the disabled-click action
 * instead. By default that action toasts disableTips. setEnabled never reaches the base View, so
 * the view stays clickable while locked and can still report taps.
 */
package com.galtedex.core.ui.play

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.StateSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.core.utils.ToastUtils

/**
 * 有多个statedrawable的view
 */
class UsableView : AppCompatImageView {

    /**
     * A negative attribute in a state set means that state must be absent, so STATE_NORMAL matches
     * enabled and not pressed.
     */
    private val STATE_NORMAL = intArrayOf(-android.R.attr.state_pressed, android.R.attr.state_enabled)
    private val STATE_PRESSED = intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled)
    private val STATE_DISABLE = intArrayOf(-android.R.attr.state_enabled)

    /**
     * Runs after the super constructor has applied the XML src. A src that is not a selector makes
     * this cast throw during construction.
     */
    private val originStateListDrawable = drawable as StateListDrawable//原始selector选择器

    private var normalDrawable: Drawable? = originStateListDrawable.getXStateDrawable(STATE_NORMAL)//普通的drawable

    private var pressedDrawable: Drawable? = originStateListDrawable.getXStateDrawable(STATE_PRESSED)//pressed的drawable

    /**
     * Must be initialised before disableStateListDrawable, because property initialisers run in
     * declaration order and createUnUseDrawable reads this field.
     */
    private var disabledDrawable: Drawable? = originStateListDrawable.getXStateDrawable(STATE_DISABLE)//不可以click的drawable

    private var disableStateListDrawable: StateListDrawable = createUnUseDrawable()

    private var canUse = true

    internal var disableTips = "当前功能无法使用"

    /**
     * Reads disableTips at click time, so a later setDisableClickTips call also changes what this
     * default shows.
     */
    private var disableClickListener: ((View) -> Unit)? = {
        ToastUtils.showShortText(context, disableTips)
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
    }

    fun setDisableClickTips(disableTips: String) {
        this.disableTips = disableTips
    }

    fun setDisableClickListener(onClickListener: (View) -> Unit) {
        this.disableClickListener = onClickListener
    }

    /**
     * The wrapper checks canUse on each click rather than when the listener is set, so locking
     * after registration still takes effect. With a null listener, an unlocked click does nothing.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener {
            DHTraceLogger.debug("UsableView", "innerClickListener=$canUse")
            if (canUse) l?.onClick(this) else disableClickListener?.invoke(this)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        innerUsable(enabled)
    }

    /**
     * Tips are stored before the state switch, so a click right after locking already uses them.
     */
    fun setEnabled(enabled: Boolean, tips: String) {
        this.disableTips = tips
        setEnabled(enabled)
    }

    fun innerUsable(canUse: Boolean) {
        this.canUse = canUse
        DHTraceLogger.debug("UsableView", canUse.toString())
        // Swapping the whole drawable changes the image at once. The original selector is kept, so
        // unlocking restores pressed feedback.
        setImageDrawable(if (canUse) originStateListDrawable else disableStateListDrawable)
    }

    /**
     * 生成一个点击没有任何反应的[StateListDrawable]
     */
    fun createUnUseDrawable(): StateListDrawable {
        val drawable = StateListDrawable()
        // WILD_CARD matches every state set, so pressed or focused states keep showing the
        // disabled drawable.
        drawable.addState(StateSet.WILD_CARD, disabledDrawable)
        return drawable
    }

    /**
     * 从[StateListDrawable]中取出与[StateSet]对应的drawable
     *
     * 必须根据sdk适配去获取正确的index
     *
     * @param flags [StateSet]组
     */
    fun StateListDrawable.getXStateDrawable(flags: IntArray): Drawable? {
        // From API 29 the drawable for a state set can be read directly; below that, the state is
        // applied, the current drawable read, and the previous state restored.
        return if (Build.VERSION.SDK_INT >= 29) {
            val stateIndex = findStateDrawableIndex(flags)
            getStateDrawable(stateIndex)
        } else {
            val previousState = this.state
            setState(flags)
            val stateDrawable = current
            // setState on the shared selector changes what it draws. Restoring the earlier state
            // keeps the view's current appearance unchanged after the lookup.
            setState(previousState)
            stateDrawable
        }
    }
}
