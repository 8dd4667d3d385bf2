/*
 * Parses a pending push payload, held as a JSON string in PushMessageUtil.pushNotifityMessage, and
 * decides whether it can be acted on now. judgeSpace goes on only when the payload's userName
 * matches the logged-in user. If the payload's company is the current one, the message goes
 * straight to dealPushMessage; otherwise the space is switched asynchronously and the resulting
 * SceneBean is passed back through spaceCallback. The pending string is cleared once a message is
 * dispatched or the space-switch flow completes, so a later check finds nothing pending.
 */
package com.ralrevel.home.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.google.gson.Gson
import com.fendarel.SMBProviderManager
import com.galtedex.core.push.PushMessageBean
import com.galtedex.core.push.PushMessageUtil
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.protocol.router.scene.SceneBean
import kotlinx.coroutines.launch

class PushMessageController {


    /**
     * Returns true when the push is being handled here, directly or through a space switch; false
     * leaves the pending string untouched, for example when it is empty or belongs to another
     * userName.
     */
    fun judgeSpace(
        context: FragmentActivity,
        activityResultLauncher: ActivityResultLauncher<Intent>? = null,
        spaceCallback: (SceneBean, PushMessageBean) -> Unit
    ): Boolean {
        if (PushMessageUtil.pushNotifityMessage.isNotEmpty()) {
            val pushMessageBean = Gson().fromJson(
                PushMessageUtil.pushNotifityMessage,
                PushMessageBean::class.java
            )
            if (SMBProviderManager.userProvider.getRNConfigInfo().userName == pushMessageBean.userName) {
                if (SMBProviderManager.galteDexSpaceProvider.isCurrentCompany(pushMessageBean.companyId)) {
                    // hongDunType stays null when hongDunSpaceProvider is null, and a missing
                    // deviceId is checked as an empty string.
                    val hongDunType =
                        SMBProviderManager.hongDunSpaceProvider?.isHongDunDevice(pushMessageBean.deviceId ?: "")
                    DHTraceLogger.debug(
                        "HongDunBiometricAuth",
                        "pushNotifityMessage--judgeSpace--auth"
                    )
                    // The result launcher is passed only for a confirmed HongDun device; null and
                    // false both drop it.
                    dealPushMessage(
                        context,
                        pushMessageBean,
                        if (hongDunType == true) activityResultLauncher else null,
                    )
                    return true
                }
                // Reached when the user matches but the company differs; a payload without
                // companyId falls through to false.
                if (pushMessageBean != null && !pushMessageBean.companyId.isNullOrEmpty()) {
                    // The switch runs in the activity's lifecycle scope, so true is returned
                    // before it finishes.
                    context.lifecycleScope.launch {
                        launchCatchFlow({
                            SMBProviderManager.galteDexSpaceProvider.changeSpace(
                                pushMessageBean.companyId ?: ""
                            )
                        }, completeCallback = { PushMessageUtil.pushNotifityMessage = "" })
                            .collect { sceneBean ->
                                sceneBean ?: return@collect
                                // A null sceneBean skips both steps; otherwise the space is
                                // updated before the caller receives the new scene together with
                                // the original push.
                                SMBProviderManager.galteDexSpaceProvider.updateSpace(sceneBean)
                                spaceCallback.invoke(sceneBean, pushMessageBean)
                            }
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * 处理推送消息
     */
    fun dealPushMessage(activity: Context, pushMessageBean: PushMessageBean?, activityResultLauncher: ActivityResultLauncher<Intent>? = null) {
        // Cleared first, even for a null bean, so the payload counts as consumed before it is
        // dispatched.
        PushMessageUtil.pushNotifityMessage = ""
        pushMessageBean ?: return
        PushMessageUtil.dealEventAction(activity, pushMessageBean, activityResultLauncher)
    }


}
