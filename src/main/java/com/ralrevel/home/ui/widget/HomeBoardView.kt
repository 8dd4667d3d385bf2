/*
 * A banner that reminds the user to renew. setCount fills the tip with a number, the renew button
 * opens the renewal manager through the H5 provider, and the close button calls
 * MessageUnReadController.markNoticeRequest() before hiding the banner. Nothing here makes it
 * visible again after it is closed.
 */
package com.ralrevel.home.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ImageView

import com.fendarel.SMBProviderManager
import com.ralrevel.home.R
import com.ralrevel.home.ui.MessageUnReadController

class HomeBoardView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    private var tip: TextView
    private var renew: TextView
    private var close: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_board_tip, this)
        tip = findViewById(R.id.actv_board_tip)
        renew = findViewById(R.id.actv_renew)
        close = findViewById(R.id.aciv_close)
        renew.setOnClickListener {
            SMBProviderManager.h5Provider.launchRenewalManager()
        }
        close.setOnClickListener {
            MessageUnReadController.markNoticeRequest()
            visibility = View.GONE
        }
    }

    fun setCount(count: Int) {
        // The count is passed to the string resource as text, so a count of 3 fills the format
        // argument with "3".
        tip.text = context.getString(R.string.Common_Renew_Tip, count.toString())
    }
}
