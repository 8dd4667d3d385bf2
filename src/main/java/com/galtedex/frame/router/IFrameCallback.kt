/*
 * Receiver that FrameManager passes frame refresh and tab badge calls to.
 */
package com.galtedex.frame.router

interface IFrameCallback {

    fun onRefreshFrame()

    fun onRefreshTabBadge(tabId: String, tipNum: Int)
}
