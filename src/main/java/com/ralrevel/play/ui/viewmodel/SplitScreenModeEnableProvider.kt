/*
 * Reads the split-screen enable flag from the play provider each time it runs.
 */
package com.ralrevel.play.ui.viewmodel

import com.fendarel.SMBProviderManager

@JvmField
val splitScreenModeEnableProvider = {
    SMBProviderManager.playProvider.isSplitScreenModeEnable()
}
