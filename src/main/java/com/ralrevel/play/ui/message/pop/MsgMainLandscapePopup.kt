/*
 * Runs a right-side landscape drawer that sets which day the message list shows in the host
 * VideoMainActivity, whose MessageFragment sits in R.id.fcv_message. A TimeSelectView steps the
 * day back or forward, or opens a one-week picker. Each accepted day is sent to the fragment as
 * that day's start and end. The fragment reports back through a MessageUICallback registered in
 * onCreate, which syncs the shown date, the filter icon and whether both controls are visible. The
 * allowed window is mCurrentDay and the six days before it, tracked as positions 0 to 6, where 6
 * is that day.
 */
package com.ralrevel.play.ui.message.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.melrarix.dhtracelogger.DHTraceLogger
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.DrawerPopupView
import com.lxj.xpopup.enums.PopupPosition
import com.ralrevel.constant.AlarmType
import com.ralrevel.play.R
import com.galtedex.core.ui.time.TimeSelectView
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.core.utils.TimeDataHelper
import com.galtedex.core.utils.TimeUtils
import com.galtedex.core.utils.ToastUtils
import com.galtedex.play2.bean.res.MessageBean
import com.galtedex.play2.ui.VideoMainActivity
import com.galtedex.play2.ui.message.MessageFragment
import com.galtedex.play2.ui.message.pop.OneWeekLandscapePopup
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class MsgMainLandscapePopup(val activity: Context) : DrawerPopupView(activity) {

    /**
     * Formats day bounds for MessageFragment.updateTime, using the device default locale.
     */
    private var mTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    var mSelectCalendar: Calendar? = null

    /**
     * Reference day for every diffDay call below; it is set once in onCreate, so the seven-day
     * window stays anchored to the day the popup was created.
     */
    lateinit var mCurrentDay: Date

    /**
     * Kept equal to 6 minus the selected day's diffDay from mCurrentDay, so that day itself is 6
     * and the oldest allowed day is 0; it is also passed to OneWeekLandscapePopup.
     */
    var mSelectCalendarPosition: Int = 6      //当前选择的天位置

    /**
     * Set only when the host fragment is found in onCreate; filter taps do nothing while it is
     * null.
     */
    private var mMsgFragment: MessageFragment? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_msg_landscape
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun initPopupContent() {
        super.initPopupContent()
    }

    val mTAG: String = "MsgMainLandscapePopup"

    override fun onCreate() {
        super.onCreate()
        mSelectCalendar = Calendar.getInstance()
        mCurrentDay = mSelectCalendar?.time ?: Date()
        val tsv = findViewById<TimeSelectView>(R.id.tsv_time)
        val mIvFilter = findViewById<ImageView>(R.id.iv_filter)
        mIvFilter.setOnClickListener { mMsgFragment?.handFilterPop() }
        tsv.setBackgroundSelector(R.drawable.time_select_view_shape_black)
        tsv.setLeftSelector(R.drawable.time_select_left_landscape_selector)
        tsv.setRightSelector(R.drawable.time_select_right__landscape_selector)
        tsv.setTitleTextColor(context.resources.getColor(R.color.white))

        // When isCalendarSelect is true the week picker opens and the arrow handling below is
        // skipped; otherwise date is the day stepped to and direction the way it moved.
        tsv.setTimeClickListener { date, isCalendarSelect, direction ->
            if (isCalendarSelect) {
                OneWeekLandscapePopup(
                    activity,
                    mSelectCalendarPosition,
                    object : OneWeekLandscapePopup.OnSelectCallback {
                        override fun onSelect(time: Long, position: Int) {
                            mSelectCalendarPosition = position
                            val calendar: Calendar = Calendar.getInstance()
                            calendar.time = Date(time)
                            mSelectCalendar = calendar
                            tsv.setTime(calendar.time)
                            // The arrows follow the day distance: with temp 0 only left is
                            // enabled, with 6 only right, and both in between.
                            val temp = TimeUtils.diffDay(
                                time,
                                mCurrentDay.time
                            )

                            tsv.setRightEnable(temp > 0)
                            tsv.setLeftEnable(temp < 6)

                            // The fragment is looked up again on each pick; nothing is updated if
                            // the host is not a VideoMainActivity or the container holds another
                            // fragment.
                            if (activity is VideoMainActivity) {
                                val messageFragment: Fragment? =
                                    activity.supportFragmentManager.findFragmentById(
                                        R.id.fcv_message
                                    )
                                DHTraceLogger.info(mTAG, "messageFragment:" + messageFragment)
                                if (messageFragment is MessageFragment) {
                                    val startTime = mTimeFormat.format(
                                        TimeDataHelper.getStartTimeByDay(
                                            calendar
                                        ).time
                                    )
                                    val endTime = mTimeFormat.format(
                                        TimeDataHelper.getEndTimeByDay(
                                            calendar
                                        ).time
                                    )
                                    messageFragment.updateTime(startTime, endTime)
                                }
                            }
                        }
                    }).apply {
                    // The picker opens as its own right drawer at 30% of the screen width, the
                    // same as getMaxWidth, without status or navigation bar space.
                    XPopup.Builder(this@MsgMainLandscapePopup.activity)
                        .popupPosition(PopupPosition.Right)
                        .popupWidth((ScreenUtils.getScreenWidth(this@MsgMainLandscapePopup.context) * 0.3).toInt())
                        .hasStatusBar(false)
                        .hasNavigationBar(false)
                        .asCustom(this@apply)
                        .show()
                }
                return@setTimeClickListener
            }

            //根据切换方向更新选中的天位置
            if (direction == 2) {
                mSelectCalendarPosition++
            } else {
                mSelectCalendarPosition--
            }

            val diff = TimeUtils.diffDay(
                date.time,
                mCurrentDay.time
            )
            DHTraceLogger.info(mTAG, "diffDay:$diff")
            tsv.setRightEnable(diff > 0)
            tsv.setLeftEnable(diff < 6)

            // A day more than six back from mCurrentDay is not applied, so mSelectCalendar and the
            // fragment keep the previous day.
            if (diff > 6) {
                return@setTimeClickListener
            }

            val calendar: Calendar = Calendar.getInstance()
            calendar.timeInMillis = date.time
            mSelectCalendar = calendar
            if (activity is VideoMainActivity) {
                val messageFragment: Fragment? =
                    activity.supportFragmentManager.findFragmentById(R.id.fcv_message)
                if (messageFragment is MessageFragment) {
                    val startTime =
                        mTimeFormat.format(TimeDataHelper.getStartTimeByDay(calendar).getTime())
                    val endTime =
                        mTimeFormat.format(TimeDataHelper.getEndTimeByDay(calendar).getTime())
                    messageFragment.updateTime(startTime, endTime)
                }
            }
            // A day exactly six back is still applied, and the max-time tip toast is shown as
            // well.
            if (diff == 6) {
                ToastUtils.showShortText(
                    activity,
                    activity.getString(R.string.video_msg_max_time_tip)
                )
            }
        }
        // The callback is registered only when both the host activity and the fragment match.
        // Otherwise the controls keep their defaults and get no permission or parameter updates.
        if (activity is VideoMainActivity) {
            activity.supportFragmentManager.findFragmentById(R.id.fcv_message)
                ?.let { messageFragment ->
                    if (messageFragment is MessageFragment) {
                        mMsgFragment = messageFragment
                        messageFragment.setMessageUICallback(object : MessageFragment.MessageUICallback {
                            override fun onRefreshMsgData() {

                            }

                            override fun onMessageDelete(delResult: Boolean) {

                            }

                            override fun onCheckItem(messageId: String, check: Boolean) {

                            }

                            override fun onNextPageMsgReceived(msgList: List<MessageBean?>?) {
                                super.onNextPageMsgReceived(msgList)

                            }

                            override fun getKeepMsgCheckStatusOnMsgReceive(): Boolean {
                                return super.getKeepMsgCheckStatusOnMsgReceive()
                            }

                            // Without message permission the day selector and the filter icon are
                            // both hidden.
                            override fun onMessagePermission(hasPermission: Boolean) {
                                if (hasPermission) {
                                    tsv.visibility = View.VISIBLE
                                    mIvFilter.visibility = View.VISIBLE
                                } else {
                                    tsv.visibility = View.GONE
                                    mIvFilter.visibility = View.GONE
                                }
                            }


                            override fun onSyncParam(
                                startTime: String?,
                                endTime: String?,
                                alarmType: String?
                            ) {
                                DHTraceLogger.debug(
                                    mTAG,
                                    "onSyncParam startTime:$startTime,endTime:$endTime,alarmType:$alarmType"
                                )
                                // The filter icon shows as selected whenever an alarm type other
                                // than UNKNOWN is active; a null type counts as UNKNOWN.
                                mIvFilter?.isSelected = (alarmType ?: AlarmType.UNKNOWN) != AlarmType.UNKNOWN
                                if (startTime != null) {
                                    // An unparseable start time ends the callback here and leaves
                                    // the shown day, arrows and position unchanged. The filter
                                    // state set above still applies.
                                    val date = TimeDataHelper.getDate(startTime) ?: return
                                    tsv.setTime(date)
                                    val timeDiff = TimeUtils.diffDay(
                                        date.time,
                                        mCurrentDay.time
                                    )
                                    tsv.setRightEnable(timeDiff > 0)
                                    tsv.setLeftEnable(timeDiff < 6)
                                    // Keeps the position in step with the synced day. For example,
                                    // a start time two days back gives timeDiff 2 and position 4.
                                    mSelectCalendarPosition = 6 - timeDiff
                                }
                            }

                        })
                    }
                }
        }
    }


    /**
     * Caps the drawer at 30% of the screen width, the same share used for the week picker.
     */
    override fun getMaxWidth(): Int {
        return (ScreenUtils.getScreenWidth(context) * 0.3).toInt()
    }

}
