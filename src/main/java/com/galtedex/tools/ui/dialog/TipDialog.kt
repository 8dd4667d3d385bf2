/*
 * Shows a modal message dialog with a cancel button and a confirm button labelled by the caller.
 * Confirm runs onItemCallback and then closes the dialog, while cancel only closes it. onCreate
 * inflates the binding before initView and initListener use it, and onStart then centers the
 * window at 304 by 185 dp.
 */
package com.galtedex.tools.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog

import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.tools.R
import com.galtedex.tools.databinding.TipDialogLayoutBinding

class TipDialog(
    private val mContext: Context,
    private val tip: String,
    private val positiveActionTxt: String,
    private val onItemCallback: () -> Unit
) : AlertDialog(mContext, R.style.bottomDialogStyle) {

    /**
     * This is assigned in onCreate, so initView and initListener must only run after the inflate.
     */
    private lateinit var mBinding: TipDialogLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = TipDialogLayoutBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Neither the back key nor an outside tap closes the dialog, so only the two buttons can.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        initView()
        initListener()
        
    }

    private fun initView() {
        mBinding.tvTip.text = tip
        mBinding.tvSure.text= positiveActionTxt
        // The label is compared with the localized tools_change string; only that label
        // left-aligns the tip, and any other label centers it.
        if(positiveActionTxt == context.getString(R.string.tools_change)){
            mBinding.tvTip.gravity = Gravity.START
        }else{
            mBinding.tvTip.gravity = Gravity.CENTER
        }
    }

    private fun initListener() {
        mBinding.tvCancel.clickWithTrigger {
            dismiss()
        }

        mBinding.tvSure.clickWithTrigger {
            // The callback runs while the dialog is still showing, and the dialog is dismissed
            // after it returns.
            onItemCallback.invoke()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val window = this.window
        window?.setGravity(Gravity.CENTER)
        val params = window?.attributes
        params?.windowAnimations = R.style.dialog_anim_bounce
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        val lp = window?.attributes
        lp?.run {
            // The size uses mContext's density; at a density of 3, this gives 912 by 555 px.
            width = mContext.dp2px(304.0)
            height = mContext.dp2px(185.0)
        }
        // The attributes are written back so that the size change takes effect.
        window?.attributes = lp
    }

    private fun Context.dp2px(dp: Double): Int {
        val density = resources.displayMetrics.density;
        return (dp * density + 0.5f).toInt();
    }
}
