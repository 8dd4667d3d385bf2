/*
 * Start-up step that asks the home provider to check notices, and calls doNext only from that
 * check's callback.
 */
package com.galtedex.frame.start

import androidx.fragment.app.FragmentActivity
import com.fendarel.SMBProviderManager
import com.galtedex.core.utils.AbsAction

class AdAction(private val context: FragmentActivity) : AbsAction() {

    override fun handle() {
        SMBProviderManager.getHomeProvider().checkNotice(context){
            doNext()
        }
    }
}
