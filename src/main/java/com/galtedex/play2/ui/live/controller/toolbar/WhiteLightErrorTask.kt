/*
 * Turns a failed white-light request into a result for the controller. One business error code
 * counts as success, other business errors pass on their own message, and any other throwable gets
 * the default failure text.
 */
package com.galtedex.play2.ui.live.controller.toolbar

import com.talberel.base.business.BusinessException
import com.ralrevel.play.bean.GetMenuBean

internal class WhiteLightErrorTask(
    private val throwable: Throwable,
    private val controller: PlayLiveToolBarMoreController,
    private val getMenuBean: GetMenuBean,
    private val winIndex: Int,
    private val enable: String,
    private val menuIndex: Int,
) {
    suspend fun run() {
        // The default message is kept for throwables that are not business errors and for business
        // errors whose message is null.
        var errorMsg = "操作失败"
        if (throwable is BusinessException) {
            if (throwable.errorCode == "PE100231") {
                // This error code is treated as a successful result
                controller.submitWhiteLight(getMenuBean ,winIndex,enable,menuIndex,true,null)
                return
            } else {
                errorMsg =  throwable.errorMessage ?: "操作失败"
            }
        }
        controller.submitWhiteLight(getMenuBean ,winIndex,enable,menuIndex,false,errorMsg)
    }
}
