/*
 * Builds the overlay view for one split sub-window, told apart by winIndex, with an icon, a tip, a
 * background, a channel name, a bitrate label and a record time label. configView applies a
 * CustomViewConfig much like the main window's view and also stores the config's keyForSubWindow
 * in currentPlayStatus. doScaleChildView sets the icon scale and tip visibility for the given cell
 * window mode. The show, update and set methods let callers change single labels, visibility or
 * the background later. configView and doScaleChildView both log winIndex so the windows can be
 * told apart in the trace.
 */
package com.galtedex.player.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dahua.dhplaycomponent.CellWindowMode
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView
import com.galtedex.player.R
import com.galtedex.player.bean.CustomViewConfig

/**
 *  分割窗口自定义窗体
 */
class SubCustomBaseView(context: Context?, val winIndex: Int = 0) : CustomBaseView(context) {

    private var icon: AppCompatImageView? = null
    private var tip: AppCompatTextView? = null
    private var background: ConstraintLayout? = null
    private var subChannelName: AppCompatTextView? = null
    private var subBitrate: AppCompatTextView? = null
    private var recordTimeTxt: AppCompatTextView? = null
    /**
     * Holds keyForSubWindow from the last applied config. Only configView writes it, and it stays
     * null until then.
     */
    var currentPlayStatus:String? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_sub_window_custom_view, this)
        icon = findViewById(R.id.iv_sub_window_icon)
        tip = findViewById(R.id.tv_sub_window_tip)
        background = findViewById(R.id.sub_window_background)
        subChannelName = findViewById(R.id.tv_channel_name)
        subBitrate = findViewById(R.id.tv_bitrate)
        recordTimeTxt = findViewById<AppCompatTextView>(R.id.play_module_record_time_txt)
    }


    /**
     * Reverses the main window's behaviour: here plain picture-in-picture shrinks the icon to
     * SCALE and hides the tip. There is no play manager check, so every call changes the views.
     */
    override fun doScaleChildView(cellWindowMode: CellWindowMode, scaleX: Float, scaleY: Float): Boolean {
        DHTraceLogger.info(TAG,"winIndex:$winIndex,cellWindowMode:$cellWindowMode,scaleX = $scaleX, scaleY = $scaleY" )
        if (cellWindowMode == CellWindowMode.PicInPic) {
            icon?.scaleX = SCALE
            icon?.scaleY = SCALE
            tip?.visibility = GONE
        }else if (cellWindowMode == CellWindowMode.ReversePicInPic) {
            icon?.scaleX = 1f
            icon?.scaleY = 1f
            tip?.visibility = VISIBLE
        } else {
            // Other modes reset the icon to full size and make the tip follow the icon's
            // visibility.
            icon?.scaleX = 1f
            icon?.scaleY = 1f
            tip?.visibility = if (icon?.visibility == VISIBLE) VISIBLE else GONE
        }
        return true
    }

    fun configView(config: CustomViewConfig) {
        DHTraceLogger.debug(TAG,"winIndex:$winIndex,configView:$config" )
        currentPlayStatus = config.keyForSubWindow
        icon?.let {
            if (config.iconId != null) {
                it.visibility = VISIBLE
                icon?.setImageResource(config.iconId!!)
                val params = it.layoutParams as ViewGroup.LayoutParams
                params.width = config.iconWidth
                params.height = config.iconHeight
                it.layoutParams = params
                config.clickListener?.let {
                    icon?.setOnClickListener(it)
                }
            } else {
                icon?.visibility = GONE
            }
        }

        tip?.let {
            // Visibility is decided before the text: the tip needs a textId and a mode other than
            // picture-in-picture. A null textId hides the tip and leaves its old text, size and
            // margin untouched.
            it.visibility = if (config.textId != null && config.mode != com.android.dhsdk.play.CellWindowMode.PicInPic) VISIBLE else GONE
            if (config.textId != null) {
                // A textId of 0 counts as no resource and gives an empty tip instead of calling
                // getString, which would throw for id 0.
                var strText = "" //config.textId == 0时显示空文本
                config.textId?.let {
                    if(it != 0) {
                        strText = context.resources.getString(it)
                    }
                }
                it.text = strText
                it.textSize = config.textSize
                val params = it.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(0, config.marginTop, 0, 0)
                it.layoutParams = params
            }
        }

        background?.let {
            if (config.background == null) {
                ViewCompat.setBackground(it, null)
            } else {
                config.background?.let { res ->
                    ViewCompat.setBackground(it, ContextCompat.getDrawable(context, res))
                }
            }
        }
    }

    /**
     * 显示通道名称
     */
    fun showChannelName(name: String, visible: Boolean = true) {
        // The text is always replaced, even when visible is false, so a hidden label keeps the new
        // name for when it is shown.
        subChannelName?.text = name
        subChannelName?.visibility = if (visible) VISIBLE else View.GONE
    }

    /**
     * 显示码流
     */
    fun showBitrate(bitrate: String, visible: Boolean = true) {
        subBitrate?.text = bitrate
        subBitrate?.visibility = if (visible) VISIBLE else View.GONE
    }

    /**
     * 设置图标和提示的显隐
     */
    fun showElement(showIcon: Boolean, showTip: Boolean){
        // Sets both visibilities directly, and a later configView or doScaleChildView call works
        // them out again.
        icon?.visibility = if (showIcon) VISIBLE else View.GONE
        tip?.visibility = if (showTip) VISIBLE else View.GONE
    }

    /**
     * 更新提示文字
     */
    fun updateTip(tipText: String?){
        // Only the text changes, and a null tipText shows as empty. Visibility, size and margin
        // stay as they were last set.
        tip?.text = tipText
    }

    /**
     *  设置背景
     */
    fun setBackGroundDrawable(drawable: Drawable?){
        // Passing null removes the background drawable.
        background?.let { ViewCompat.setBackground(it, drawable) }
    }

    /**
     * Calling this with no arguments hides the label and resets its text to "00:00".
     */
    fun setPlayRecordTime(time: String = "00:00", visibility: Int = View.GONE){
        recordTimeTxt?.visibility = visibility
        recordTimeTxt?.text = time
    }

    fun setPlayRecordTime(visible: Boolean){
        // Changes only the visibility and keeps the last time text shown.
        recordTimeTxt?.visibility = if(visible)View.VISIBLE else View.GONE
    }

    companion object {
        private const val TAG = "SubCustomBaseView"
        /**
         * Scale applied to the icon in picture-in-picture mode.
         */
        const val SCALE = 0.6F
    }
}
