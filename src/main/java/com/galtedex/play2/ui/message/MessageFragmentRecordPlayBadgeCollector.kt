/*
 * Collector that, on each emitted Unit, sets the app badge count to BadgeUtil.badgeTotalNum minus
 * one, so 5 becomes 4.
 */
package com.galtedex.play2.ui.message

import com.galtedex.core.push.BadgeUtil
import kotlinx.coroutines.flow.FlowCollector

class MessageFragmentRecordPlayBadgeCollector(private val fragment: MessageFragment) :
    FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        BadgeUtil.setBadgeCount(
            fragment.requireContext(),
            BadgeUtil.badgeTotalNum - 1
        )
    }
}
