/*
 * Attached pop-up with two actions for one message. Each click first dismisses the pop-up. It then
 * launches on the given lifecycle scope a VideoMessageViewModel.MsgHandleAction: code 1 for the
 * handle/details action and code 2 for delete.
 */
package com.galtedex.player.ui.message.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import com.lxj.xpopup.core.AttachPopupView
import com.galtedex.player.R
import com.galtedex.player.bean.res.MessageBean
import com.galtedex.player.ui.message.VideoMessageViewModel
import kotlinx.coroutines.launch

class MsgExpandPopup(
    context: Context,
    var scope: LifecycleCoroutineScope,
    var viewModel: VideoMessageViewModel,
    val itemData: MessageBean
) :
    AttachPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_msg_expand
    }

    override fun onCreate() {
        super.onCreate()
        val tvHandle = findViewById<TextView>(R.id.tv_handle)
        // Status 0 gets the handle label and every other status the details label. Both send the
        // same code 1.
        if (itemData.status == 0) {
            tvHandle.text = "去处理"
        } else {
            tvHandle.text = "详情"
        }
        tvHandle.setOnClickListener {
            dismiss()
            // msgHandleAction is called inside a coroutine on the lifecycle scope, so the call
            // runs after dismiss and is cancelled if that lifecycle ends.
            scope.launch {
                viewModel.msgHandleAction(
                    VideoMessageViewModel.MsgHandleAction(1, itemData)
                )
            }
        }
        val tvDelete = findViewById<View>(R.id.tv_delete)
        tvDelete.setOnClickListener {
            dismiss()
            scope.launch {
                viewModel.msgHandleAction(
                    VideoMessageViewModel.MsgHandleAction(2, itemData)
                )
            }
        }

    }

}
