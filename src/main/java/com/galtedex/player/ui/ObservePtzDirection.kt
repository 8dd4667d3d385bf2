/*
 * Hands each direction emission to a PtzDirectionCollector built for this fragment.
 */
package com.galtedex.player.ui

suspend fun VideoPlayFragment.observePtzDirection() {
    mViewShareModel.uiDirectionFunction.collect(PtzDirectionCollector(this))
}
