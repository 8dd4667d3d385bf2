/*
 * Factory function object; each invocation builds a new PushMessageController.
 */
package com.ralrevel.home.ui

/**
 * 描述： 推送控制器创建类 <创建 推送处理逻辑 >
 */
internal object PushControllerCreator : () -> PushMessageController {
    override fun invoke(): PushMessageController {
        return PushMessageController()
    }
}
