/*
 * Routes the model's exception flow into ExceptionStateCollector and suspends until collection
 * ends.
 */
package com.galtedex.player.humanoidui

suspend fun DoorPlayFragment.observeExceptionState() {
    mVideoPlayFragmentModel.mExceptionState.collect(
        ExceptionStateCollector(this)
    )
}
