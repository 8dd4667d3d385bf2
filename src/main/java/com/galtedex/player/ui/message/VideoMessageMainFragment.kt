/*
 * Shows a message list for the device being played and a day selector limited to a seven-day
 * window, with filter, download and batch-edit controls above it. initData moves values from a
 * notification bundle into the activity intent under new keys. initView wires the selector, its
 * popup and the child MessageFragment callback. initObserver collects the download count, the
 * message date and play info. The selected day is tracked in mSelectCalendar and
 * mSelectCalendarPosition, and both change from arrow clicks, popup picks and child syncs, so
 * these paths must keep them consistent.
 */
package com.galtedex.player.ui.message

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.showByFlagAndDoIfVisible
import com.lxj.xpopup.XPopup
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.AlarmType
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.core.utils.TimeDataHelper
import com.galtedex.core.utils.TimeUtils
import com.galtedex.player.R
import com.galtedex.player.databinding.FragmentVideoMessageMainBinding
import com.galtedex.player.ui.VideoHandlerShareViewModel
import com.galtedex.player.ui.VideoMainActivity
import com.galtedex.player.ui.VideoRecordShareViewModel
import com.galtedex.player.ui.message.batch.MessageBatchHandleActivity
import com.galtedex.player.ui.message.pop.OneWeekPopup
import com.galtedex.player.ui.playback.download.RecordDownloadManager

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.launch

/**
 * Child-fragment lookups use R.id.message_fragment and cast straight to MessageFragment, so that
 * container must hold one before any selector or result callback fires.
 */
class VideoMessageMainFragment :
    BaseFragment<FragmentVideoMessageMainBinding>(FragmentVideoMessageMainBinding::inflate),
    View.OnClickListener {
    private val mTAG = "VideoMessageMainFragment"
    /**
     * Fixed once in initData; every selector and sync diffDay is measured from it, so it stays at
     * the fragment's creation day even past midnight.
     */
    lateinit var mCurrentDay: Date
    var mSelectCalendar: Calendar? = null
    var mTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    /**
     * Index into the OneWeekPopup list; onSyncParam sets it to 6 - diffDay, so 6 is mCurrentDay's
     * day and 0 is six days away.
     */
    var mSelectCalendarPosition = 6
    /**
     * UNKNOWN means no filter; onSyncParam updates it and only the edit intent forwards it.
     */
    private var mSelectFilterAlarmType = AlarmType.UNKNOWN
    private val messageViewModel by activityViewModels<VideoMessageViewModel>()
    private val mVideoViewShareModel by activityViewModels<VideoHandlerShareViewModel>()
    private val videoRecordShareViewModel by activityViewModels<VideoRecordShareViewModel>()
    var playInfoBean: PlayInfoBean? = null
    private var mMsgFragment: MessageFragment? = null
    private lateinit var requestDataLauncher: ActivityResultLauncher<Intent>
    /**
     * Written by onMessagePermission and read by the download-count collector, so a denied state
     * keeps the count badge hidden.
     */
    var hasPermissionGetData = true
    /**
     * Copies message_id, channel_id and createTime from the key_bundle_info extra into the
     * activity's own intent as msg_selected_id, channelId_msg, msg_start_time and msg_end_time.
     */
    override fun initData() {
        mSelectCalendar = Calendar.getInstance()
        mCurrentDay = mSelectCalendar?.time ?: Date()
        val intent = requireActivity().intent
        val bundle = activity?.intent?.getBundleExtra("key_bundle_info")
        val msgId = bundle?.getString("message_id")
        val channelId = bundle?.getString("channel_id")
        val time = bundle?.getString("createTime")
        try {
            if (msgId != null) {
                intent.putExtra("msg_selected_id", msgId)
            }
            if (channelId != null) {
                intent.putExtra("channelId_msg", channelId)
            }
            if (time != null) {
                // toLong throws on a non-numeric value; the catch below skips only the time
                // extras, and the id extras put before it remain.
                val createTime = time.toLong()
                val cal = Calendar.getInstance()
                cal.timeInMillis = createTime
                // Both bounds come from the same calendar, so the range covers the single day that
                // holds createTime, formatted as yyyy-MM-dd HH:mm:ss.
                val startDay = mTimeFormat.format(TimeDataHelper.getStartTimeByDay(cal).time)
                val endDay = mTimeFormat.format(TimeDataHelper.getEndTimeByDay(cal).time)
                intent.putExtra("msg_start_time", startDay)
                intent.putExtra("msg_end_time", endDay)
            }

        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

    }

    override fun initView() {
        DHTraceLogger.debug(mTAG, "initView......")
        // A launcher has to be registered before the fragment reaches STARTED, so it is made here
        // and only launched from onClick; on RESULT_OK the message list is refreshed.
        requestDataLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            DHTraceLogger.info(mTAG, "activity result result:$result")
            if (result.resultCode == RESULT_OK) {
                (childFragmentManager.findFragmentById(R.id.message_fragment) as MessageFragment).refresh()
            }
        }
        fgViewBinding?.tsvTime?.apply {
            // leftClick opens the week popup; otherwise type 2 moves the position up one and any
            // other type moves it down one.
            setTimeClickListener { date: Date, leftClick: Boolean, type: Int ->
                if (leftClick) {
                    DHTraceLogger.debug(mTAG, "OneWeekPopup mSelectCalendarPosition :" + mSelectCalendarPosition)
                    val pop = OneWeekPopup(
                        requireContext(),
                        mSelectCalendarPosition,
                        object : OneWeekPopup.OnSelectCallback {
                            // The popup hands back the chosen day and its index, and both are
                            // stored so the next popup opens on the same day.
                            override fun onSelect(timeStamp: Long, position: Int) {
                                mSelectCalendarPosition = position
                                val cal = Calendar.getInstance()
                                cal.time = Date(timeStamp)
                                mSelectCalendar = cal
                                fgViewBinding?.apply {
                                    tsvTime.setTime(cal.time)
                                }
                                val diffDay = TimeUtils.diffDay(timeStamp, mCurrentDay.time)

                                // Right is enabled when diffDay > 0 and left when diffDay < 6;
                                // diffDay 3 enables both, 0 only left, 6 only right.
                                fgViewBinding?.tsvTime?.setRightEnable(diffDay > 0)

                                fgViewBinding?.tsvTime?.setLeftEnable(diffDay < 6)
                                DHTraceLogger.info(mTAG, "onSelect diffDay:$diffDay")

                                val msgFragment =
                                    childFragmentManager.findFragmentById(R.id.message_fragment) as MessageFragment
                                val startDay =
                                    mTimeFormat.format(TimeDataHelper.getStartTimeByDay(cal).time)
                                val endDay =
                                    mTimeFormat.format(TimeDataHelper.getEndTimeByDay(cal).time)
                                msgFragment.updateTime(startDay, endDay)
                            }

                        })
                    // The popup's maximum height is a fifth of the screen, e.g. 480 px on a 2400
                    // px screen.
                    val popView = XPopup.Builder(requireContext())
                        .enableDrag(true)
                        .maxHeight(
                            (ScreenUtils.getScreenHeight(requireContext()) * 0.2).toInt()
                        ).asCustom(pop)
                    popView.show()
                } else {
                    if (type == 2) {
                        mSelectCalendarPosition++
                    } else {
                        mSelectCalendarPosition--
                    }
                    val selectDay = date.time
                    // The arrow has already moved the selector to date, so diffDay is its distance
                    // from mCurrentDay.
                    val diffDay = TimeUtils.diffDay(selectDay, mCurrentDay.time)
                    DHTraceLogger.debug(mTAG, "diffDay:$diffDay")

                    fgViewBinding?.tsvTime?.setRightEnable(diffDay > 0)

                    fgViewBinding?.tsvTime?.setLeftEnable(diffDay < 6)
                    // Only days up to six from mCurrentDay reload the list; at exactly 6 a toast
                    // also says the limit is reached.
                    if (diffDay <= 6) {
                        val cal = Calendar.getInstance()
                        cal.timeInMillis = date.time
                        mSelectCalendar = cal
                        val msgFragment =
                            childFragmentManager.findFragmentById(R.id.message_fragment) as MessageFragment
                        val startDay =
                            mTimeFormat.format(TimeDataHelper.getStartTimeByDay(cal).time)
                        val endDay = mTimeFormat.format(TimeDataHelper.getEndTimeByDay(cal).time)
                        msgFragment.updateTime(startDay, endDay)
                        if (diffDay == 6) {
                            toast(getString(R.string.video_msg_max_time_tip))
                        }

                    }
                }
            }
        }
        fgViewBinding?.ivFilter?.setOnClickListener(this)
        fgViewBinding?.ivDownload?.setOnClickListener(this)
        fgViewBinding?.ivEdit?.setOnClickListener(this)
        // Looked up once; if the container holds something other than MessageFragment, no callback
        // is set and the filter button does nothing.
        val fragment = childFragmentManager.findFragmentById(R.id.message_fragment)
        if (fragment is MessageFragment) {
            mMsgFragment = fragment
            mMsgFragment?.setMessageUICallback(object : MessageFragment.MessageUICallback {
                override fun onSyncParam(
                    startTime: String?,
                    endTime: String?,
                    alarmType: String?
                ) {
                    // A null alarm type counts as no filter, and the filter icon shows selected
                    // only when a real type is active.
                    mSelectFilterAlarmType = alarmType ?: AlarmType.UNKNOWN
                    if (startTime != null) {
                        fgViewBinding?.ivFilter?.isSelected = mSelectFilterAlarmType != AlarmType.UNKNOWN
                        // An unparsable start time returns here, leaving the selector and position
                        // unchanged.
                        val date = TimeDataHelper.getDate(startTime) ?: return
                        fgViewBinding?.tsvTime?.setTime(date)
                        val diffDay = TimeUtils.diffDay(date.time, mCurrentDay.time)
                        fgViewBinding?.tsvTime?.setRightEnable(diffDay > 0)
                        fgViewBinding?.tsvTime?.setLeftEnable(diffDay < 6)
                        // Keeps the popup index in step with a date the child chose, e.g. diffDay
                        // 2 gives position 4.
                        mSelectCalendarPosition = 6 - diffDay
                    }
                }

                override fun onMessageDelete(delResult: Boolean) {
                }

                // Hides or shows all header controls together; the count badge is only hidden
                // here, and the collector then leaves it alone while permission is false.
                override fun onMessagePermission(hasPermission: Boolean) {
                    hasPermissionGetData = hasPermission
                    if (hasPermission) {
                        fgViewBinding?.tsvTime?.isVisible = true
                        fgViewBinding?.ivFilter?.isVisible = true
                        fgViewBinding?.ivDownload?.isVisible = true
                        fgViewBinding?.ivEdit?.isVisible = true
                    } else {
                        fgViewBinding?.tsvTime?.isVisible = false
                        fgViewBinding?.ivFilter?.isVisible = false
                        fgViewBinding?.ivDownload?.isVisible = false
                        fgViewBinding?.ivEdit?.isVisible = false
                        fgViewBinding?.tvRecordDownloadJobCount?.isVisible = false
                    }
                }

                override fun onRefreshMsgData() {

                }

                override fun onCheckItem(messageId: String?, check: Boolean) {

                }

            })
        }


    }

    override fun initObserver() {
        super.initObserver()

        // The badge shows the pending download count and hides when it is 0.
        lifecycleScope.launch {
            RecordDownloadManager.getDownloadJobCountFlow().collect {
                if (hasPermissionGetData) {
                    fgViewBinding?.tvRecordDownloadJobCount.showByFlagAndDoIfVisible(it != 0) { view ->
                        view?.text = "$it"
                    }
                }
            }
        }

        lifecycleScope.launch {
            messageViewModel.messageDate.collect {
                // Unlike the selector paths, this diffDay is measured from the current time, not
                // mCurrentDay.
                val diffDay = TimeUtils.diffDay(it.time.time, Date().time)
                fgViewBinding?.tsvTime?.setTime(it.time)
                fgViewBinding?.tsvTime?.setRightEnable(diffDay > 0)
                fgViewBinding?.tsvTime?.setLeftEnable(diffDay < 6)
            }
        }
        lifecycleScope.launch {
            // Each emission replaces playInfoBean and rewrites the device extras on the activity
            // intent with edit mode off.
            mVideoViewShareModel.uiPlayInfoBean.collect {
                DHTraceLogger.debug(mTAG, "通道信息分发 uiPlayInfoBean：$it")
                playInfoBean = it
                initMessageFragmentData(requireActivity().intent, false)

            }
        }
    }

    /**
     * Views are matched by identity against the binding, so a null binding matches no branch.
     */
    override fun onClick(v: View?) {
        if (v == fgViewBinding?.ivFilter) {
            mMsgFragment?.handFilterPop()
        } else if (v == fgViewBinding?.ivDownload) {
            lifecycleScope.launch {
                videoRecordShareViewModel.navToDownloadTaskList(true)
            }
        } else if (v == fgViewBinding?.ivEdit) {
            // The batch screen gets the same device extras plus edit mode, and its result
            // refreshes the list through requestDataLauncher.
            val intent = Intent(context, MessageBatchHandleActivity::class.java)
            initMessageFragmentData(intent, true)
            requestDataLauncher.launch(intent)
        }

    }

    /**
     * Writes device extras into the given intent only when hosted by VideoMainActivity; other
     * hosts leave it untouched. A null playInfoBean puts null values.
     */
    fun initMessageFragmentData(intent: Intent, editModel: Boolean) {
        if (activity is VideoMainActivity) {
            intent
                .putExtra("msg_ope_model", editModel)
                .putExtra("deviceId_msg", playInfoBean?.deviceId)
                .putExtra("dev_type", playInfoBean?.devType)
                .putExtra("dev_sub_type", playInfoBean?.devSubType)
                .putExtra("multi_flag", playInfoBean?.multiFlag)

            val channelFromMsg = intent.getStringExtra("channel_id")
            // A channel id is added only for a non-multi device whose intent has no channel_id
            // extra; a null playInfoBean fails the multiFlag check.
            if (playInfoBean?.multiFlag == false && channelFromMsg.isNullOrEmpty()) {
                intent.putExtra("channelId_msg", playInfoBean?.channelId.toString())
            }

            if (editModel) {
                //编辑模式起始时间为7天前
                val offsetTimeByDay = TimeDataHelper.getOffsetTimeByDay(-7)
                intent.putExtra("msg_start_time", mTimeFormat.format(offsetTimeByDay.time))
                    .putExtra("msg_alarm_type", mSelectFilterAlarmType)
            }
        }
    }
}
