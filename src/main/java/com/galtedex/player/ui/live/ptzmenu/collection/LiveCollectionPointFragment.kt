/*
 * Shows the collection-point home panel, whose add button opens CollectBatchHandleActivity for the
 * current device and channel. The device id, channel id and play info passed to that activity are
 * cached from the activity-scoped share view model's uiPlayInfoBean flow, so a click uses the most
 * recent non-null bean. The launch result is only logged. A second flow from CollectionModel shows
 * or hides the add button and tips as the list enters or leaves handle mode.
 */
package com.galtedex.player.ui.live.ptzmenu.collection

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.showByFlag
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.core.base.BaseFragment
import com.galtedex.player.databinding.FragmentLiveCollectionPointHomeBinding
import com.galtedex.player.ui.VideoHandlerShareViewModel
import com.galtedex.player.ui.live.ptzmenu.collection.handle.CollectBatchHandleActivity
import kotlinx.coroutines.launch

class LiveCollectionPointFragment :
    BaseFragment<FragmentLiveCollectionPointHomeBinding>(FragmentLiveCollectionPointHomeBinding::inflate) {


    /**
     * Assigned in initData; a click handled before that runs would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var requestDataLauncher: ActivityResultLauncher<Intent>

    private val mCollectViewModel: CollectionModel by activityViewModels()
    private val mVideoViewShareModel: VideoHandlerShareViewModel by activityViewModels()


    private var mViewModel: VideoHandlerShareViewModel? = null
    var playInfoBean: PlayInfoBean = PlayInfoBean()

    var channelId: String? = null
    var deviceId: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Marking the root clickable makes it consume touches, so taps on empty areas do not fall
        // through to views beneath the panel.
        view.isClickable = true
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initData() {
        mViewModel = ViewModelProvider(requireActivity()).get(VideoHandlerShareViewModel::class.java)
        requestDataLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                DHTraceLogger.info("VideoMessageMainFragment", "activity result result:$it")
            }
    }

    override fun initView() {
        fgViewBinding?.ivAddCollection?.setOnClickListener {
            CollectBatchHandleActivity.launch(
                requestDataLauncher,
                requireActivity(),
                deviceId,
                channelId,
                playInfoBean.supportDormantLocation()
            )
        }
    }

    override fun initObserver() {
        super.initObserver()
        lifecycleScope.launch {
            mVideoViewShareModel.uiPlayInfoBean.collect {
                // Null emissions are skipped and the previous values are kept; before the first
                // non-null bean arrives, a click passes null ids and a default PlayInfoBean.
                it ?: return@collect
                playInfoBean = it
                channelId = it.getCollectionPointChannelId()
                deviceId = it.deviceId
            }
        }

        // Hide the add button and tips while the list is in handle mode
        lifecycleScope.launch {
            mCollectViewModel.uiHandelListStatus.collect {
                fgViewBinding?.ivAddCollection.showByFlag(!it)
                fgViewBinding?.clTips.showByFlag(!it)
            }
        }
    }

}
