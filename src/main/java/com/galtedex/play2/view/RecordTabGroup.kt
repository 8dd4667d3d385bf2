/*
 * A two-tab header for cloud and SD card records, inflated from a layout. Tapping a tab does not
 * change the selection by itself. It forwards that tab's id to a RadioGroup-style listener, and
 * the owner then calls check to show the selection. check marks one tab text as selected and shows
 * only its indicator.
 */
package com.galtedex.play2.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.IdRes

import com.ralrevel.play.R

class RecordTabGroup(context: Context, attr: AttributeSet) : RelativeLayout(context, attr) {
    private var onCheckedChangeListener: RadioGroup.OnCheckedChangeListener? = null
    private lateinit var mCloudText: TextView
    private lateinit var mSdcardText: TextView
    private lateinit var mCloudIndicator: ImageView
    private lateinit var mSdcardIndicator: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.tab_record_title, this)
        mCloudText = findViewById(R.id.tab_cloud)
        mSdcardText = findViewById(R.id.tab_sdcard)
        mCloudIndicator = findViewById(R.id.tab_cloud_indicator)
        mSdcardIndicator = findViewById(R.id.tab_sdcard_indicator)

        mCloudText.setOnClickListener {
            // The group argument is null because this view is not a RadioGroup, so listeners must
            // rely only on the id.
            onCheckedChangeListener?.onCheckedChanged(null, mCloudText.id)
        }
        mSdcardText.setOnClickListener {
            onCheckedChangeListener?.onCheckedChanged(null, mSdcardText.id)
        }
    }

    fun setOnCheckedChangeListener(listener: RadioGroup.OnCheckedChangeListener) {
        onCheckedChangeListener = listener
    }

    fun check(@IdRes checkedId: Int) {
        // Any id other than the cloud tab's, including an unknown id, selects the SD card tab.
        val isOne = checkedId == mCloudText.id
        mCloudText.isSelected = isOne
        mSdcardText.isSelected = !isOne

        if (isOne) {
            // Indicators are hidden through alpha, so the hidden one still takes up layout space.
            mCloudIndicator.alpha = 1f
            mSdcardIndicator.alpha = 0f
        } else {
            mCloudIndicator.alpha = 0f
            mSdcardIndicator.alpha = 1f
        }
    }
}
