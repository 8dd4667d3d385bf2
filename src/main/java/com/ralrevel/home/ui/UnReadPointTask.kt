/*
 * Wraps the fragment's unread-point check as a suspendable task with no extra logic.
 */
package com.ralrevel.home.ui

/**
 * 检查未读点状态的异步任务。
 */
internal class UnReadPointTask(private val fragment: TabHomeFragment) {
    /**
     * 执行未读点逻辑。
     */
    suspend operator fun invoke() {
        fragment.checkShowUnReadPoint()
    }
}
