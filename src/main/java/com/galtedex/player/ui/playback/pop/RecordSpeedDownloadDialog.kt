/*
 * A bottom sheet that offers five fixed playback speeds and a download button, reports the choice
 * through optional callbacks and closes after any click. The constructor's speed decides which
 * radio button starts checked. speedEnable may be set before or after the views exist, because
 * onCreateView applies the stored value again once the binding is inflated.
 */
package com.galtedex.player.ui.playback.pop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.core.view.get

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtedex.player.R
import com.galtedex.player.databinding.DialogRecordBinding
import com.galtedex.player.ui.setting.motion.view.foreachChild

class RecordSpeedDownloadDialog(
    val speed: Double = 1.0,
    val speedCallback: ((Double) -> Unit)?,
    val downloadCallback: (() -> Unit)?
) : BottomSheetDialogFragment(), View.OnClickListener {

    private val speeds = arrayOf(0.25, 0.5, 1.0, 2.0, 4.0)
    /**
     * Looked up by exact value, so 2.0 gives index 3, and onViewCreated then checks the fourth
     * child of the radio group.
     */
    private var initIndex = speeds.indexOf(speed)
    lateinit var mBinding: DialogRecordBinding

    /**
     * The isInitialized guard lets callers set this before onCreateView runs. In that case only
     * the field is stored, and the self-assignment in onCreateView later pushes it to every child
     * of the group.
     */
    var speedEnable: Boolean = true
        set(value) {
            if (::mBinding.isInitialized) {
                mBinding.dialogRecordSpeedRg.foreachChild {
                    it.isEnabled = value
                }
            }
            field = value
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set in onCreate so the custom style is in place before the dialog itself is built.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DialogRecordBinding.inflate(inflater, container, false)
        // Re-apply the enabled state now that the views exist
        speedEnable = speedEnable
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One listener serves every radio button and the download image, and onClick routes each
        // one by its view id.
        mBinding.apply {
            dialogRecordSpeedRb1.setOnClickListener(this@RecordSpeedDownloadDialog)
            dialogRecordSpeedRb2.setOnClickListener(this@RecordSpeedDownloadDialog)
            dialogRecordSpeedRb3.setOnClickListener(this@RecordSpeedDownloadDialog)
            dialogRecordSpeedRb4.setOnClickListener(this@RecordSpeedDownloadDialog)
            dialogRecordSpeedRb5.setOnClickListener(this@RecordSpeedDownloadDialog)
            dialogRecordDownloadImg.setOnClickListener(this@RecordSpeedDownloadDialog)

            (dialogRecordSpeedRg[initIndex] as RadioButton).isChecked = true

        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            // Each button reports the speed at its own position, so rb4 invokes the callback with
            // 2.0.
            R.id.dialog_record_speed_rb1 -> {
                speedCallback?.invoke(speeds[0])
            }
            R.id.dialog_record_speed_rb2 -> {
                speedCallback?.invoke(speeds[1])

            }
            R.id.dialog_record_speed_rb3 -> {
                speedCallback?.invoke(speeds[2])

            }
            R.id.dialog_record_speed_rb4 -> {
                speedCallback?.invoke(speeds[3])
            }
            R.id.dialog_record_speed_rb5 -> {
                speedCallback?.invoke(speeds[4])
            }
            R.id.dialog_record_download_img -> {
                downloadCallback?.invoke()
            }
        }
        // Runs after every click, including a click on an id not listed above.
        dismiss()
    }

}
