/*
 * Declares the playback download screen as a base activity typed to its view binding, passing that
 * binding's inflate function to the base.
 */
package com.galtedex.player.ui.playback.download

import com.galtedex.core.base.BaseActivity
import com.galtedex.player.databinding.ActivityPlayBackDownloadBinding

class PlayBackDownloadActivity : BaseActivity<ActivityPlayBackDownloadBinding>(ActivityPlayBackDownloadBinding::inflate) {
    override fun initDataSMB() {

    }

    override fun initViewSMB() {

    }
}
