/*
 * Two-tab header tied to a ViewPager2. Tapping a tab image moves the pager to page 0 or 1. The
 * pager's page-selected callback then restyles both tabs, so the styling always follows the pager
 * rather than the tap. Until setViewPager is called, the viewPager field is null and taps do
 * nothing. Only the first tab is highlighted at start.
 */
package com.galtedex.player.humanoidui.view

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
import com.galtedex.player.R

class DoorTabView(context: Context,attr:AttributeSet) : FrameLayout(context,attr) {
    private lateinit var tabText1: TextView
    private lateinit var tabText2: TextView
    private lateinit var tabImage1: ImageView
    private lateinit var tabImage2: ImageView

    private lateinit var tabIndicator1: ImageView
    private lateinit var tabIndicator2: ImageView

    private val mActiveColor: Int = Color.parseColor("#000000")
    private val mNormalColor: Int = Color.parseColor("#7d7d7d")
    /**
     * Font sizes passed to setTextSize(Float), which the platform treats as scaled pixels. The
     * active tab is one unit larger than the normal tab.
     */
    private val mActiveSize: Float = 17f
    private val mNormalSize: Float = 16f
    private var viewPager: ViewPager2? = null


    init {
        LayoutInflater.from(context).inflate(R.layout.view_door_tab, this)

        tabImage1 = findViewById(R.id.tab_img_1)
        tabImage2 = findViewById(R.id.tab_img_2)
        tabText1 = findViewById(R.id.tab_text_1)
        tabText2 = findViewById(R.id.tab_text_2)

        tabIndicator1 = findViewById(R.id.tab_indicator_1)
        tabIndicator2 = findViewById(R.id.tab_indicator_2)

        tabImage1.clickWithTrigger {
            // This only moves the pager. select runs later, from the page callback registered in
            // setViewPager.
            viewPager?.setCurrentItem(0)
        }

        tabImage2.clickWithTrigger {
            viewPager?.setCurrentItem(1)
        }

        // Gives the first tab the active look before any pager is attached.
        select(0)
    }

    /**
     * Only position 0 highlights the first tab. Any other position, such as 1 or 2, highlights the
     * second tab.
     */
    private fun select(position: Int) {
        if (position == 0) {
            tabImage1.setImageResource(R.mipmap.tab_door_left_select)
            tabImage2.setImageResource(R.mipmap.tab_door_right_normal)

            tabText1.setTextColor(mActiveColor)
            tabText1.setTextSize(mActiveSize)

            tabText2.setTextColor(mNormalColor)
            tabText2.setTextSize(mNormalSize)

            tabIndicator1.showByFlag(true)
            tabIndicator2.showByFlag(false)
        } else {
            tabImage1.setImageResource(R.mipmap.tab_door_left_normal)
            tabImage2.setImageResource(R.mipmap.tab_door_right_select)


            tabText1.setTextColor(mNormalColor)
            tabText1.setTextSize(mNormalSize)

            tabText2.setTextColor(mActiveColor)
            tabText2.setTextSize(mActiveSize)

            tabIndicator1.showByFlag(false)
            tabIndicator2.showByFlag(true)
        }
    }

    /**
     * Pass a pager with at least two pages so that both tab taps have a target. A null argument
     * clears the field, and taps then do nothing.
     */
    fun setViewPager(viewPager: ViewPager2?) {
        this.viewPager = viewPager
        this.viewPager?.apply {
            // Every call registers a new callback on the given pager. No callback is removed here.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    select(position)
                }
            })
        }

    }
}
