/*
 * Shows a bottom sheet that lists resolutions as a row of equal square text items. It marks each
 * item whose imageSize matches the current size, reports a tapped choice through the callback and
 * then closes. onCreate styles the sheet, wires the cancel text, stores the item container and
 * then calls refresh. refresh can be called again later with a new list and rebuilds every item.
 * lastSelectView holds the item chosen by a tap so that the old selection can be cleared on the
 * next pick.
 */
package com.galtedex.player.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.StateListDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.ViewCompat

import com.android.dahua.dhplaycomponent.windowcomponent.utils.CommonUtils
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.lxj.xpopup.core.BottomPopupView
import com.ralrevel.bean.play.Resolution
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.core.utils.dp
import com.galtedex.player.R
import com.galtedex.player.utils.DrawableFactory

class VideoResolutionBottomPopupView(
    val activity: Context,
    private val resolutions: ArrayList<Resolution>,
    private val defaultImageSize: Int,
    private val callBack: (resolution: Resolution) -> Unit

) : BottomPopupView(activity) {


    /**
     * Starts null and is set only by a tap; refresh does not set it, so the first selected item is
     * known only through its isSelected flag.
     */
    private var lastSelectView: View? = null

    /**
     * Null until onCreate finds it, so a call to refresh before that adds nothing.
     */
    private var llContainer: ViewGroup? = null

    override fun onCreate() {
        super.onCreate()
        // White background with rounded top corners
        val materialShapeDrawable = MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setTopLeftCorner(CornerFamily.ROUNDED, AbsoluteCornerSize(CommonUtils.dp2px(activity, 12f).toFloat()))
                .setTopRightCorner(CornerFamily.ROUNDED, AbsoluteCornerSize(CommonUtils.dp2px(activity, 12f).toFloat()))
                .build()
        )
        materialShapeDrawable.setTint(Color.WHITE)
        materialShapeDrawable.setPaintStyle(Paint.Style.FILL)
        // Only the top corners are rounded, so the sheet looks flush with the bottom edge of the
        // screen.
        ViewCompat.setBackground(findViewById(R.id.container), materialShapeDrawable)

        findViewById<AppCompatTextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        llContainer = findViewById(R.id.ll_container)

        refresh(resolutions, defaultImageSize)
    }

    fun refresh(list: ArrayList<Resolution>, imageSize: Int) {
        // Clears old items so that repeated calls do not add a second row.
        llContainer?.removeAllViews()
        val textViewBgWidth = 56.dp
        // Spread the items evenly across the screen width
        val margin = (ScreenUtils.getScreenWidth(context) - list.size * textViewBgWidth) / (list.size + 1)
        list.forEach {
            val textView = createTextView(it)
            // Only an item that is not already selected reacts. It moves the selection here,
            // reports the resolution, swaps in a circle background and closes the sheet.
            textView.setOnClickListener { clickView ->
                if (!clickView.isSelected && lastSelectView !== clickView) {
                    lastSelectView?.isSelected = false
                    clickView.isSelected = true
                    lastSelectView = clickView
                    callBack.invoke(it)
                    // Only the tapped item gets the circle drawable; the other items keep the
                    // selector background from createTextView.
                    clickView.background = createSelectedDrawable()
                    dismiss()
                }
            }
            // Every item whose size matches is marked, so duplicate sizes are all marked, and no
            // item is marked when none matches.
            textView.isSelected = imageSize == it.imageSize
            val lp = LinearLayout.LayoutParams(textViewBgWidth, textViewBgWidth)
            lp.leftMargin = margin
            llContainer?.addView(textView, lp)
        }
    }

    /**
     * Text colour and background come from selector resources, so both follow the selected flag
     * that refresh sets.
     */
    private fun createTextView(data: Resolution): TextView {
        val textView = AppCompatTextView(activity)
        textView.setTextColor(
            ContextCompat.getColorStateList(activity, R.color.bate_mode_text_color_selector)
        )
        textView.background = ContextCompat.getDrawable(activity, R.drawable.bate_mode_text_bg_selector)

        textView.gravity = Gravity.CENTER
        textView.text = data.name
        return textView
    }

    /**
     * Builds three circles with a 28 dp radius, half of the 56 dp item size, in three colours.
     * DrawableFactory combines them into a state list.
     */
    private fun createSelectedDrawable(): StateListDrawable? {
        val radius = 28.dp.toFloat()
        val pressedDrawable = DrawableFactory.createCircleDrawable(radius, "#eb4d44".toColorInt())
        val selectedPressedDrawable = DrawableFactory.createCircleDrawable(radius, "#c9170d".toColorInt())
        val normalDrawable = DrawableFactory.createCircleDrawable(radius, "#eeeeee".toColorInt())
        return DrawableFactory.createStateListDrawable(pressedDrawable, selectedPressedDrawable, null, normalDrawable, null, null)
    }

    /**
     * This layout must hold the container, tv_cancel and ll_container ids that onCreate looks up.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.fragment_bate_mode_bottom_sheet
    }
}
