/*
 * Holds one app-wide mutable string, empty until something assigns it.
 */
package com.galtedex.player.config

object MessageStore {

    var extra:String = ""
}
