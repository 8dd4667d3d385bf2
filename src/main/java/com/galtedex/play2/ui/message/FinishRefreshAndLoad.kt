/*
 * Ends both the refresh and load-more animations, and does nothing once the binding is null.
 */
package com.galtedex.play2.ui.message

internal suspend fun finishRefreshAndLoad(fragment: MessageFragment) {
    fragment.fgViewBinding?.lryLayout?.finishRefresh()
    fragment.fgViewBinding?.lryLayout?.finishLoad()
}
