/*
 * Completion callback for the password check flow; invoking it does nothing.
 */
package com.galtedex.play2.ui.live.controller

// @launchCatchFlow complete
class VerifyDevicePasswordComplete {
    suspend operator fun invoke() {
    }
}
