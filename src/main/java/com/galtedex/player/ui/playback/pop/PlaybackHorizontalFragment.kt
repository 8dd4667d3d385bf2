/*
 * Runs the landscape playback screen by stacking a cloud and an SD-card playback fragment in one
 * container and showing only the one that matches the storage type in the shared
 * PlaybackViewModel. Date and tab input go into that view model, and the collectors started in
 * initView write its state back to the views. A shared play-info stream decides whether recordings
 * are shown at all.
 */
package com.galtedex.player.ui.playback.pop

import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.SharePermissionsType
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.utils.TimeUtils
import com.galtedex.player.R
import com.galtedex.player.databinding.FragmentPlaybackLandscapeBinding
import com.galtedex.player.ui.VideoHandlerShareViewModel
import com.galtedex.player.ui.playback.PlaybackViewModel
import com.galtedex.player.ui.playback.RecordStorage
import com.galtedex.play2.ui.playback.cloud.PlayBackCloudFragment
import com.galtedex.play2.ui.playback.sdcard.PlayBackSDCardFragment
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch

/**
 * 回放横屏
 */
class PlaybackHorizontalFragment : BaseFragment<FragmentPlaybackLandscapeBinding>(FragmentPlaybackLandscapeBinding::inflate) {
    private val playbackViewModel by activityViewModels<PlaybackViewModel>()
    private val mVideoViewShareModel: VideoHandlerShareViewModel by activityViewModels()
    /**
     * Kept as a field so the storage collector can show it for SD card and hide it for cloud.
     */
    var eventTips: LinearLayout? = null
    override fun initData() {
    }
    /**
     * Uses the activity's fragment manager, so the children are added to the activity; it is null
     * if first read while detached.
     */
    private val mFragmentManager by lazy {
        activity?.supportFragmentManager
    }
    private val cloudFragment by lazy {
        PlayBackCloudFragment().apply { setLandscape(true) }
    }
    private val sdCardFragment by lazy {
        PlayBackSDCardFragment().apply { setLandscape(true) }
    }
    /**
     * Stays true until a play-info item arrives; it becomes false only for a shared device without
     * RecordReplay.
     */
    var hasPermissionGetData = true

    override fun initView() {
        eventTips = fgViewBinding?.llEventTips

        fgViewBinding?.tsvTime?.let {
            it.setBackgroundSelector(R.drawable.time_select_view_shape_black)
            it.setLeftSelector(R.drawable.time_select_left_landscape_selector)
            it.setRightSelector(R.drawable.time_select_right__landscape_selector)
            it.setTitleTextColor(ContextCompat.getColor(it.context, R.color.white))
            // The right arrow is enabled only when the picked date is more than zero days before
            // now; the date goes to the view model only when isClickRight is false.
            it.setTimeClickListener { date, isClickRight, timestamp ->
                val diffDay: Int = TimeUtils.diffDay(date.time, Date().time)
                it.setRightEnable(diffDay > 0)
                if (!isClickRight) {
                    val c = Calendar.getInstance().clone() as Calendar
                    c.time=date
                    playbackViewModel.changePlaybackDate(c)
                }
            }
        }
        // Only forwards the choice; the storageType collector swaps the fragments and re-checks
        // the tab.
        fgViewBinding?.videoPlaybackChangeRg?.setOnCheckedChangeListener { group, checkedId ->
            playbackViewModel.changeStorageType(if (checkedId == R.id.tab_cloud) {
                RecordStorage.CloudRecordStorage
            } else {
                RecordStorage.SDCardRecordStorage
            })
        }

        // Both children are added once and later only hidden or shown, so each keeps its state
        // across tab switches.
        mFragmentManager?.beginTransaction()?.add(R.id.fl_container, cloudFragment)
            ?.add(R.id.fl_container, sdCardFragment)
            ?.commitAllowingStateLoss()

        lifecycleScope.launch {
            playbackViewModel.storageType.collect {
               when (it) {
                   RecordStorage.CloudRecordStorage -> {
                       eventTips?.visibility = View.GONE
                       fgViewBinding?.videoPlaybackChangeRg?.check(R.id.tab_cloud)
                       mFragmentManager?.beginTransaction()?.hide(sdCardFragment)?.show(cloudFragment)?.commitAllowingStateLoss()
                   }
                   RecordStorage.SDCardRecordStorage -> {
                       eventTips?.visibility = View.VISIBLE
                       fgViewBinding?.videoPlaybackChangeRg?.check(R.id.tab_sdcard)
                       mFragmentManager?.beginTransaction()?.hide(cloudFragment)?.show(sdCardFragment)?.commitAllowingStateLoss()
                   }
                   else->{}
               }
            }
        }
        lifecycleScope.launch {
            playbackViewModel.playbackDate.collect {
                // Applies the same arrow rule as the click listener to each emitted date.
                val diffDay: Int = TimeUtils.diffDay(it.time.time, Date().time)
                fgViewBinding?.tsvTime?.setTime(it.time)
                fgViewBinding?.tsvTime?.setRightEnable(diffDay > 0)
            }
        }
        lifecycleScope.launch {
            mVideoViewShareModel.uiPlayInfoBean.collect {
                 // Null items are skipped, which leaves the earlier permission and views in place.
                 it ?: return@collect
                 // A shared device with a null shareAuthority yields -1 and so gets no access; any
                 // other source is always allowed.
                 hasPermissionGetData =
                     if (it.accessSource == AccessSource.shareDevice) {
                         (it.shareAuthority?.indexOf(SharePermissionsType.RecordReplay) ?: -1) > -1
                     } else true
                // Without permission the play info never reaches the view model, so no recordings
                // load and only the tip shows.
                if (hasPermissionGetData) {
                    playbackViewModel.changePlayInfoBean(it)

                    fgViewBinding?.tvTip?.visibility = View.GONE
                    fgViewBinding?.layoutRecord?.visibility = View.VISIBLE
                } else {
                    fgViewBinding?.tvTip?.visibility = View.VISIBLE
                    fgViewBinding?.layoutRecord?.visibility = View.GONE
                }
            }
        }
    }
}
