/*
 * Shows help videos in a two-column grid backed by HelpAndFeedbackViewModel. initViewSMB builds
 * the adapter and makes this activity the pull-to-refresh listener, while initDataSMB and
 * onRefresh both ask the view model for videos. Two coroutines collect the video list and the
 * loading flag, stopping the refresh indicator and switching between the grid and the empty view.
 */
package com.galtedex.my.help

import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base2.util.dimen2px
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.ui.refresh.LoadRefreshLayout
import com.galtedex.core.ui.span.RecycleGridDivider
import com.galtedex.my.R
import com.galtedex.my.databinding.ActivityMyHelpAllVideosBinding
import com.galtedex.my.help.adapter.VideoGridAdapter
import kotlinx.coroutines.launch

/**
 * 更多视频教程
 */
class HelpAndFeedbackMoreVideosActivity :
    BaseActivity<ActivityMyHelpAllVideosBinding>(ActivityMyHelpAllVideosBinding::inflate),
    LoadRefreshLayout.LoadRefreshLayoutListener {

    /**
     * Scoped to this activity through viewModels().
     */
    private val viewModel: HelpAndFeedbackViewModel by viewModels()
    /**
     * Stays null until initViewSMB runs, so lists arriving earlier are dropped by the safe call.
     */
    var mAdapter: VideoGridAdapter? = null

    override fun initDataSMB() {
        viewModel.requestHelpVideos()
    }

    override fun initObserver() {
        super.initObserver()
        lifecycleScope.launch {
            viewModel.videos.collect {
                // Runs on every emission, so the refresh indicator stops whether the list is empty
                // or not.
                actViewBinding.rlContent.finishRefresh()
                if (it.size > 0) {
                    mAdapter?.setData(it)
                    showEmptyyip(false)
                } else {
                    showEmptyyip(true)
                }
            }
        }
        lifecycleScope.launch {
            viewModel.showLoadingFlow.collect {
                if (it) {
                    showLoading()
                } else {
                    // Loading ending also stops the refresh indicator, even if no new list
                    // arrives.
                    actViewBinding.rlContent.finishRefresh()
                    hideLoading()
                }
            }
        }
    }

    /**
     * Passing true shows the empty view and hides the grid; false does the reverse.
     */
    fun showEmptyyip(isVisiable: Boolean) {
        actViewBinding.grVideo.isVisible = !isVisiable
        actViewBinding.emptyRoot.isVisible = isVisiable
    }

    override fun initViewSMB() {
        mAdapter = VideoGridAdapter(this)
        actViewBinding.rlContent.setRefreshLayoutListener(this)
        actViewBinding.grVideo.apply {
            adapter = mAdapter
            // A span count of 2 puts two videos in each row.
            layoutManager = GridLayoutManager(this@HelpAndFeedbackMoreVideosActivity, 2)
            addItemDecoration(RecycleGridDivider(dimen2px(R.dimen.dp_8)))
        }
    }

    override fun onRefresh() {
        viewModel.requestHelpVideos()
    }

    override fun onLoadMore() {

    }
}
