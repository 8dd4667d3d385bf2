/*
 * Centered dialog asking whether to play without Wi-Fi. onCreate binds the three buttons to this
 * view, and onClick either runs the callback or not before closing the dialog.
 */
package com.ralrevel.home.ui.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.ralrevel.home.R
import com.galtedex.core.utils.storage.DHCacheHelper

class PlayWithoutWifiCheckPopupView(context: Context, val callback: () -> Unit) : CenterPopupView(context),
    View.OnClickListener {

    private lateinit var tvPlayForOnce: TextView
    private lateinit var tvPlayAlways: TextView
    private lateinit var tvCancel: TextView


    override fun onCreate() {
        super.onCreate()
        tvPlayForOnce = findViewById<TextView>(R.id.tv_once)
        tvPlayAlways = findViewById<TextView>(R.id.tv_always)
        tvCancel = findViewById<TextView>(R.id.tv_cancel)

        tvPlayForOnce.setOnClickListener(this)
        tvPlayAlways.setOnClickListener(this)
        tvCancel.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == tvPlayForOnce) {
            callback()
        } else if (v == tvPlayAlways) {
            // Only the always option stores true under this cache key before running the callback;
            // the once option runs the callback without storing anything.
            DHCacheHelper.set("smb_home_play_without_wifi", true)
            callback()
        } else if (v == tvCancel) {
        }
        // Runs after every branch, including cancel and any other view, so any click closes the
        // dialog.
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_home_play_without_wifi
    }
}
