/*
 * Hosts a slider captcha in a centered dialog and hands the verification result to a
 * caller-supplied listener. onViewCreated points the slider at the captcha get and check endpoints
 * and registers this fragment as its SecurityInterface, so the slider reports back through
 * securityVerificationCallback and closeVerification. onCreateDialog keeps the dialog so that
 * onStart can size its window to 310 by 294 dp. On success the listener runs after a one-second
 * pause and the dialog closes; on failure the listener runs at once and the dialog stays open.
 */
package com.ralrevel.account.pop

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import com.velvara.sliderverification.SecurityInterface
import com.talberel.retrofitlib.api.ApiClient
import com.ralrevel.account.R
import com.ralrevel.account.databinding.SecurityVerificationDialogBinding

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SecurityVerificationDialog(private val listener: (captchaVerification:String)->Unit = {}) : DialogFragment(), SecurityInterface {
    private lateinit var mBinding: SecurityVerificationDialogBinding
    private var mDialog: Dialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.common_dialog_style_full)
        // Recreated by the fragment manager (a turned screen), the dialog no longer has its
        // caller's listener, so it closes and the user opens it again.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = SecurityVerificationDialogBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        mDialog = dialog
        if (mDialog != null) {
            mDialog!!.setCancelable(true)
            mDialog!!.setCanceledOnTouchOutside(true) //点击内容外是可以关闭弹窗
        }
        // Non-null here, since it was just assigned from super.onCreateDialog.
        return mDialog!!
    }
    override fun onStart() {
        super.onStart()
        // Centered, fixed-size dialog with a transparent background
        val window = mDialog?.window
        window?.let {
            it.setGravity(Gravity.CENTER)
            val windowParams = it.attributes
            windowParams.windowAnimations = R.style.dialog_anim_bounce
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            windowParams?.apply {
                val screenWidth = 310
                width =dp2px(requireContext(), screenWidth.toDouble())
                height = dp2px(requireContext(), 294.0)
            }
            it.attributes = windowParams
        }
    }
    private fun dp2px(context: Context, dp: Double): Int {
        val scale = context.resources.displayMetrics.density
        // Rounds to the nearest pixel: at density 2.75, 310 dp gives 852.5 + 0.5 = 853 px.
        return (dp * scale + 0.5f).toInt()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both endpoints are appended to ApiClient's base URL, so they follow its configured host.
        val  captchaUrl = ApiClient.get().baseUrl+"membership/captcha/get"
        val  checkUrl = ApiClient.get().baseUrl+"membership/captcha/check"
        mBinding.slider.setDefaultNetUrl(captchaUrl, checkUrl)
        mBinding.slider.setSecurityListener(this)
    }
    override fun securityVerificationCallback(isSuccess: Boolean, captchaVerification: String) {
        if (isSuccess) {
            // The wait runs in the fragment's lifecycleScope; if the fragment is destroyed first,
            // the coroutine is cancelled and the listener never runs.
            lifecycleScope.launch {
                delay(1000)
                dismissAllowingStateLoss()
                listener.invoke(captchaVerification)
            }
        } else {
            // No dismiss here, so the slider stays on screen for another attempt.
            listener.invoke("")
        }
    }
    override fun closeVerification() {
        // Closing from the slider does not call the listener.
        dismiss()
    }
}
