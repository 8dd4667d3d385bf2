/*
 * A two-tab header that drives a ViewPager2. Tapping the first or second image only sets the
 * pager's current item. The pager's page-selected callback then restyles the tabs, so styling
 * follows the pager and not the tap itself. Until setViewPager is called, taps do nothing and tab
 * 0 stays styled as selected.
 */
package com.galtedex.device.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base2.util.showByFlag
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.device.R

class SearchTabView(context: Context, attr: AttributeSet) : FrameLayout(context, attr) {

    /**
     * This stays null until setViewPager is called, and the safe calls in the click handlers then
     * make taps do nothing.
     */
    private var viewPager: ViewPager2? = null
    private lateinit var tabImage1: ImageView
    private lateinit var tabImage2: ImageView
    private lateinit var tabText1: TextView
    private lateinit var tabText2: TextView
    private lateinit var tabIndicator1: ImageView
    private lateinit var tabIndicator2: ImageView

    private val mActiveColor = Color.parseColor("#EB4D44")
    private val mNormalColor = Color.parseColor("#1A1A1A")

    /**
     * Both sizes are 16, so a selection changes only the text colour and which indicator is shown.
     */
    private val mActiveSize = 16f
    private val mNormalSize = 16f

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_search_tab, this)
        tabImage1 = findViewById(R.id.tab_img_1)
        tabImage2 = findViewById(R.id.tab_img_2)
        tabText1 = findViewById(R.id.tab_text_1)
        tabText2 = findViewById(R.id.tab_text_2)
        tabIndicator1 = findViewById(R.id.tab_indicator_1)
        tabIndicator2 = findViewById(R.id.tab_indicator_2)
        tabImage1.clickWithTrigger {
            viewPager?.currentItem = 0
        }
        tabImage2.clickWithTrigger {
            viewPager?.currentItem = 1
        }
        // The first tab is styled as selected before any pager is attached.
        select(0)
    }

    /**
     * Any position other than 0 selects the second tab, so position 2 would also style tab 2 as
     * active.
     */
    private fun select(position: Int) {
        if (position == 0) {
            tabText1.setTextColor(mActiveColor)
            tabText1.textSize = mActiveSize
            tabText2.setTextColor(mNormalColor)
            tabText2.textSize = mNormalSize
            tabIndicator1.showByFlag(true)
            tabIndicator2.showByFlag(false)
        } else {
            tabText1.setTextColor(mNormalColor)
            tabText1.textSize = mNormalSize
            tabText2.setTextColor(mActiveColor)
            tabText2.textSize = mActiveSize
            tabIndicator1.showByFlag(false)
            tabIndicator2.showByFlag(true)
        }
    }

    /**
     * Each call registers a new callback and does not remove the one registered on an earlier
     * pager.
     */
    fun setViewPager(viewPager: ViewPager2?) {
        this.viewPager = viewPager
        this.viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Position comes from the pager, so swipes and tab taps both reach the same
                // styling.
                select(position)
            }
        })
    }

}
