/*
 * Draws a two-tab header, cloud and SD card, from an inflated layout and makes it act like a radio
 * group without being one. A tap on either tab label passes that label's view id to a RadioGroup
 * listener. A tap does not change the highlight by itself: the caller has to call check with the
 * id to update the selected state and move the indicator.
 */
package com.galtedex.player.ui.playcustomview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.galtedex.player.R

class RecordTabGroup(context: Context, attr: AttributeSet) : RelativeLayout(context, attr) {
    private val mCloudText: TextView
    private val mSdcardText: TextView
    private val mCloudIndicator: ImageView
    private val mSdcardIndicator: ImageView
    /**
     * Stays null until a listener is set, so taps before then do nothing.
     */
    private var onCheckedChangeListener: RadioGroup.OnCheckedChangeListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.tab_record_title, this)
        mCloudText = findViewById(R.id.tab_cloud)
        mSdcardText = findViewById(R.id.tab_sdcard)
        mCloudIndicator = findViewById(R.id.tab_cloud_indicator)
        mSdcardIndicator = findViewById(R.id.tab_sdcard_indicator)
        mCloudText.setOnClickListener {
            // The group argument is always null here, so the listener can only use the checked id.
            onCheckedChangeListener?.onCheckedChanged(null, mCloudText.id)
        }
        mSdcardText.setOnClickListener {
            onCheckedChangeListener?.onCheckedChanged(null, mSdcardText.id)
        }
    }

    fun setOnCheckedChangeListener(onCheckedChangeListener: RadioGroup.OnCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener
    }

    /**
     * Only the cloud label's id selects the cloud tab; any other id, e.g. 0, highlights the
     * SD-card tab and shows its indicator.
     */
    fun check(id: Int) {
        val checkCloud = (id == mCloudText.id)
        mCloudText.isSelected = checkCloud
        mSdcardText.isSelected = !checkCloud
        if (checkCloud) {
            mCloudIndicator.alpha = 1f
            mSdcardIndicator.alpha = 0f
        } else {
            mCloudIndicator.alpha = 0f
            mSdcardIndicator.alpha = 1f
        }
    }
}
