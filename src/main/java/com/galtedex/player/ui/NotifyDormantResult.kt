package com.galtedex.player.ui

/**
 * Passes true only for the exact string "true"; "True", "" or anything else gives false.
 */
internal fun notifyDormantResult(it: String, callback: (result: Boolean) -> Unit) {
    callback("true" == it)
}
