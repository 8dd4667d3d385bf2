/*
 * Start-up step that has the tab-my provider check for an upgrade, calling doNext only from that
 * check's callback.
 */
package com.galtedex.frame.start

import androidx.fragment.app.FragmentActivity
import com.fendarel.SMBProviderManager
import com.galtedex.core.utils.AbsAction

/**
 *检查升级，这里获取更新信息
 */
class UpgradeAction(private val activity: FragmentActivity) : AbsAction() {

    override fun handle() {
        SMBProviderManager.getTabMyProvider().checkUpgrade(activity) {
            doNext()
        }
    }
}
