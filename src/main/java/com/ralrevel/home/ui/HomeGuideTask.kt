/*
 * Turns on the home guide, then posts its condition state unless the cached newbie-guide flag,
 * which defaults to true, has been set to false.
 */
package com.ralrevel.home.ui

import com.galtedex.core.utils.storage.DHCacheHelper

/**
 * 启动首页新手引导的任务。
 */
internal class HomeGuideTask(private val fragment: TabHomeFragment) {
    /**
     * 异步启用新手引导并根据缓存决定是否展示。
     */
    suspend operator fun invoke() {
        fragment.mViewModel.setHomeGuideEnable(true)
        if (DHCacheHelper.get("smb_home_newbie_guide", true)) {
            fragment.postHomeGuideConditionState()
        }
    }
}
