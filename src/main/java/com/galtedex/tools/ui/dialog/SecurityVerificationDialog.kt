/*
 * Shows a slider captcha in a centered, fixed-size, undimmed dialog fragment and passes the result
 * to the caller's listener. onCreateDialog keeps the Dialog so that onStart can position and size
 * its window. onViewCreated points the slider at the captcha get and check endpoints under
 * ApiClient's base URL and registers this fragment as the slider's callback. On success it waits
 * one second, dismisses and then hands over the token; on failure it passes an empty string at
 * once.
 */
package com.galtedex.tools.ui.dialog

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
import com.galtedex.tools.R
import com.galtedex.tools.databinding.SecurityVerificationDialogBinding

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The listener gets the verification token on success and an empty string on failure; the default
 * does nothing.
 */
class SecurityVerificationDialog(private val listener: (String) -> Unit = {}) : DialogFragment(),
    SecurityInterface {
    private lateinit var mBinding: SecurityVerificationDialogBinding
    // This is set in onCreateDialog, which DialogFragment runs before onStart, so onStart can size
    // this window.
    private var mDialog: Dialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.common_dialog_style_full)
        // Recreated by the fragment manager (a turned screen), the dialog no longer has its
        // caller's listener, so it closes and the user opens it again.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = SecurityVerificationDialogBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        mDialog = super.onCreateDialog(savedInstanceState)
        // The back key closes the dialog, but taps outside it do not.
        mDialog?.setCancelable(true)
        mDialog?.setCanceledOnTouchOutside(false)
        return mDialog!!
    }

    override fun onStart() {
        super.onStart()
        val window = mDialog?.window
        window?.setGravity(Gravity.CENTER)
        val params = window?.attributes
        params?.windowAnimations = R.style.dialog_anim_bounce
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        window?.setDimAmount(0f)
        val lp = window?.attributes
        lp?.run {
            // The sizes fall to 0 when the fragment has no activity. For example, at a density of
            // 2.75 the width is 310 * 2.75 + 0.5 = 853.0, which gives 853 px.
            width = activity?.dp2px(310.0) ?: 0
            height = activity?.dp2px(294.0) ?: 0
        }
        // The attributes are assigned back so the window applies the new size.
        window?.attributes = lp

    }

    private fun Context.dp2px(dp: Double): Int {
        val density = resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 294 dp at a density of 1.5
        // gives 441.5, which becomes 441.
        return (dp * density + 0.5f).toInt()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val apiPath = ApiClient.get().baseUrl + "membership/captcha/get"
        val checkPath = ApiClient.get().baseUrl + "membership/captcha/check"
        mBinding.slider.setDefaultNetUrl(apiPath, checkPath)
        mBinding.slider.setSecurityListener(this)
    }

    override fun securityVerificationCallback(
        isSuccess: Boolean,
        captchaVerification: String
    ) {
        if (isSuccess) {
            // lifecycleScope is cancelled when the fragment is destroyed, so if that happens
            // during the delay, the listener is never called.
            lifecycleScope.launch {
                delay(1000)
                // The dialog is dismissed before the listener runs, and dismissAllowingStateLoss
                // still works after the host's state has been saved.
                dismissAllowingStateLoss()
                listener.invoke(captchaVerification)
            }
        } else {
            // A failed check leaves the dialog showing.
            listener.invoke("")
        }
    }

    override fun closeVerification() {
        dismiss()
    }
}
