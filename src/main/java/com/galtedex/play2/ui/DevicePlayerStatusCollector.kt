/*
 * Reacts to any emitted device player status by leaving the play screen: it may toast the status
 * description, finishes the activity, then opens the /frame/main route through ARouter.
 */
package com.galtedex.play2.ui

import com.alibaba.android.arouter.launcher.ARouter
import com.ralrevel.constant.DevicePlayerStatus
import com.galtedex.core.base.ActivityTaskManager
import com.galtedex.core.utils.ToastUtils

import kotlin.Pair

import kotlinx.coroutines.flow.FlowCollector

internal class DevicePlayerStatusCollector(
    private val activity: VideoMainActivity
) : FlowCollector<Pair<Boolean, DevicePlayerStatus>> {
    override suspend fun emit(value: Pair<Boolean, DevicePlayerStatus>) {
        // The toast is skipped while MultiWindowPreviewActivity is in the task stack; only
        // value.second is read, and finishing and navigation happen either way.
        if (!ActivityTaskManager.getInstance()
                .isIncludeActivity("com.ralrevel.play.ui.multiwindow.MultiWindowPreviewActivity")
        ) {
            ToastUtils.showCustomText(activity, value.second.des)
        }
        activity.finish()
        ARouter.getInstance().build("/frame/main").navigation()
    }
}
