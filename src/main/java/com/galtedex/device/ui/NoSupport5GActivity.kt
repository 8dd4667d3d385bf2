/*
 * Tells the user that 5G WiFi is not supported. It offers one button that closes the screen and
 * another that opens the phone dialer with a fixed number already filled in.
 */
package com.galtedex.device.ui

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.galtedex.core.base.BaseActivity
import com.galtedex.device.databinding.ActivitySupport5gBinding

import kotlin.jvm.JvmStatic

/**
 * 不支持5G WiFi的提示页
 */
class NoSupport5GActivity :
    BaseActivity<ActivitySupport5gBinding>(ActivitySupport5gBinding::inflate) {

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, NoSupport5GActivity::class.java))
        }
    }

    private val mContext = this

    override fun initViewSMB() {
        actViewBinding.viewTitle.setTitle("不支持5G的WiFi", "")
        actViewBinding.layoutExit.setOnClickListener {
            finish()
        }
        actViewBinding.layoutPhone.setOnClickListener {
            // ACTION_DIAL only fills the number into the dialer and the user still places the
            // call, so no call permission is needed.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:400-000-0000")
            startActivity(intent)
        }
    }

    override fun initDataSMB() {
    }
}
