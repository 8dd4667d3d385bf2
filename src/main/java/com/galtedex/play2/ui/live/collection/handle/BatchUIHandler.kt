/*
 * Batch actions that a hosted page exposes to its activity.
 */
package com.galtedex.play2.ui.live.collection.handle

interface BatchUIHandler{

    fun refresh(channelId: String?, deviceId: String?)

    fun selectCurrentPage()

    fun selectAllPage()

    fun deleteSelect()
}
