/*
 * Shows a small popup attached to an anchor view with a single delete entry. The caller's listener
 * receives that tap, and the popup does not dismiss itself on it.
 */
package com.ralrevel.message.ui.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.AttachPopupView
import com.ralrevel.message.R

class EventMsgOpePopup  constructor(
    context: Context,
    private val onItemClickListener: View.OnClickListener
) : AttachPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_event_msg_delete
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_delete).setOnClickListener(onItemClickListener)
    }
}
