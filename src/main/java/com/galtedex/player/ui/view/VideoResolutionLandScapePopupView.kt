/*
 * Shows a side drawer that lists resolutions as a vertical column of text items, highlights the
 * one matching the current imageSize and reports a tapped choice before closing. onCreate fills
 * the list once. refreshResolutions rebuilds the list from new data. refreshSelectedStatus only
 * moves the highlight across the existing items by comparing each item's tag with the given size.
 * lastSelectView tracks the highlighted item so that a tap can restore its normal colour.
 */
package com.galtedex.player.ui.view

import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.lxj.xpopup.core.DrawerPopupView
import com.ralrevel.bean.play.Resolution
import com.galtedex.core.utils.dp
import com.galtedex.player.R

class VideoResolutionLandScapePopupView(
    val activity: FragmentActivity,
    private val resolutions: ArrayList<Resolution>,
    private val defaultImageSize: Int,
    private val callBack: (resolution: Resolution) -> Unit

) : DrawerPopupView(activity) {

    /**
     * Set by the first match, by a tap or by refreshSelectedStatus. It is null when no item
     * matches.
     */
    private var lastSelectView: AppCompatTextView? = null

    override fun getImplLayoutId(): Int {
        return R.layout.layout_video_play_land_scape_bate_mode
    }

    override fun onCreate() {
        super.onCreate()
        refreshResolutions(resolutions, defaultImageSize)
    }

    fun refreshResolutions(data: ArrayList<Resolution>, imageSize: Int) {
        // The container is looked up on each call, so the layout must already be inflated.
        val llContainer: LinearLayout = findViewById(R.id.ll_container)
        llContainer.removeAllViews()
        data.forEach {
            val textView = createTextView(it)
            // A tap on an item that is already selected does nothing. Any other tap resets the old
            // item's colour, reports the choice and closes the drawer.
            textView.setOnClickListener { clickView ->
                if (!clickView.isSelected && lastSelectView !== clickView) {
                    lastSelectView?.setTextColor(ContextCompat.getColorStateList(activity, R.color.land_scape_bate_mode_text_color_selector))
                    lastSelectView?.isSelected = false
                    clickView.isSelected = true
                    lastSelectView = clickView as AppCompatTextView
                    callBack.invoke(it)
                    dismiss()
                    // textView is the same view as clickView, so the selected colour still lands
                    // on the tapped item.
                    textView.setTextColor(ContextCompat.getColorStateList(activity, R.color.land_scape_bate_mode_text_color_selected_selector))
                }
            }
            // If several items share the size, all of them are marked and lastSelectView ends on
            // the last one.
            if (imageSize == it.imageSize) {
                textView.isSelected = true
                textView.setTextColor(ContextCompat.getColorStateList(activity, R.color.land_scape_bate_mode_text_color_selected_selector))
                lastSelectView = textView
            } else {
                textView.setTextColor(ContextCompat.getColorStateList(activity, R.color.land_scape_bate_mode_text_color_selector))
            }
            // The image size is kept in the tag so refreshSelectedStatus can find the item
            textView.tag = it.imageSize
            // Each item wraps its text and gets a 15 dp top margin in the column.
            val lp = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            lp.setMargins(0,15.dp,0,0)
            llContainer.addView(textView, lp)
        }
    }

    fun refreshSelectedStatus(imageSize: Int) {
        val llContainer: LinearLayout = findViewById(R.id.ll_container)
        val childCount = llContainer.childCount
        lastSelectView = null
        for (i in 0 until childCount) {
            // This cast holds because refreshResolutions adds only AppCompatTextView children.
            val textView = llContainer.getChildAt(i) as AppCompatTextView
            // The tag holds a boxed Int, so == compares values: a size of 720 against a tag of 720
            // selects the item.
            textView.isSelected = imageSize == textView.tag
            if (textView.isSelected) {
                lastSelectView = textView
                textView.setTextColor(ContextCompat.getColorStateList(activity, R.color.land_scape_bate_mode_text_color_selected_selector))
            }else{
                textView.setTextColor(ContextCompat.getColorStateList(activity, R.color.land_scape_bate_mode_text_color_selector))
            }
        }
    }

    private fun createTextView(resolution: Resolution): AppCompatTextView {
        val textView = AppCompatTextView(activity)
        textView.text = resolution.name
        textView.textSize = 18f
        textView.isClickable = true
        // The 45 dp bottom padding and the 15 dp top margin together set the vertical spacing.
        textView.setPadding(5.dp, 0.dp, 5.dp, 45.dp)
        return textView
    }

}
