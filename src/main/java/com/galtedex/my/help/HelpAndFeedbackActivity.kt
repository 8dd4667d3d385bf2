/*
 * Shows the help screen: links to the help web page, feedback, phone help and online service, plus
 * a two-column grid of help videos. Videos are requested from the view model on the first data
 * load and on each pull-to-refresh. Two coroutines started in initObserver collect the video list
 * and the loading flag, then update the grid, the empty view and the more link. At most four
 * videos appear here, and the more link opens the full list screen.
 */
package com.galtedex.my.help

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base2.util.dimen2px
import com.fendarel.SMBProviderManager
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.ui.refresh.LoadRefreshLayout
import com.galtedex.core.ui.span.RecycleGridDivider
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.my.R
import com.galtedex.my.databinding.ActivityMyHelpBinding
import com.galtedex.my.help.adapter.VideoGridAdapter
import kotlinx.coroutines.launch

class HelpAndFeedbackActivity : BaseActivity<ActivityMyHelpBinding>(ActivityMyHelpBinding::inflate),
    LoadRefreshLayout.LoadRefreshLayoutListener {

    private val viewModel: HelpAndFeedbackViewModel by viewModels()

    /**
     * Created in initViewSMB, so it is null until then; the collectors use safe calls on it.
     */
    var mAdapter: VideoGridAdapter? = null

    override fun initViewSMB() {
        actViewBinding.rlContent.setRefreshLayoutListener(this)

        mAdapter = VideoGridAdapter(this)
        actViewBinding.grVideo.apply {
            adapter = mAdapter
            layoutManager = GridLayoutManager(this@HelpAndFeedbackActivity, 2)
            // Converts the dp_8 dimension to pixels and uses it as the grid divider spacing.
            dimen2px(R.dimen.dp_8).apply {
                addItemDecoration(RecycleGridDivider(this))
            }
        }

        actViewBinding.apply {
            tvHelp.clickWithTrigger {
                HelpAndFeedBackUtils.goHelpWeb(this@HelpAndFeedbackActivity)
            }
            tvFeedback.clickWithTrigger {
                HelpAndFeedBackUtils.goFeedBackPage(this@HelpAndFeedbackActivity)
            }
            tvHelpTel.clickWithTrigger {
                HelpAndFeedBackUtils.callHelpTel(this@HelpAndFeedbackActivity)
            }
            btnHelp.clickWithTrigger {
                SMBProviderManager.h5Provider.launchOnlineServer()
            }
            tvMore.clickWithTrigger {
                val intent=Intent(this@HelpAndFeedbackActivity,HelpAndFeedbackMoreVideosActivity::class.java)
                startActivity(intent)
            }
        }
    }

    private fun gotoVideoPage(item:Any?){
    }

    override fun initObserver() {
        super.initObserver()
        lifecycleScope.launch {
            // Every emission ends the pull-to-refresh animation, whether or not the list is empty.
            viewModel.videos.collect { lstData ->
                actViewBinding.rlContent.finishRefresh()
                // Picks the layout by count: seven videos show the first four with the more link,
                // three show all three without it, and zero shows the empty view.
                if(lstData.size>4){
                    mAdapter?.setData(lstData.take(4).toMutableList())
                    showEmptyyip(false)
                    showMoreView(true)
                }else if (lstData.size in 1..4){
                    mAdapter?.setData(lstData)
                    showEmptyyip(false)
                    showMoreView(false)

                }else{
                    // The adapter keeps its previous items here; only the grid is hidden.
                    showEmptyyip(true)
                    showMoreView(false)
                }
            }
        }

        lifecycleScope.launch {
            viewModel.showLoadingFlow.collect { isShow ->
                if (isShow) {
                    showLoading()
                } else {
                    // When loading ends, the refresh animation stops as well, so it stops even if
                    // the video flow emits nothing.
                    actViewBinding.rlContent.finishRefresh()
                    hideLoading()
                }
            }
        }
    }

    fun showMoreView(isVisiable:Boolean){
        actViewBinding.tvMore.visibility=if(isVisiable) View.VISIBLE else View.GONE
    }

    fun showEmptyyip(isVisiable:Boolean){
        // The grid and the empty view are always shown opposite each other.
        actViewBinding.grVideo.visibility=if(isVisiable) View.GONE else View.VISIBLE
        actViewBinding.emptyRoot.visibility=if(isVisiable) View.VISIBLE else View.GONE
    }

    override fun onRefresh() {
        viewModel.requestHelpVideos()
    }

    /**
     * No paging: loading more does nothing.
     */
    override fun onLoadMore() {
    }

    override fun initDataSMB() {
        viewModel.requestHelpVideos()
    }
}
