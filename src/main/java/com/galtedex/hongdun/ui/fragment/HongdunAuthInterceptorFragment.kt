/*
 * Blocks a screen behind a biometric check and releases it on success. Authentication starts as
 * soon as the view is set up and again on each tap of the centre text or icon. If the biometric
 * switch in HongDunDataManager is off, a dialog is shown whose confirm button opens the safe-space
 * settings activity. Otherwise BiometricAuthUtil runs the prompt. Only success acts: it sets the
 * host activity's result to RESULT_KEY and finishes it, while failure and error leave the user
 * here to retry.
 */
package com.galtedex.hongdun.ui.fragment

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.ralrevel.account.pop.DialogPopup
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.hongdun.HongDunDataManager
import com.galtedex.hongdun.R
import com.galtedex.hongdun.biometric.BiometricAuthUtil
import com.galtedex.hongdun.databinding.FragmentHongdunAuthInterceptorBinding
import com.galtedex.hongdun.ui.activity.HongDunSafeSpaceSettingActivity

class HongdunAuthInterceptorFragment :
    BaseFragment<FragmentHongdunAuthInterceptorBinding>(FragmentHongdunAuthInterceptorBinding::inflate) {

    companion object{
        /**
         * Passed to setResult as the result code.
         */
        const val RESULT_KEY = 2000
    }

    override fun initData() {}

    override fun initView() {
        dobilmetricauth()
        fgViewBinding?.run {

            tvAuthCenter.clickWithTrigger {
                dobilmetricauth()
            }
            ivAuthCenter.clickWithTrigger {
                dobilmetricauth()
            }

            lavIcon.setAnimation("lottie_play_biometric_open_icon.json")
            lavIcon.playAnimation()
            lavIcon.loop(true)
        }


    }

    private fun dobilmetricauth(){
        // The flag is read on every attempt, so enabling it in the settings page takes effect on
        // the next tap.
        if (!HongDunDataManager.hongDunBiometricOpenValue){
            showBiometricTipDialog()
        }else{
            BiometricAuthUtil.doBiometricAuth(this@HongdunAuthInterceptorFragment,object : BiometricAuthUtil.BiometricAuthCallBack{
                override fun authSucess() {
                    doNext()
                }
                override fun authFail() {}
                override fun authError(errorCode: Int, errString: String) {}
            })
        }
    }


    /**
     * The optional cancelListener is wrapped so that a null one becomes a no-op. Touching outside
     * the popup does not dismiss it.
     */
    private fun showDialog(
        content :String,
        cancel : String = "取消",
        ok : String = "开通",
        cancelListener:(()->Unit)? = null,
        confirmListener:(() -> Unit),
    )
    {

        XPopup.Builder(context).hasNavigationBar(true).apply {
            isDestroyOnDismiss(false)
            hasBlurBg(false)
            dismissOnTouchOutside(false)
            autoDismiss(false)
        }.asCustom(DialogPopup(requireContext(),title = "提示",content = content, ok =ok,cancel = cancel, cancelListener = OnCancelListener {
            cancelListener?.invoke()
        }, confirmListener = OnConfirmListener {
            confirmListener()
        })).show()

    }

    private fun showBiometricTipDialog(){
        val content = getString(R.string.smb_hongdun_biometric_systemt_out_dialog_content)
        val ok = getString(R.string.smb_hongdun_biometric_systemt_out_dialog_confirm)

        // Only the confirm label is overridden; cancel keeps its default label and has no action.
        showDialog(content, ok = ok, confirmListener = {
            gotoBiometricSettingPage()
        })
    }

    private fun gotoBiometricSettingPage(){
        // Does nothing once the fragment is detached and context is null.
        this.context?.let {
            HongDunSafeSpaceSettingActivity.launch(it)
        }

    }

    /**
     * Does nothing if the fragment has no activity.
     */
    private fun doNext(){
        activity?.let {
            it.setResult(RESULT_KEY)
            it.finish()
        }
    }





}
