/*
 * Defers a home-data refresh on the fragment and records whether space information should also be
 * fetched.
 */
package com.galtedex.hongdun.ui.activity

internal class HongDunSafeSpaceRefreshGroupAndDeviceTask(
    private val fragment: HongDunSafeSpaceFragment,
    private val getSpaceInfo: Boolean,
) {
    fun invoke() {
        fragment.refreshHomeData(getSpaceInfo)
    }
}
