/*
 * Runs FetchCruiseDurationText through launchCatchFlow without a catchCallback argument, and
 * passes each result to CruiseDurationTextCollector.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise

import com.galtedex.core.utils.launchCatchFlow

internal class LoadCruiseDurationText(private val fragment: CruiseAddFragment) {
    suspend fun execute() {
        launchCatchFlow(FetchCruiseDurationText(fragment)::execute).collect(
            CruiseDurationTextCollector(
                fragment
            )
        )
    }
}
