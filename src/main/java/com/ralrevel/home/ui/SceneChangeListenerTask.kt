/*
 * Requests a space change for one company id and, for each non-null space the flow emits, stores
 * it in the scene provider and then passes it to the fragment.
 */
package com.ralrevel.home.ui

import com.galtedex.core.utils.launchCatchFlow

/**
 * 切换空间监听逻辑。
 */
internal class SceneChangeListenerTask(
    private val fragment: TabHomeFragment,
    private val companyId: String
) {
    /**
     * 异步监听空间变更并处理结果。
     */
    suspend operator fun invoke() {
        // Failures from changeSpace go to catchCallback, which only prints the stack trace.
        launchCatchFlow(
            requestBlock = {
                fragment.mSceneProvider.changeSpace(companyId)
            },
            catchCallback = {
                it.printStackTrace()
            },
        ).collect { spaceEntity ->
            if (spaceEntity == null) return@collect
            fragment.mSceneProvider.updateSpace(spaceEntity)
            fragment.handleSceneUpdate(spaceEntity)
        }
    }
}
