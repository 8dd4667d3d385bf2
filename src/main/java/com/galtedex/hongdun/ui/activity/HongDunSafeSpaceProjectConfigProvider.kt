/*
 * Exposes the global getProjectConfig lookup as a no-argument function object that returns the
 * project configuration.
 */
package com.galtedex.hongdun.ui.activity

import com.fendarel.api.IProjectConfig
import com.fendarel.api.getProjectConfig

internal object HongDunSafeSpaceProjectConfigProvider : () -> IProjectConfig {
    override fun invoke(): IProjectConfig = getProjectConfig()
}
