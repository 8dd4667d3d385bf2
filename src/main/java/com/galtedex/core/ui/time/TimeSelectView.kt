/*
 * A compound date stepper that inflates a layout with left and right arrow images and a date
 * label, and tracks a Calendar day that the arrows move back or forward by one day. Each arrow tap
 * shifts the day, reapplies the stored enabled flags, refreshes the label and reports the new date
 * through the registered callback. A tap on the label reports the current date with popTime set.
 * The host can restyle the parts, replace the date with setTime and read it back with getTime,
 * while the enabled flags change only through setLeftEnable and setRightEnable.
 */
package com.galtedex.core.ui.time

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.chad.library.adapter.base2.util.compareIgnoreHmsm
import com.ralrevel.common.R
import com.galtedex.core.utils.clickWithTrigger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@SuppressLint("SimpleDateFormat")
class TimeSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {


    //注册回调
    lateinit var timeClick: (time: Date, popTime: Boolean, clickType:Int) -> kotlin.Unit

    private val mTAG = "TimeSelectView"

    private lateinit var leftView: ImageView

    private lateinit var rightView: ImageView

    private lateinit var clRoot: ViewGroup

    private lateinit var timeView: TextView

    /**
     * Reference day for the today label, captured once at init and never advanced afterwards.
     */
    private lateinit var today: Calendar

    /**
     * The day shown and reported, started as a copy so that stepping it leaves today untouched.
     */
    private lateinit var currentDay: Calendar

    /**
     * With these defaults the right arrow stays disabled and the left enabled until the host calls
     * the setters.
     */
    private var rightEnable = false

    private var leftEnable = true

    val dateFormat by lazy { SimpleDateFormat("MM-dd", Locale.getDefault()) }


    init {
        val inflate = LayoutInflater.from(context)
        inflate.inflate(R.layout.widget_time_select, this)//第一个参数为要扩充的Layout,第二个为要扩充到的控件.
        initView()
    }

    fun setTimeClickListener(tc: (time: Date, popTime: Boolean,clickType:Int) -> kotlin.Unit) {
        timeClick = tc
    }

    fun initView() {
        leftView = findViewById<ImageView>(R.id.time_left_img)//获取左按钮
        rightView = findViewById(R.id.time_right_img)//获右按钮
        timeView = findViewById(R.id.time_txt)
        clRoot = findViewById(R.id.cl_root)

        today = Calendar.getInstance()
        currentDay = today.clone() as Calendar

        // Applies the default flags before any tap, since the arrows' own enabled state is never
        // read.
        enableRight()
        enableLeft()

        rightView.clickWithTrigger {
            // Calendar.add rolls month and year, so stepping forward from the last day of a month
            // lands on the first of the next.
            currentDay.add(Calendar.DATE, 1)
            enableRight()
            enableLeft()
            showTime()
            timeClickCallback(false, CLICK_TYPE_NEXT)
        }
        leftView.clickWithTrigger {
            currentDay.add(Calendar.DATE, -1)
            enableRight()
            enableLeft()
            showTime()
            timeClickCallback(false, CLICK_TYPE_PRE)
        }
        timeView.clickWithTrigger {
            timeClickCallback(true, CLICK_TYPE_UNDEFINE)
        }
    }

    private fun enableRight() {
        rightView.isEnabled = rightEnable
    }

    private fun enableLeft() {
        leftView.isEnabled = leftEnable
    }

    fun setBackgroundSelector(@DrawableRes res: Int) {
        clRoot.setBackgroundResource(res)
    }

    fun setTitleTextColor(@ColorInt res: Int) {
        timeView.setTextColor(res)
    }

    fun setRightSelector(@DrawableRes res: Int) {
        rightView.setImageResource(res)
    }

    fun setLeftSelector(@DrawableRes res: Int) {
        leftView.setImageResource(res)
    }

    fun setRightEnable(enable: Boolean) {
        rightEnable = enable
        enableRight()

    }

    fun setLeftEnable(enable: Boolean) {
        leftEnable = enable
        enableLeft()
    }

    private fun showTime() {
        // Shows the today string when compareIgnoreHmsm reports a match with today, otherwise the
        // month and day in MM-dd form.
        if (currentDay.compareIgnoreHmsm(today) == 0) {
            timeView.text = resources.getString(R.string.time_select_today)
        } else {
            timeView.text = dateFormat.format(currentDay.time)
        }
    }

    fun setTime(selectDate: Date) {
        // Only the date moves here, and no callback fires.
        currentDay.time = selectDate
        showTime()
    }

    fun getTime(): Date {
        return currentDay.time
    }

    private fun timeClickCallback(popTime: Boolean, clickType:Int) {
        // Skips the call when no listener has been set, since reading an unset lateinit property
        // would throw.
        if (::timeClick.isInitialized) {
            timeClick  ( currentDay.time, popTime,clickType)
        }
    }

    companion object{
        /**
         * Click types passed to the callback: a label tap gives -1, the left arrow 1 and the right
         * arrow 2.
         */
        const val CLICK_TYPE_UNDEFINE = -1

        const val CLICK_TYPE_PRE = 1

        const val CLICK_TYPE_NEXT = 2
    }

}
