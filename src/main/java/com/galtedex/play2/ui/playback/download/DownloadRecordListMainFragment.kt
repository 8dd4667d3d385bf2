/*
 * Builds the record-download screen: a ViewPager2 holding the cloud and SD-card record lists, a
 * radio group kept in step with the pager, a date strip with previous/next and calendar picking,
 * close and open-task buttons, and a running-job badge. Shared screen state (storage type,
 * playback date, channel entity) lives in playbackDownloadMainVM, which initData fills from the
 * fragment arguments each time the activity ViewModel emits a channel. Radio checks switch the
 * page and push the storage type. The storageType flow checks the matching radio button in turn.
 * Calendar month queries go through mRecordDownloadViewModel, and their bitmap results come back
 * through flows collected in initObservers and handed to the open dialog.
 */
package com.galtedex.play2.ui.playback.download

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base2.CommonFragmentWrapper
import com.chad.library.adapter.base2.CommonViewPage2Adapter
import com.chad.library.adapter.base2.util.clearHmsm
import com.chad.library.adapter.base2.util.showByFlagAndDoIfVisible
import com.ralrevel.play.R
import com.ralrevel.play.databinding.FragmentDownloadRecordBinding
import com.galtedex.core.base.BaseFragment2
import com.galtedex.core.ui.calendar.DahuaCalendarDialog
import com.galtedex.core.utils.TimeUtils
import com.galtedex.play2.ui.VideoPlayViewModel
import com.galtedex.play2.ui.playback.download.cloud.CloudRecordListFragment
import com.galtedex.play2.ui.playback.download.sd.SdcardRecordListFragment
import com.galtedex.play2.ui.playback.download.task.DownloadTaskFragment
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch
import unnamed.RecordDownloadViewModel
import unnamed.RecordStorage

/**
 *
 * Description:
 * 录像下载页面主界面，用于存放云录像和设备存储卡2个viewpage和rnd日期选择，以及最外层的关闭按钮
 */
class DownloadRecordListMainFragment :
    BaseFragment2<FragmentDownloadRecordBinding>() {

    /**
     * Argument keys read in initData. The date is expected as a serialized Calendar and the source
     * as a RecordStorage, and any other type falls back to a default.
     */
    val PLAY_BACK_DATE = "PLAY_BACK_DATE"//要回放的时间
    val PLAY_BACK_RECORD_TYPE = "PLAY_BACK_RECORD_TYPE"//回放录像的来源：云端 设备
    /**
     * Activity-scoped, so it is the same instance the hosting activity's other fragments use. Its
     * uiPageChangeFlow supplies the channel entity for this screen.
     */
    protected val mVideoPlayViewModel: VideoPlayViewModel by activityViewModels()
    /**
     * Activity-scoped owner of the popups, loading flag, month-bitmap queries and their result
     * flows.
     */
    private val mRecordDownloadViewModel: RecordDownloadViewModel by activityViewModels()

    //当前录像下载页面数据
    private val playbackDownloadMainVM: PlaybackDownloadMainVM by viewModels()

    //日历弹窗dialog
    var calendarDialog: DahuaCalendarDialog? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDownloadRecordBinding {
        return FragmentDownloadRecordBinding.inflate(inflater, container, false)
    }

    /**
     * Each emission of uiPageChangeFlow re-reads the arguments and re-initializes the screen VM. A
     * missing date defaults to now and a missing source to cloud, so the screen always starts from
     * a full state.
     */
    override fun initData() {
        //将播放的通道数据存储到playbackVm
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                mVideoPlayViewModel.uiPageChangeFlow.collect {
                    //初始时间
                    val toPlayDate = (arguments?.getSerializable(PLAY_BACK_DATE) as? Calendar)
                        ?: Calendar.getInstance()
                    //录像类型
                    val storageRecordType =
                        (arguments?.getSerializable(PLAY_BACK_RECORD_TYPE) as? RecordStorage)
                            //默认是查询云端录像
                            ?: RecordStorage.CloudRecordStorage

                    //初始化playbackDownloadMainVM
                    playbackDownloadMainVM.init(
                        devicePlayEntity = it,
                        recordStorage = storageRecordType,
                        calendar = toPlayDate
                    )

                    //检测过去或未来
                    val diffDay = TimeUtils.diffDay(
                        toPlayDate.time.time, Date().time
                    )
                    // The right arrow is enabled only when TimeUtils.diffDay(chosen date, now) is
                    // positive. The same test is repeated after every date change below.
                    fgViewBinding?.videoPlaybackTimeTv?.apply {
                        setTime(toPlayDate.time)
                        setRightEnable(diffDay > 0)
                    }
                }
            }
        }
    }

    override fun initView() {


        //初始化viewpage和rb
        val mediaHelpAdapter = CommonViewPage2Adapter(this)
            .add(CommonFragmentWrapper(fragment = CloudRecordListFragment()))
            .add(CommonFragmentWrapper(fragment = SdcardRecordListFragment()))
        // Page 0 is cloud and page 1 is SD card, matching the order of add() above. The radio ids
        // and setCurrentItem indices below rely on this order.
        fgViewBinding?.vpRecordDownloadContent?.run {
            adapter = mediaHelpAdapter
            // Swiping checks the matching radio button, which runs the checked-change listener.
            // That listener sets the same page again and stores the storage type, so a swipe also
            // changes the queried source.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    fgViewBinding?.videoPlaybackDownloadChangeRg?.check(
                        if (position == 0) R.id.video_playback_cloud_rb
                        else R.id.video_playback_sdcard_rb
                    )
                }
            })
        }

        //设置关闭和顶部正在下载
        fgViewBinding?.ivClose?.setOnClickListener {
            //关闭
            mRecordDownloadViewModel.handleDownloadRecordPopup(
                requireActivity(),
                null,
                null,
                false
            )
        }
        fgViewBinding?.ivOpenDownloadingList?.setOnClickListener {
            //打开正在下载
            mRecordDownloadViewModel.handleDownloadTaskPopup(
                activity = requireActivity(),
                fragment = DownloadTaskFragment(),
                true
            )
        }


        //设置rb的切换处理和日历选择器
        fgViewBinding?.videoPlaybackDownloadChangeRg?.setOnCheckedChangeListener { group, checkedId ->
            val type = when (checkedId) {
                // Page switches use smoothScroll=false, so a radio tap jumps straight to the page.
                R.id.video_playback_cloud_rb -> {
                    //切换viewpage页
                    fgViewBinding?.vpRecordDownloadContent?.setCurrentItem(0, false)
                    RecordStorage.CloudRecordStorage
                }

                R.id.video_playback_sdcard_rb -> {
                    //切换viewpage页
                    fgViewBinding?.vpRecordDownloadContent?.setCurrentItem(1, false)
                    RecordStorage.SDCardRecordStorage
                }

                else -> null
            }
            // An unknown id (for example -1 after a cleared check) maps to null and leaves the
            // stored type unchanged. changeStorageType is called inside a coroutine.
            type?.let {
                //将类型存储
                lifecycleScope.launch {
                    playbackDownloadMainVM.changeStorageType(type)
                }
            }
        }
        // Shows the date already in the VM. initData later overwrites it with the argument date
        // when the channel arrives.
        fgViewBinding?.videoPlaybackTimeTv?.apply {
            //初始化时间
            setTime(playbackDownloadMainVM.playbackDate.value.time)
            //日历选择
            setTimeClickListener { mTime, isCenter, direction ->
                //显示日期
                val diffDay = TimeUtils.diffDay(mTime.time, Date().time)
                fgViewBinding?.videoPlaybackTimeTv?.setRightEnable(diffDay > 0)

                // A tap on the centre opens the month calendar. Arrow taps hand over the new mTime
                // and only update the stored date.
                if (isCenter) {
                    //大日历显示
                    val nowTime = playbackDownloadMainVM.playbackDate.value
                    // A new dialog is built on each open and replaces the field, so bitmap results
                    // from the observers reach only the latest dialog.
                    calendarDialog = DahuaCalendarDialog().apply {
                        //可取消
                        isCancelable = true
                        //参数
                        val bundle = Bundle()
                        bundle.putBoolean("isWeek", false)
                        bundle.putInt("lastYear", nowTime[Calendar.YEAR])
                        // Calendar.MONTH is zero-based, so a stored value of 2 is passed as month
                        // 3. The pick callback subtracts 1 again.
                        bundle.putInt("lastMonth", nowTime[Calendar.MONTH] + 1)
                        bundle.putInt("lastDay", nowTime[Calendar.DAY_OF_MONTH])
                        arguments = bundle
                        //查询月有录像
                        setTimeCallbackByMonthListener { year, month ->
                            val storage = playbackDownloadMainVM.storageType.value
                            val channelInfo = playbackDownloadMainVM.devicePlayEntity
                            // The month query follows the storage type at the moment the month
                            // changes. Any other storage value sends no query.
                            if (storage == RecordStorage.CloudRecordStorage) {
                                mRecordDownloadViewModel.queryCloudRecordBitmap(
                                    channelInfo.isMultiCameraDevice,
                                    channelInfo.deviceId,
                                    channelInfo.channelId.toString(),
                                    channelInfo.sourceType,
                                    channelInfo.playInfo?.userToken,
                                    year,
                                    month
                                )
                            } else if (storage == RecordStorage.SDCardRecordStorage) {
                                // The SD-card query takes its channel id from
                                // getChannelIdForQueryLocalRecord() rather than channelId, and
                                // does not take the multi-camera flag.
                                mRecordDownloadViewModel.queryLocalRecordBitmap(
                                    channelInfo.deviceId,
                                    channelInfo.getChannelIdForQueryLocalRecord().toString(),
                                    channelInfo.sourceType,
                                    channelInfo.playInfo?.userToken,
                                    year,
                                    month
                                )
                            }
                        }
                        //设置回调
                        setTimeCallbackListener { year, month, day ->
                            //重新获取时间
                            val pickerDate = Calendar
                                .getInstance().apply {
                                    // clearHmsm is applied before the date fields are set. The
                                    // picked day is then stored with the time-of-day parts from
                                    // that call rather than the current time.
                                    clearHmsm()
                                    set(Calendar.YEAR, year)
                                    set(Calendar.MONTH, month - 1)
                                    set(Calendar.DAY_OF_MONTH, day)
                                }

                            //检测当前天数
                            val diffDays =
                                TimeUtils.diffDay(pickerDate.time.time, Date().time)
                            //显示
                            fgViewBinding?.videoPlaybackTimeTv?.apply {
                                setTime(pickerDate.time)
                                setRightEnable(diffDays > 0)
                            }
                            //更新选择的时间
                            lifecycleScope.launch {
                                // The strip is updated right away, and the VM date changes
                                // asynchronously in lifecycleScope.
                                playbackDownloadMainVM.changePlaybackDate(pickerDate)
                            }
                        }
                    }
                    calendarDialog?.show(childFragmentManager, "calendar_month_dialog")
                } else {
                    //点击左右显示
                    //更新选择的时间
                    val cloneCalendar = (Calendar.getInstance().clone() as Calendar).apply {
                        time = mTime
                        clearHmsm()
                    }
                    lifecycleScope.launch {
                        playbackDownloadMainVM.changePlaybackDate(cloneCalendar)
                    }
                }
            }
        }
    }

    override fun initObserver() {
        initObservers()
    }

    private fun initObservers() {
        // The loading flag is collected without repeatOnLifecycle, so showLoading/hideLoading also
        // run while the fragment is stopped, until lifecycleScope ends.
        lifecycleScope.launch {
            mRecordDownloadViewModel.showLoading.collect {
                if (it) showLoading() else hideLoading()
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // SD-card month bitmaps are forwarded to the open dialog. If none is open, the
                // value is dropped.
                mRecordDownloadViewModel.localRecordBitmap.collect {
                    calendarDialog?.handleRecordBitmap(it)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Cloud month bitmaps reach the same handleRecordBitmap. Which query started them
                // is not checked here.
                mRecordDownloadViewModel.cloudRecordBitmap.collect {
                    calendarDialog?.handleRecordBitmap(it)
                }
            }
        }

        //回放录像类型
        lifecycleScope.launch {
            // Storage type from the VM, including the initial one from the arguments, checks the
            // radio button. The check listener then selects the pager page, so the page follows
            // the arguments.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                playbackDownloadMainVM.storageType.collect {
                    if (it == RecordStorage.CloudRecordStorage) {
                        fgViewBinding?.videoPlaybackDownloadChangeRg?.check(R.id.video_playback_cloud_rb)
                    } else if (it == RecordStorage.SDCardRecordStorage) {
                        fgViewBinding?.videoPlaybackDownloadChangeRg?.check(R.id.video_playback_sdcard_rb)
                    }
                }
            }
        }

        //设置顶部正在下载的数量
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The badge is shown only when the job count is non-zero, and its text is set to
                // that count. For example, 3 shows "3" and 0 hides it.
                RecordDownloadManager.getDownloadJobCountFlow().collect {
                    fgViewBinding?.tvRecordDownloadJobCount?.showByFlagAndDoIfVisible(it != 0) { textView ->
                        textView?.text = it.toString()
                    }
                }
            }
        }
    }
}
