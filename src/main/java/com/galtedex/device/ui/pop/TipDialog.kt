/*
 * A confirmation dialog shows the tip text with a cancel button and a confirm button labelled
 * positiveActionTxt. Confirm runs onItemCallback and then dismisses, and cancel only dismisses.
 * onCreate inflates the binding before initView and initListener, which both use it. onStart
 * centers the window, clears its background and sizes it to 304 by 185 dp.
 */
package com.galtedex.device.ui.pop

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.device.R
import com.galtedex.device.databinding.TipDialogLayoutBinding

class TipDialog(
    private val mContext: Context,
    private val tip: String,
    private val positiveActionTxt: String,
    private val onItemCallback: () -> Unit
) : AlertDialog(mContext,R.style.bottomDialogStyle) {
    private lateinit var mBinding: TipDialogLayoutBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = TipDialogLayoutBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // With both flags off, neither back nor an outside touch closes the dialog, so only the
        // two buttons can close it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        initView()
        initListener()
    }

    private fun initView() {
        mBinding.tvTip.text = tip
        mBinding.tvSure.text = positiveActionTxt
        // The tip is aligned to the start only when the button label equals the tools_change
        // string, and centered otherwise.
        if (positiveActionTxt == context.getString(R.string.tools_change)){
            mBinding.tvTip.gravity = Gravity.START
        }else{
            mBinding.tvTip.gravity = Gravity.CENTER
        }

    }
    private fun initListener() {
        mBinding.tvCancel.clickWithTrigger(){
            dismiss()
        }
        mBinding.tvSure.clickWithTrigger(){
            // The callback runs before the dismiss, so it runs while the dialog is still showing.
            onItemCallback()
            dismiss()
        }
    }


    override fun onStart() {
        super.onStart()
        val window = this.window
        window?.setGravity(Gravity.CENTER)
        val lp = window?.attributes
        lp?.windowAnimations = R.style.dialog_anim_bounce
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        val params = window?.attributes
        params?.width = dp2px(mContext, 304.0)
        params?.height = dp2px(mContext, 185.0)
        window?.attributes = params
    }
    /**
     * Rounds to the nearest pixel: 185 dp at density 1.5 gives 277.5 + 0.5 = 278.
     */
    private fun dp2px(context: Context, dpValue: Double): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }
}
