/*
 * Shows the screen title and one device detail picked by that title. The brand and model appear
 * for the device-number title and the Android release for the device-version title. Any other
 * title shows only the title.
 */
package com.galtedex.my.ui.about

import android.os.Build
import com.galtedex.core.base.BaseFragment
import com.galtedex.my.R
import com.galtedex.my.databinding.FragmentDeviceInfoMyBinding

class MyDeviceInfoFragment : BaseFragment<FragmentDeviceInfoMyBinding>(FragmentDeviceInfoMyBinding::inflate) {
    companion object {
        var TITLE = "title"
    }
    private var mTitle = ""

    override fun initData() {
        // A missing argument becomes the text "null" through toString, so neither branch below
        // matches.
        mTitle = arguments?.getString(TITLE).toString()
    }
    override fun initView() {
        fgViewBinding?.title?.setTitle(mTitle)
        when {
            mTitle == getString(R.string.my_messages_title_device_no) -> {
                fgViewBinding?.tvDeviceInfo?.setLeftText(Build.BRAND + " " + Build.MODEL)
            }
            mTitle == getString(R.string.my_messages_title_device_version) -> {
                fgViewBinding?.tvDeviceInfo?.setLeftText(Build.VERSION.RELEASE)
            }
        }
    }
}
