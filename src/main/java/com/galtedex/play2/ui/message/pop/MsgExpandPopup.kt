/*
 * Shows a popup attached to an anchor view that offers three actions on one message. Each click
 * closes the popup first, then launches a coroutine in the supplied lifecycle scope. That
 * coroutine sends the view model a MsgHandleAction carrying a fixed integer code and this popup's
 * itemData.
 */
package com.galtedex.play2.ui.message.pop

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.lifecycle.LifecycleCoroutineScope

import com.lxj.xpopup.core.AttachPopupView
import com.ralrevel.play.R
import com.galtedex.play2.bean.res.MessageBean
import com.galtedex.play2.ui.message.MessageViewModel

import kotlinx.coroutines.launch

class MsgExpandPopup(
    context: Context,
    var scope: LifecycleCoroutineScope,
    var viewModel: MessageViewModel,
    val itemData: MessageBean) : AttachPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_msg_new_expand
    }

    override fun onCreate() {
        super.onCreate()
        // The three listeners differ only in the code they send (3, 1 and 2). The work runs in the
        // caller's scope rather than the popup's, so it is not bound to the dismissed view.
        findViewById<TextView>(R.id.tv_readPlay).setOnClickListener {
            dismiss()
            scope.launch{
                viewModel.msgHandleAction(MessageViewModel.MsgHandleAction(3, itemData))
            }
        }
        findViewById<TextView>(R.id.tv_handle).setOnClickListener {
            dismiss()
            scope.launch {
                viewModel.msgHandleAction(MessageViewModel.MsgHandleAction(1, itemData))
            }
        }
        findViewById<View>(R.id.tv_delete).setOnClickListener {
            dismiss()
            scope.launch{
                viewModel.msgHandleAction(MessageViewModel.MsgHandleAction(2, itemData))
            }
        }
    }
}
