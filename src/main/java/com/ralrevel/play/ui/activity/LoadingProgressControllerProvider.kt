/*
 * Supplies the loading progress controller from the app bridge provider on each invoke, with a
 * nullable return type.
 */
package com.ralrevel.play.ui.activity

import com.fendarel.SMBProviderManager
import com.ralrevel.api.ILoadingProgress

internal object LoadingProgressControllerProvider : Function0<ILoadingProgress?> {
    override fun invoke(): ILoadingProgress? {
        return SMBProviderManager.getAPPBridgeProvider().getLoadingProgressController()
    }
}
