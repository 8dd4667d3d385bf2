/*
 * Provides a base for message fragments that share a MessageViewModel. While the fragment is at
 * least started, each value from the view model's mTipState is shown as a short toast. showDialog
 * builds a titled cancel/confirm popup with default button labels and forwards the button clicks
 * to the caller's callbacks.
 */
package com.ralrevel.message.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.XPopup
import com.ralrevel.message.ui.pop.DialogPopup
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.utils.ToastUtils
import kotlinx.coroutines.launch

abstract class MessageBaseFragment<VB : ViewBinding>(
    private val inflater: (
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToRoot: Boolean,
    ) -> VB,
) : BaseFragment<VB>(inflater) {

    private val mTAG = "MessageBaseFragment"
    val mViewModel by viewModels<MessageViewModel>()


    override fun initObserver() {
        lifecycleScope.launch {
            // Collection is cancelled when the lifecycle drops below STARTED and resumes when it
            // is started again, so toasts are not shown while the fragment is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.mTipState.collect {
                    ToastUtils.showShortText(context, it)
                }
            }
        }

    }

    fun showDialog(
        content: String,
        cancel: String = "取消",
        ok: String = "确定",
        cancelListener: (() -> Unit)? = null,
        confirmListener: () -> Unit,
    ) {
        // Touches outside the popup don't close it, and autoDismiss is off, so closing the popup
        // after a button click is up to DialogPopup.
        XPopup.Builder(context).hasNavigationBar(true).isDestroyOnDismiss(false).hasBlurBg(false)
            .dismissOnTouchOutside(false).autoDismiss(false).asCustom(
                DialogPopup(
                    requireContext(),
                    title = "提示",
                    content = content,
                    cancel = cancel,
                    ok = ok,
                    cancelListener = {
                        cancelListener?.invoke()
                    },
                    confirmListener = {
                        confirmListener.invoke()
                    },
                ),
            ).show()

    }
}
