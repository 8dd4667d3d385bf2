/*
 * Hosts the cloud and SD-card playback child fragments and switches between them, lets the user
 * pick a playback day, and hides all of it when a shared device lacks replay permission. Both
 * child fragments are added to one container and hidden. The storageType flow then decides which
 * one is shown. Radio-group clicks reach that flow through changeStorageType, and the collector
 * checks the matching radio back. Date picks from the time bar or the month calendar go to
 * changePlaybackDate, and the playbackDate flow redraws the time bar. Record bitmaps from the view
 * model are passed to whichever calendar dialog was opened last.
 */
package com.galtedex.player.ui.playback

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.chad.library.adapter.base2.util.clearHmsm
import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.SharePermissionsType
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.calendar.DahuaCalendarDialog
import com.galtedex.core.utils.TimeUtils
import com.galtedex.play2.ui.playback.cloud.PlayBackCloudFragment
import com.galtedex.play2.ui.playback.sdcard.PlayBackSDCardFragment
import com.galtedex.player.R
import com.galtedex.player.databinding.FragmentVideoPlaybackMainBinding
import com.galtedex.player.ui.VideoHandlerShareViewModel
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class PlayBackMainFragment :
    BaseFragment<FragmentVideoPlaybackMainBinding>(FragmentVideoPlaybackMainBinding::inflate) {

    /**
     * Holds the most recently opened month calendar so the record-bitmap collectors can reach it.
     * It stays null until the first month click, and bitmaps that arrive while it is null are
     * dropped.
     */
    var calendarDialog: DahuaCalendarDialog? = null

    private val mTAG = "PlayBackMainFragment"

    private val cloudFragment: PlayBackCloudFragment by lazy {
        PlayBackCloudFragment()
    }
    private val sdCardFragment: PlayBackSDCardFragment by lazy {
        PlayBackSDCardFragment()
    }

    val playbackViewModel: PlaybackViewModel by activityViewModels()

    private val mVideoViewShareModel by activityViewModels<VideoHandlerShareViewModel>()

    /**
     * Starts true and is recomputed from each non-null play info. Only when it is true are the
     * play info forwarded and the playback views shown.
     */
    private var hasPermissionGetData = true

    override fun initView() {
        // Maps the checked radio button to a storage type; any other id is ignored. A check() call
        // from the storageType collector fires this listener again when it changes the selection.
        fgViewBinding?.videoPlaybackChangeRg?.setOnCheckedChangeListener { _, checkedId ->
            val storageType = when (checkedId) {
                R.id.video_playback_cloud_rb -> RecordStorage.CloudRecordStorage
                R.id.video_playback_sdcard_rb -> RecordStorage.SDCardRecordStorage
                else -> null
            }
            storageType?.also {
                playbackViewModel.changeStorageType(it)
            }
        }

        // Both children share fl_fragment, and both are hidden right after being added. The
        // storageType collector later shows exactly one of them per value it handles.
        childFragmentManager.beginTransaction()
            .add(R.id.fl_fragment, cloudFragment)
            .add(R.id.fl_fragment, sdCardFragment)
            .commitAllowingStateLoss()
        childFragmentManager.beginTransaction().hide(cloudFragment).commitAllowingStateLoss()
        childFragmentManager.beginTransaction().hide(sdCardFragment).commitAllowingStateLoss()

        fgViewBinding?.videoPlaybackTimeTv?.setTimeClickListener { time, isMonth, isDay ->
            // 时间不能超过当前时间
            val between = TimeUtils.diffDay(time.time, Date().time)
            // The right arrow is enabled only when diffDay reports a positive day gap from the
            // clicked time to now.
            fgViewBinding?.videoPlaybackTimeTv?.setRightEnable(between > 0)

            if (isMonth) {

                val calendarDialog = DahuaCalendarDialog()
                calendarDialog.setCancelable(true)
                // Calendar.MONTH is zero-based, so one is added: a playbackDate in March has MONTH
                // 2 and is passed as lastMonth 3.
                val bundle = Bundle().apply {
                    val playbackCalendarDate = playbackViewModel.playbackDate.value
                    putBoolean("isWeek", false)
                    putInt("lastYear", playbackCalendarDate.get(Calendar.YEAR))
                    putInt("lastMonth", playbackCalendarDate.get(Calendar.MONTH) + 1)
                    putInt("lastDay", playbackCalendarDate.get(Calendar.DAY_OF_MONTH))
                }
                calendarDialog.arguments = bundle

                // Paging to another month asks for that month's record bitmap from the storage
                // currently selected. When the storage type is neither cloud nor SD card, no query
                // is made.
                calendarDialog.setTimeCallbackByMonthListener { year, month ->
                    // 切换月份，判断是否有录像

                    // 判断云录像、sd录像
                    val recordStorage = playbackViewModel.storageType.value
                    if (recordStorage == RecordStorage.CloudRecordStorage) {
                        playbackViewModel.queryCloudRecordBitmap(year = year, month = month)
                    } else if (recordStorage == RecordStorage.SDCardRecordStorage) {
                        playbackViewModel.queryLocalRecordBitmap(year = year, month = month)
                    }
                }

                // The dialog's month is one-based and is turned back into a zero-based
                // Calendar.MONTH, so month 3 is set as 2. clearHmsm runs before the date fields
                // are set.
                calendarDialog.setTimeCallbackListener { year, month, day ->
                    val selectedDate = Calendar.getInstance()
                    selectedDate.clearHmsm()
                    selectedDate.set(Calendar.YEAR, year)
                    selectedDate.set(Calendar.MONTH, month - 1)
                    selectedDate.set(Calendar.DAY_OF_MONTH, day)

                    val selectBetween = TimeUtils.diffDay(selectedDate.time.time, Date().time)

                    fgViewBinding?.videoPlaybackTimeTv?.setTime(selectedDate.time)
                    fgViewBinding?.videoPlaybackTimeTv?.setRightEnable(selectBetween > 0)
                    // The change is launched in the dialog's own scope, so it is cancelled if the
                    // dialog is destroyed first.
                    calendarDialog.lifecycleScope.launch {
                        playbackViewModel.changePlaybackDate(selectedDate)
                    }
                }

                // Storing the dialog here lets the bitmap collectors in initObserver deliver
                // results for the month queries made above.
                this.calendarDialog = calendarDialog
                this.calendarDialog?.show(childFragmentManager, "calendar_month_dialog")
            } else {
                // 切换日期
                val selectedDate = (Calendar.getInstance().clone() as Calendar).also {
                    it.time = time
                }
                lifecycleScope.launch {
                    playbackViewModel.changePlaybackDate(selectedDate)
                }
            }
        }
    }

    override fun initData() {
    }

    override fun initObserver() {
        super.initObserver()

        lifecycleScope.launch {
            mVideoViewShareModel.uiPlayInfoBean.filterNotNull().collect {
                // Shared devices need RecordReplay in shareAuthority. A null shareAuthority gives
                // -1, which counts as no permission, and every other access source is always
                // allowed.
                hasPermissionGetData = if (it.accessSource == AccessSource.shareDevice) {
                    (it.shareAuthority?.indexOf(SharePermissionsType.RecordReplay)
                        ?: -1) > -1
                } else {
                    true
                }

                if (hasPermissionGetData) {
                    playbackViewModel.changePlayInfoBean(it)

                    fgViewBinding?.videoPlaybackTimeTv?.visibility = View.VISIBLE
                    fgViewBinding?.videoPlaybackChangeRg?.visibility = View.VISIBLE
                    fgViewBinding?.flFragment?.visibility =  View.VISIBLE
                    fgViewBinding?.tvTip?.visibility = View.GONE
                } else {
                    fgViewBinding?.videoPlaybackTimeTv?.visibility = View.GONE
                    fgViewBinding?.videoPlaybackChangeRg?.visibility = View.GONE
                    fgViewBinding?.flFragment?.visibility =  View.GONE
                    fgViewBinding?.tvTip?.visibility = View.VISIBLE
                }

            }
        }

        // 本地录像图片数据更新
        lifecycleScope.launch {
            // Collects only while the fragment is at least STARTED and restarts when it returns.
            // Local and cloud bitmaps both go to the same dialog.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                playbackViewModel.localRecordBitmap.collect {
                    calendarDialog?.handleRecordBitmap(it)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                playbackViewModel.cloudRecordBitmap.collect {
                    calendarDialog?.handleRecordBitmap(it)
                }
            }
        }

        lifecycleScope.launch {
            // 云录像、sd录像切换
            playbackViewModel.storageType.collect {
                if (it == RecordStorage.CloudRecordStorage) {
                    fgViewBinding?.videoPlaybackChangeRg?.check(R.id.video_playback_cloud_rb)
                    childFragmentManager.beginTransaction().hide(sdCardFragment).show(cloudFragment)
                        .commitAllowingStateLoss()
                } else if (it == RecordStorage.SDCardRecordStorage) {
                    fgViewBinding?.videoPlaybackChangeRg?.check(R.id.video_playback_sdcard_rb)
                    childFragmentManager.beginTransaction().hide(cloudFragment).show(sdCardFragment)
                        .commitAllowingStateLoss()
                }
            }
        }

        // 日期更新
        lifecycleScope.launch {
            // Every date change, from either pick path or from the view model itself, redraws the
            // time bar and re-evaluates the right arrow.
            playbackViewModel.playbackDate.collect {

                // 判断时间是否选择未来时间
                val between = TimeUtils.diffDay(it.time.time, Date().time)
                fgViewBinding?.videoPlaybackTimeTv?.setTime(it.time)
                fgViewBinding?.videoPlaybackTimeTv?.setRightEnable(between > 0)
            }
        }

        // loading
        lifecycleScope.launch {
            // Shows or hides the loading indicator from BaseFragment for each value the view model
            // emits.
            playbackViewModel.loadingShow.collect {
                if (it) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
        }
    }
}
