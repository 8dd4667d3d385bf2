/*
 * Skips null beans. For each other bean, logs the channel info, rebuilds abilityToMenu from the
 * bean and isSuper, and submits that menu list to the adapter.
 */
package com.galtedex.player.ui.live

import com.melrarix.dhtracelogger.DHTraceLogger

internal suspend fun VideoLiveMainFragment.observeUiPlayerStatus() {
    mVideoViewShareModel.uiPlayerStatus.collect { playInfoBean ->
        playInfoBean ?: return@collect
        // 根据通道能力刷新菜单
        DHTraceLogger.info(
            "406176",
            "VideoLiveMainFragment === 切换的通道信息 通道相关信息->$playInfoBean"
        )
        abilityToMenu =
            mLiveViewMainModel.getAbilityToMenu(
                playInfoBean,
                mVideoViewShareModel.isSuper
            )
        // The list given to the adapter is the same one stored in abilityToMenu.
        mAdapter.submitList(abilityToMenu)
    }
}
