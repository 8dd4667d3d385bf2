/*
 * Image view whose src must be a StateListDrawable. It can be switched to an unusable mode without
 * using the view's enabled state. At construction it pulls the normal, pressed and disabled images
 * out of that drawable and builds a second drawable that always shows the disabled image.
 * setEnabled swaps between the two drawables, and the wrapped click listener sends clicks to the
 * caller's listener or to the disabled handler, which shows disableTips by default.
 */
package com.galtedex.player.utils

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

class UsableView(context: Context, attr: AttributeSet): AppCompatImageView(context,attr) {
    /**
     * A negative attribute means the state must be absent, so this set matches "enabled and not
     * pressed".
     */
    private val STATE_NORMAL = intArrayOf(
        -android.R.attr.state_pressed, android.R.attr.state_enabled
    )
    private val STATE_PRESSED = intArrayOf(
        android.R.attr.state_pressed, android.R.attr.state_enabled
    )
    private val STATE_DISABLE = intArrayOf(
        -android.R.attr.state_enabled
    )
    /**
     * The cast runs during construction, so an src that is not a StateListDrawable makes the view
     * fail to inflate. These arrays are declared above it, so they are initialised before the init
     * block reads them.
     */
    private val originStateListDrawable : StateListDrawable = getDrawable() as StateListDrawable
    private var normalDrawable : Drawable?= null
    private var pressedDrawable : Drawable?= null
    private var disabledDrawable : Drawable?= null
    private var disableStateListDrawable : StateListDrawable?= null
    private var canUse = true
    internal var disableTips = "当前功能无法使用"
    private var disableClickListener:((v:View)->Unit)? = null

    init{
        originStateListDrawable.let {
            normalDrawable = originStateListDrawable.getXStateDrawable(STATE_NORMAL)
            pressedDrawable = originStateListDrawable.getXStateDrawable(STATE_PRESSED)
            disabledDrawable = originStateListDrawable.getXStateDrawable(STATE_DISABLE)
        }
        // This must run after disabledDrawable is filled in, because createUnUseDrawable reads it.
        disableStateListDrawable = createUnUseDrawable()
        // The lambda reads disableTips each time it runs, so later tip changes apply without
        // rebuilding it.
        disableClickListener = { ToastUtils.showShortText(context, disableTips) }
    }

    fun setDisableClickTips(disableTips: String) {
        this.disableTips = disableTips
    }

    /**
     * Replaces the default toast handler entirely, so disableTips is no longer shown unless the
     * new handler shows it.
     */
    fun setDisableClickListener(onClickListener: (v: View) -> Unit) {
        this.disableClickListener = onClickListener
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // A wrapper is always installed, even for a null listener. canUse is checked at click
        // time, so toggling usability needs no new listener.
        super.setOnClickListener { it->
            DHTraceLogger.debug("UsableView","innerClickListener=${canUse}")
            if (canUse){
                l?.onClick(this)
            }else{
                disableClickListener?.invoke(this)
            }
        }
    }

    /**
     * super is not called, so the view stays enabled and clickable, and usability is shown only by
     * the swapped drawable.
     */
    override fun setEnabled(enabled: Boolean) {
        innerUsable(enabled)
    }

    fun setEnabled(enabled: Boolean, tips: String) {
        this.disableTips = tips
        setEnabled(enabled)
    }

    fun innerUsable(canUse : Boolean){
        this.canUse = canUse
        DHTraceLogger.debug("UsableView",canUse.toString())
        setImageDrawable(if (canUse) originStateListDrawable else disableStateListDrawable)
    }

    fun createUnUseDrawable() : StateListDrawable{
        val result =StateListDrawable()
        // WILD_CARD matches every state, so the disabled image shows whether or not the view is
        // pressed.
        result.addState(StateSet.WILD_CARD, disabledDrawable)
        return result
    }

    /**
     * From API 29 the drawable is looked up by index without touching state. Older APIs set the
     * state, read current and restore the previous state.
     */
    fun StateListDrawable.getXStateDrawable(stateSet:IntArray) : Drawable?{
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q){
            return getStateDrawable(findStateDrawableIndex(stateSet))
        }else{
            // The previous state is put back afterwards, so querying several sets in init does not
            // leave the shared drawable showing the last one.
            val previousState = this.state
            setState(stateSet)
            val stateDrawable = this.current
            setState(previousState)
            return stateDrawable
        }
    }
}
