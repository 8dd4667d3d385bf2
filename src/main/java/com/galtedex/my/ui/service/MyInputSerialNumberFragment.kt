/*
 * Lets the user type or edit a device serial number and hands it back to the calling activity as a
 * result. initView limits the input, focuses it with the keyboard open and prefills any serial
 * passed in the arguments. onCommonTitleClick then either cancels, or checks the text and finishes
 * with RESULT_OK and a "result" extra.
 */
package com.galtedex.my.ui.service

import android.app.Activity
import android.content.Intent
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import com.chad.library.adapter.base2.util.FilterDeviceSN
import com.lxj.xpopup.util.KeyboardUtils
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.title.CommonTitle
import com.galtedex.core.utils.ToastUtils
import com.galtedex.my.databinding.FragmentSerialNumberMyBinding

/**
 * 输入序列号
 */
class MyInputSerialNumberFragment : BaseFragment<FragmentSerialNumberMyBinding>(FragmentSerialNumberMyBinding::inflate),CommonTitle.OnTitleClickListener {
    override fun initData() {

    }

    override fun initView() {
        val deviceSn = arguments?.getString(MyInputSerialNumberActivity.INTENT_DATA_KEY)
        fgViewBinding?.title?.setOnTitleClickListener(this)
        fgViewBinding?.title?.setRightVisible(View.GONE)
        val editText: EditText? = fgViewBinding?.viewSerialNumber?.getInputEditText()
        // Input is capped at 22 characters and also passes through FilterDeviceSN.
        editText?.filters = arrayOf(InputFilter.LengthFilter(22), FilterDeviceSN())

        fgViewBinding?.viewSerialNumber?.getInputEditText()?.requestFocus()
        fgViewBinding?.viewSerialNumber?.getInputEditText()?.let { KeyboardUtils.showSoftInput(it) }

        if (!deviceSn.isNullOrEmpty()){
            fgViewBinding?.viewSerialNumber?.text = deviceSn
        }
    }

    override fun onCommonTitleClick(id: Int) {
        // The keyboard is hidden before either button acts, so it does not stay open once the
        // activity finishes.
        fgViewBinding?.viewSerialNumber?.getInputEditText()?.let { KeyboardUtils.hideSoftInput(it) }
        when (id) {
            // Id 0 finishes without setting a result, so the caller receives RESULT_CANCELED.
            0 -> {
                activity?.finish()
            }
            1 -> {
                val serial_code = fgViewBinding?.viewSerialNumber?.text
                // Empty input shows a toast and keeps the screen open, so no empty serial is ever
                // returned.
                if (serial_code.isNullOrEmpty()) {
                    ToastUtils.showText(context, "内容不能为空", 0)
                    return
                }
                val intent = Intent()
                intent.putExtra("result", serial_code)
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finish()
            }
        }
    }

}
