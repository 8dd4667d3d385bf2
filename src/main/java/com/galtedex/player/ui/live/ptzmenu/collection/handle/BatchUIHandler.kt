/*
 * Callbacks the batch-edit screen invokes on its hosted list fragment.
 */
package com.galtedex.player.ui.live.ptzmenu.collection.handle

interface BatchUIHandler {

    fun selectCurrentPage()

    fun selectAllPage()

    fun refresh(channelId:String?,deviceId:String?)

    fun deleteSelect()

}
