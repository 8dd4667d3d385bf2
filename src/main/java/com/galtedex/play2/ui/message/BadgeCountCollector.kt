/*
 * Lowers the badge count by one for each value the collected flow emits.
 */
package com.galtedex.play2.ui.message

import com.galtedex.core.push.BadgeUtil
import kotlinx.coroutines.flow.FlowCollector

internal class BadgeCountCollector(
    private val fragment: MessageFragment
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // requireContext throws when the fragment is not attached.
        BadgeUtil.setBadgeCount(fragment.requireContext(), BadgeUtil.badgeTotalNum - 1)
    }
}
