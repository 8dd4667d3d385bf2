/*
 * Stops both the refresh and the load-more indicators of lryLayout.
 */
package com.galtedex.player.ui.message

internal fun MessageFragment.finishRefreshAndLoad() {
    fgViewBinding?.lryLayout?.finishRefresh()
    fgViewBinding?.lryLayout?.finishLoad()
}
