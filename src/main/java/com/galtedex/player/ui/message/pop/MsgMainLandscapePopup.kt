/*
 * Hosts the landscape message panel as a right-hand drawer that drives MessageFragment, found in
 * the activity under fcv_message, one day at a time. A TimeSelectView steps through days with its
 * arrows or opens OneWeekLandscapePopup from its title. Each choice becomes a start-of-day and
 * end-of-day string pair passed to MessageFragment.updateTime. In the other direction, the
 * fragment's MessageUICallback pushes its current range and alarm type back, so the arrows, the
 * picker position and the filter icon stay in step. Both paths share mSelectCalendarPosition and
 * mCurrentDay and work within a seven-day window that ends on the day onCreate ran.
 */
package com.galtedex.player.ui.message.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.melrarix.dhtracelogger.DHTraceLogger
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.DrawerPopupView
import com.lxj.xpopup.enums.PopupPosition
import com.ralrevel.constant.AlarmType
import com.galtedex.core.ui.time.TimeSelectView
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.core.utils.TimeDataHelper
import com.galtedex.core.utils.TimeUtils
import com.galtedex.core.utils.ToastUtils
import com.galtedex.player.R
import com.galtedex.player.ui.VideoMainActivity
import com.galtedex.player.ui.message.MessageFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class MsgMainLandscapePopup constructor(val activity: Context) :
    DrawerPopupView(activity) {

    /**
     * Set only in onCreate when the fragment is found; while it stays null, tapping the filter
     * icon does nothing.
     */
    private var mMsgFragment: MessageFragment? = null
    lateinit var mSelectCalendar: Calendar
    /**
     * Captured once in onCreate, and every day difference is measured against it, so the window
     * does not move if the drawer stays open past midnight.
     */
    lateinit var mCurrentDay: Date
    var mTimeFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    /**
     * Index of the selected day in the one-week picker, from 0 for the oldest day to 6 for today;
     * this is the value OneWeekLandscapePopup receives and reports back.
     */
    var mSelectCalendarPosition : Int = 6

    private val mTAG = "MsgMainLandscapePopup"

    override fun getImplLayoutId(): Int {
        return R.layout.pop_msg_landscape
    }

    /**
     * Clears the landscape flag on the activity's intent when the drawer leaves the window,
     * pairing with initPopupContent, which sets it to true.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (activity is VideoMainActivity) {
            activity.intent.putExtra("msg_landscape_model", false)
        }
    }

    override fun initPopupContent() {
        if (activity is VideoMainActivity) {
            activity.intent.putExtra("msg_landscape_model", true)
        }
        super.initPopupContent()
    }

    override fun onCreate() {
        super.onCreate()
        val calendar = Calendar.getInstance()
        mSelectCalendar = calendar
        mCurrentDay = calendar?.time ?: Date()
        val tsv = findViewById<TimeSelectView>(R.id.tsv_time)
        val ivFilter = findViewById<ImageView>(R.id.iv_filter)
        ivFilter.setOnClickListener {
            mMsgFragment?.handFilterPop()
        }
        tsv.setBackgroundSelector(R.drawable.time_select_view_shape_black)
        tsv.setLeftSelector(R.drawable.time_select_left_landscape_selector)
        tsv.setRightSelector(R.drawable.time_select_right__landscape_selector)
        tsv.setTitleTextColor(context.resources.getColor(R.color.white))
        // Title taps open the week picker. Otherwise only position 2 counts as the right arrow,
        // and any other value moves the stored position one day back.
        tsv.setTimeClickListener { date, isTitleClick, position ->
            if (isTitleClick) {
                val oneWeekPop =
                OneWeekLandscapePopup(
                    activity,
                    mSelectCalendarPosition,
                    object : OneWeekLandscapePopup.OnSelectCallback{
                    // The picker hands back the chosen day's millis and list index, and both
                    // replace the current selection before the view and the fragment are updated.
                    override fun onSelect(time: Long, position: Int) {

                        mSelectCalendarPosition=position
                        val selectCalendar= Calendar.getInstance()
                        selectCalendar.time=Date(time)
                        mSelectCalendar=selectCalendar
                        tsv.setTime(mSelectCalendar.time)
                        // Here diff is read as days before mCurrentDay. Picking three days ago
                        // gives 3 and enables both arrows; today gives 0 and disables the right
                        // arrow; six days back disables the left arrow.
                        val diff =
                            TimeUtils.diffDay(time, mCurrentDay.time)
                        tsv.setRightEnable(diff > 0)
                        tsv.setLeftEnable(diff < 6)
                        if (activity is VideoMainActivity) {
                            val messageFm =
                                activity.supportFragmentManager.findFragmentById(R.id.fcv_message)
                            DHTraceLogger.info(mTAG,"messageFragment:$messageFm")
                            if (messageFm is MessageFragment) {


                                // The fragment receives the whole selected day, from its start to
                                // its end, each formatted with mTimeFormat as yyyy-MM-dd HH:mm:ss.
                                val startTime =
                                    mTimeFormat.format(
                                        TimeDataHelper.getStartTimeByDay(selectCalendar).time
                                    )
                                val endTime =
                                    mTimeFormat.format(
                                        TimeDataHelper.getEndTimeByDay(selectCalendar).time
                                    )
                                messageFm.updateTime(startTime, endTime)

                            }
                        }
                    }

                })
                // The picker opens as a separate right-side drawer at 30% of the screen width,
                // matching getMaxWidth, with no status bar or navigation bar space.
                XPopup.Builder(activity)
                    .popupPosition(PopupPosition.Right)//右边
                    .popupWidth((ScreenUtils.getScreenWidth(context) * 0.3).toInt())
                    .hasStatusBar(false)
                    .hasNavigationBar(false)
                    .asCustom(oneWeekPop)
                    .show()
            } else {
                // 2 = right arrow, one day later
                if (position == 2) {
                    mSelectCalendarPosition=mSelectCalendarPosition+1
                } else {
                    mSelectCalendarPosition=mSelectCalendarPosition-1
                }
                // This path recomputes diff from the date the TimeSelectView reports after its own
                // step, not from the stored position.
                val diff = TimeUtils.diffDay(date.time, mCurrentDay.time)
                DHTraceLogger.info(mTAG, "diffDay:$diff")
                tsv.setRightEnable(diff > 0)
                tsv.setLeftEnable(diff < 6)
                // Only days inside the window, with diff from 0 to 6, update mSelectCalendar and
                // reload the fragment. At diff 6, the oldest allowed day, the maximum-range tip is
                // also shown.
                if (diff <= 6) {
                    mSelectCalendar = Calendar.getInstance()
                    mSelectCalendar.timeInMillis = date.time
                    if (activity is VideoMainActivity) {
                        val messageFm =
                            activity.supportFragmentManager.findFragmentById(R.id.fcv_message)

                        if (messageFm is MessageFragment) {


                            val startTime =
                                mTimeFormat.format(TimeDataHelper.getStartTimeByDay(mSelectCalendar).time)
                            val endTime =
                                mTimeFormat.format(TimeDataHelper.getEndTimeByDay(mSelectCalendar).time)
                            messageFm.updateTime(startTime, endTime)

                        }
                    }
                    if (diff == 6) {
                        ToastUtils.showShortText(
                            activity,
                            activity.getString(R.string.video_msg_max_time_tip)
                        )
                    }
                }
            }
        }
        // Only the fragment present at creation gets this callback. The listeners above look the
        // fragment up again on each event.
        if (activity is VideoMainActivity) {
            val msgFragment =
                activity.supportFragmentManager.findFragmentById(R.id.fcv_message)

            if (msgFragment is MessageFragment) {
                mMsgFragment = msgFragment
                msgFragment.setMessageUICallback(object : MessageFragment.MessageUICallback {
                    override fun onSyncParam(
                        startTime: String?,
                        endTime: String?,
                        alarmType: String?
                    ) {
                        DHTraceLogger.debug(
                            mTAG,
                            "onSyncParam startTime:$startTime,endTime:$endTime,alarmType:$alarmType"
                        )
                        // The filter icon shows as selected for any alarm type other than null or
                        // AlarmType.UNKNOWN.
                        ivFilter?.isSelected = (alarmType ?: AlarmType.UNKNOWN) != AlarmType.UNKNOWN
                        if (startTime != null) {
                            // If the start time cannot be parsed, this returns from onSyncParam
                            // and leaves the view and the stored position unchanged.
                            val startDate = TimeDataHelper.getDate(startTime) ?: return
                            tsv.setTime(startDate)
                            // The picker index then becomes 6 minus diff. For example, a range
                            // starting two days ago gives diff 2 and sets position 4.
                            val diff =
                                TimeUtils.diffDay(startDate.time, mCurrentDay.time)
                            tsv.setRightEnable(diff > 0)
                            tsv.setLeftEnable(diff < 6)
                            //同步选中位置，6 为今天
                            mSelectCalendarPosition=6-diff
                        }
                    }

                    // Without permission, both the day selector and the filter icon are removed
                    // from the layout.
                    override fun onMessagePermission(hasPermission: Boolean) {
                        if (hasPermission) {
                            tsv.visibility = View.VISIBLE
                            ivFilter.visibility = View.VISIBLE
                        } else {
                            tsv.visibility = View.GONE
                            ivFilter.visibility = View.GONE
                        }
                    }

                    override fun onCheckItem(messageId: String?, check: Boolean) {
                    }

                    override fun onRefreshMsgData() {
                    }

                    override fun onMessageDelete(delResult: Boolean) {
                    }

                })
            }
        }
    }

    /**
     * Caps the drawer at 30% of the screen width, the same width the week picker is given.
     */
    override fun getMaxWidth(): Int {
        return (ScreenUtils.getScreenWidth(context) * 0.3).toInt()
    }
}
