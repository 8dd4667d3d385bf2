/*
 * Receives password verification results for one preview window and applies them to the model and
 * to that window's permission-error view. On success it hands the PSK or password to the matching
 * model handler, then closes the verify popup. On failure it shows the verify-failed tip in the
 * popup instead. Each time, the view is looked up by winIndex and the "player_permission_error"
 * tag, so a window without that view gets no UI change.
 */
package com.ralrevel.play.ui.viewmodel

import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.ralrevel.bean.play.VerifyPasswordResult
import com.ralrevel.play.R
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.customview.PlayerPermissionErrorCustomView
import kotlinx.coroutines.flow.FlowCollector

/**
 * 密码验证结果收集器
 */
internal class VerifyPasswordResultCollector(
    private val model: MultiWindowPreviewViewModel,
    private val devicePlayEntity: DevicePlayEntity,
    private val winIndex: Int
) : FlowCollector<VerifyPasswordResult> {

    override suspend fun emit(result: VerifyPasswordResult) {
        if (result.success) {
            // 验证成功：根据验证方式处理不同的结果
            if (result.verifyByPsk) {
                // verifyByPsk picks the handler; a null psk or pwd is passed as an empty string.
                model.handleVerifyPskResult(devicePlayEntity, result.psk ?: "")
            } else {
                model.handleVerifyPwdResult(devicePlayEntity, result.pwd ?: "")
            }

            // The popup closes only after the model handler above has returned.
            model.playManagerProxy.getCustomView(
                winIndex,
                CustomViewType.IN_CELL_WINDOW,
                "player_permission_error"
            )?.apply {
                (this as PlayerPermissionErrorCustomView).closeVerifyPopup()
            }
        } else {
            // 验证失败：显示错误提示
            model.playManagerProxy.getCustomView(
                winIndex,
                CustomViewType.IN_CELL_WINDOW,
                "player_permission_error"
            )?.apply {
                (this as PlayerPermissionErrorCustomView).showVerifyErrorTip(
                    model.getString(R.string.Video_Device_Pwd_Verify_Failed)
                )
            }
        }
    }
}
