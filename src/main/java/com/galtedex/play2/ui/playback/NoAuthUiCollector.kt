/*
 * Any emitted String triggers the fragment's no-auth UI handling; the string itself is never read.
 */
package com.galtedex.play2.ui.playback

import kotlinx.coroutines.flow.FlowCollector

/**
 * 处理回放界面刷新
 */
internal class NoAuthUiCollector(
    private val fragment: PlayBackMainFragment
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        fragment.handleNoAuthUI()
    }
}
