/*
 * Creates one GSYVideoHelper and its option builder for this screen, hands both to the tutorial
 * list adapter, and releases the helper's player when the screen is destroyed.
 */
package com.galtedex.device.ui.pop

import com.galtedex.core.base.BaseActivity
import com.galtedex.device.databinding.ActivityTurorialBinding
import com.galtedex.device.ui.adapter.SimpleListVideoMode2Adapter
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper

/**
 * 添加设备教程：教程视频列表，“我知道了”关闭
 */
class TutorialActivity : BaseActivity<ActivityTurorialBinding>(ActivityTurorialBinding::inflate) {

    private var smallVideoHelper: GSYVideoHelper? = null

    override fun initDataSMB() {}

    override fun initViewSMB() {
        val helper = GSYVideoHelper(this)
        // These options apply to every row, because the adapter changes only the URL and title on
        // this builder before each play.
        val builder = GSYVideoHelper.GSYVideoHelperBuilder()
            .setHideStatusBar(true)
            .setNeedLockFull(true)
            .setCacheWithPlay(true)
            .setShowFullAnimation(false)
            .setRotateViewAuto(false)
            .setLockLand(true)
        helper.setGsyVideoOptionBuilder(builder)
        smallVideoHelper = helper
        val adapter = SimpleListVideoMode2Adapter(this, helper, builder)
        // The adapter is given the page root as well as the helper and builder.
        adapter.rootView = actViewBinding.activityListVideo
        actViewBinding.videoList.adapter = adapter
        actViewBinding.tvSure.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        // Releases the player held by the helper when the screen is destroyed.
        smallVideoHelper?.releaseVideoPlayer()
        super.onDestroy()
    }
}
