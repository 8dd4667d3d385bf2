/*
 * Supplies a new PlayManagerProxy instance on each invocation.
 */
package com.galtedex.play2.ui

import com.android.dhsdk.play.PlayManagerProxy

internal object PlayManagerProxyProvider : () -> PlayManagerProxy {
    override fun invoke(): PlayManagerProxy {
        return PlayManagerProxy()
    }
}
