/*
 * Asks UpgradeTools for the newest app version inside safeLaunchOnIo and publishes each answer
 * through a read-only shared flow that the about screen collects.
 */
package com.galtedex.my.ui.about

import com.galtedex.core.base.BaseViewModel
import com.galtedex.my.bean.VersionInfo
import com.galtedex.my.upgrade.UpgradeTools
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class MyAboutViewModel : BaseViewModel() {
    //更新App
    private val mVersionInfoFlow = MutableSharedFlow<VersionInfo>(replay = 1)   // the answer can come before the screen collects it
    val versionInfoFlow: SharedFlow<VersionInfo> = mVersionInfoFlow

    /**
     * Each call emits one more result, and with a replay of one a late collector still gets the
     * latest one.
     */
    fun checkVersion() {
        safeLaunchOnIo {
            mVersionInfoFlow.emit(UpgradeTools.getNewVersion())
        }
    }
}
