/*
 * Runs FetchCruiseDuration through launchCatchFlow, with PrintStackTraceHandler as the catch
 * callback, and feeds each result to CruiseDurationCollector.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise

import com.galtedex.core.utils.launchCatchFlow

internal class LoadCruiseDuration(private val fragment: CruiseAddFragment) {
    /**
     * Suspends until the whole flow has been collected.
     */
    suspend fun execute() {
        launchCatchFlow(
            FetchCruiseDuration(fragment)::execute,
            catchCallback = PrintStackTraceHandler,
        ).collect(CruiseDurationCollector(fragment))
    }
}
