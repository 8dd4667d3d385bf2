/*
 * Feeds privacy results from the shared model into a fragment-bound collector.
 */
package com.galtedex.player.ui

// 持续收集隐私模式结果，不会正常返回
suspend fun observePrivacy(fragment: VideoPlayFragment) {
    fragment.mViewShareModel.mUiPrivacy.collect(PrivacyFlowCollector(fragment))
}
