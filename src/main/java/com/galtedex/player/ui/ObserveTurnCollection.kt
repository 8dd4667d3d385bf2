/*
 * Passes each string from uiTurnCollection unchanged to controlTurnCollection on the fragment's
 * model.
 */
package com.galtedex.player.ui

import kotlinx.coroutines.flow.FlowCollector

suspend fun VideoPlayFragment.observeTurnCollection() {
    mViewShareModel.uiTurnCollection.collect(object : FlowCollector<String> {
        override suspend fun emit(value: String) {
            mVideoPlayFragmentModel.controlTurnCollection(value)
        }
    })

}
