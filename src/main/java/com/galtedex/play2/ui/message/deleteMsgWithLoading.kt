/*
 * Runs deleteMessageRequest under launchWithLoading. The second lambda reports
 * onMessageDelete(false). The third shows a toast, reports true and removes a non-null bean from
 * the adapter.
 */
package com.galtedex.play2.ui.message

import com.ralrevel.play.R
import com.galtedex.core.utils.launchWithLoading
import com.galtedex.play2.bean.res.MessageBean

fun MessageFragment.deleteMsgWithLoading(bean: MessageBean?) {
    launchWithLoading({
        deleteMessageRequest(bean)
    }, {
        mMessageUICallback?.onMessageDelete(false)
    }, {
        toast(getString(R.string.download_task_cancel_success))
        mMessageUICallback?.onMessageDelete(true)
        bean?.let { mAdapter.refreshDeleteEventData(it) }
    })
}
