/*
 * Bottom dialog for picking records to download. It holds a two-page pager (cloud, then SD card)
 * kept in step with a radio group, a date bar with previous and next day plus a month calendar, a
 * button to the download task list, and a running job counter. User choices go as suspend calls
 * into PlaybackDownloadMainVM. Observers started in onViewCreated push its state back to the
 * views. onStart sizes the window to the screen width and to the height passed in.
 */
package com.galtedex.player.ui.playback.download

import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base2.CommonFragmentWrapper
import com.chad.library.adapter.base2.CommonViewPage2Adapter
import com.chad.library.adapter.base2.util.clearHmsm
import com.galtedex.core.base.CustomLoadingDialog
import com.galtedex.core.base.IUiView
import com.galtedex.core.ui.calendar.DahuaCalendarDialog
import com.galtedex.core.ui.time.TimeSelectView
import com.galtedex.core.utils.TimeUtils
import com.galtedex.core.utils.ToastUtils
import com.galtedex.player.R
import com.galtedex.player.databinding.DialogRecordListBinding
import com.galtedex.player.ui.VideoHandlerShareViewModel
import com.galtedex.player.ui.VideoRecordShareViewModel
import com.galtedex.player.ui.playback.RecordStorage
import com.galtedex.player.ui.playback.cloud.CloudRecordListFragment
import com.galtedex.player.ui.playback.download.task.PlaybackDownloadTaskFragmentHeight
import com.galtedex.player.ui.playback.sdcard.SdcardRecordListFragment
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch

/**
 * 录像下载弹窗：云录像和设备存储卡两页录像列表、日期选择、正在下载的数量，以及关闭按钮
 */
class PlaybackDownloadMainFragment : DialogFragment(), IUiView {
    /**
     * activityViewModels gives the instance held by the host activity, so these two are shared
     * with the other screens of that activity.
     */
    val mVideoViewShareModel: VideoHandlerShareViewModel by activityViewModels()
    val videoRecordShareViewModel: VideoRecordShareViewModel by activityViewModels()

    // 当前录像下载页面数据；两页录像列表经 requireParentFragment() 共用它
    val playbackDownloadMainVM: PlaybackDownloadMainVM by viewModels()

    // 日历弹窗
    var calendarDialog: DahuaCalendarDialog? = null

    // 双目设备不显示云录像/存储卡切换
    var isBinocular = false
    var radioGroup: RadioGroup? = null
    /**
     * lateinit: both views are set in onCreateView and must not be read before it runs.
     */
    lateinit var videoPlaybackTimeTv: TimeSelectView
    lateinit var downloadJobCountTv: TextView

    private var mProgressDialog: CustomLoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogRecordListBinding.inflate(inflater, container, false)
        radioGroup = binding.videoPlaybackDownloadChangeRg
        videoPlaybackTimeTv = binding.videoPlaybackTimeTv
        downloadJobCountTv = binding.tvRecordDownloadJobCount

        // The dismiss allows state loss, so a tap after the state is saved does not throw.
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        binding.ivOpenDownloadingList.setOnClickListener {
            lifecycleScope.launch { navigateToDownloadTaskList() }
        }

        // Page order matters: index 0 is cloud and 1 is SD card, matching both the page callback
        // and the radio listener below.
        binding.vpRecordDownloadContent.adapter = CommonViewPage2Adapter(this)
            .add(CommonFragmentWrapper(fragment = CloudRecordListFragment()))
            .add(CommonFragmentWrapper(fragment = SdcardRecordListFragment()))
        binding.vpRecordDownloadContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // A swipe checks the matching button, whose listener stores the storage type.
                radioGroup?.check(if (position == 0) R.id.video_playback_cloud_rb else R.id.video_playback_sdcard_rb)
            }
        })
        // A swipe leads here through check, and a tap moves the pager. These cannot loop, because
        // check on the already checked id and setCurrentItem to the page already shown both return
        // early.
        radioGroup?.setOnCheckedChangeListener { _, checkedId ->
            val type = when (checkedId) {
                R.id.video_playback_cloud_rb -> RecordStorage.CloudRecordStorage
                R.id.video_playback_sdcard_rb -> RecordStorage.SDCardRecordStorage
                else -> null
            } ?: return@setOnCheckedChangeListener
            binding.vpRecordDownloadContent.setCurrentItem(
                if (type == RecordStorage.CloudRecordStorage) 0 else 1, false
            )
            lifecycleScope.launch { changeStorageType(type) }
        }

        // 初始时间取自参数，缺省为现在
        val toPlayDate = arguments?.getSerializable(PLAY_BACK_DATE) as? Calendar ?: Calendar.getInstance()
        videoPlaybackTimeTv.setTime(toPlayDate.time)
        // The right arrow is enabled only while diffDay from the shown date to now is above zero.
        // The same check reruns on every time click.
        videoPlaybackTimeTv.setRightEnable(TimeUtils.diffDay(toPlayDate.time.time, Date().time) > 0)
        videoPlaybackTimeTv.setTimeClickListener { mTime, isCenter, _ ->
            videoPlaybackTimeTv.setRightEnable(TimeUtils.diffDay(mTime.time, Date().time) > 0)
            if (isCenter) {
                // 大日历：按月查询有录像的日期，选中某天后切换日期
                val nowTime = playbackDownloadMainVM.playbackDate.value
                calendarDialog = DahuaCalendarDialog().apply {
                    isCancelable = true
                    arguments = Bundle().apply {
                        putBoolean("isWeek", false)
                        putInt("lastYear", nowTime[Calendar.YEAR])
                        // Calendar.MONTH is zero-based, so March (2) goes out as 3.
                        putInt("lastMonth", nowTime[Calendar.MONTH] + 1)
                        putInt("lastDay", nowTime[Calendar.DAY_OF_MONTH])
                    }
                    // The month listener queries which days of a month have records; the pick
                    // listener applies the chosen day.
                    setTimeCallbackByMonthListener(QueryRecordBitmapAction(this@PlaybackDownloadMainFragment))
                    setTimeCallbackListener(DatePickedHandler(this@PlaybackDownloadMainFragment, this))
                }
                // The child fragment manager ties the calendar to this dialog's lifetime.
                calendarDialog?.show(childFragmentManager, "calendar_month_dialog")
            } else {
                // 前一天/后一天
                val calendar = Calendar.getInstance().apply { time = mTime }.clearHmsm()
                // The arrow's time is copied into a fresh Calendar, so mTime itself is left
                // untouched.
                lifecycleScope.launch { changePlaybackDate(calendar) }
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The play info comes first: it initialises playbackDownloadMainVM, whose storage type the
        // next observer reads.
        lifecycleScope.launch { PlayInfoObserver(this@PlaybackDownloadMainFragment).observe() }
        lifecycleScope.launch { StorageTypeObserver(this@PlaybackDownloadMainFragment).observe() }
        // The loading collection lives as long as lifecycleScope, unlike the three observers
        // below.
        lifecycleScope.launch {
            videoRecordShareViewModel.showLoading.collect(LoadingStateCollector(this@PlaybackDownloadMainFragment))
        }
        lifecycleScope.launch {
            // These observers restart each time the dialog reaches STARTED and are cancelled when
            // it stops.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { CloudRecordBitmapObserver(this@PlaybackDownloadMainFragment).observe() }
                launch { LocalRecordBitmapObserver(this@PlaybackDownloadMainFragment).observe() }
                launch { JobCountObserver(this@PlaybackDownloadMainFragment).observe() }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Without a dialog window the size is left as the style set it.
        val window = dialog?.window ?: return
        val screenSize = Point().also { requireActivity().windowManager.defaultDisplay.getSize(it) }
        val params = window.attributes
        params.width = screenSize.x
        // The caller passes the height left below the player; without one the dialog takes 80%.
        val height = arguments?.getInt(PlaybackDownloadTaskFragmentHeight) ?: 0
        // For example, a 2000 px tall screen with no height argument gets a 1600 px dialog.
        params.height = if (height > 0) height else (screenSize.y * 0.8).toInt()
        params.gravity = Gravity.BOTTOM
        window.attributes = params
    }

    private suspend fun changePlaybackDate(calendar: Calendar) {
        playbackDownloadMainVM.changePlaybackDate(calendar)
    }

    /**
     * Internal so that the calendar's pick handler can change the date.
     */
    internal suspend fun changePlaybackDateFromPicker(startCalendar: Calendar) {
        playbackDownloadMainVM.changePlaybackDate(startCalendar)
    }

    private suspend fun changeStorageType(storageType: RecordStorage) {
        playbackDownloadMainVM.changeStorageType(storageType)
    }

    private suspend fun navigateToDownloadTaskList() {
        videoRecordShareViewModel.navToDownloadTaskList(true)
    }

    override fun showLoading() {
        // The loading dialog is built on first use and then reused; taps outside it do not close
        // it.
        val dialog = mProgressDialog ?: CustomLoadingDialog(context).apply {
            setCanceledOnTouchOutside(false)
        }.also { mProgressDialog = it }
        // The isShowing check keeps a second call from showing it again.
        if (!dialog.isShowing) dialog.show()
    }

    override fun hideLoading() {
        // Does nothing if the loading dialog was never built or is already hidden.
        if (mProgressDialog?.isShowing == true) mProgressDialog?.dismiss()
    }

    override fun toast(resId: Int) {
        ToastUtils.showShortText(requireContext(), getString(resId))
    }

    override fun toast(tip: String) {
        ToastUtils.showShortText(requireContext(), tip)
    }
}
