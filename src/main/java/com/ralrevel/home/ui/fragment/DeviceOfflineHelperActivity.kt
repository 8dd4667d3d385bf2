/*
 * A screen routed at "/deviceOffline/helper" that shows offline help text under a bold common
 * title, with no data loading in initDataSMB.
 */
package com.ralrevel.home.ui.fragment

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Typeface
import android.widget.TextView

import com.fendarel.SMBProviderManager
import com.ralrevel.home.R
import com.ralrevel.home.databinding.ActivityDeviceOfflineHelperBinding
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.ui.title.CommonTitle

@Route(path = "/deviceOffline/helper")
class DeviceOfflineHelperActivity : BaseActivity<ActivityDeviceOfflineHelperBinding>(ActivityDeviceOfflineHelperBinding::inflate) {

    override fun initViewSMB() {
        findViewById<CommonTitle>(R.id.common_title).titleTextView?.typeface = Typeface.DEFAULT_BOLD
        // The help text comes from the app bridge provider, not from a string resource.
        findViewById<TextView>(R.id.tv_help).text = SMBProviderManager.aPPBridgeProvider.getOffLineHelpText()
    }

    override fun initDataSMB() {

    }


}
