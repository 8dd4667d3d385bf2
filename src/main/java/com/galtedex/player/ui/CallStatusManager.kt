/*
 * Process-wide flag recording whether a call is in progress.
 */
package com.galtedex.player.ui

object CallStatusManager {

    private var isCalling = false

    fun isCallingBusy() = isCalling

    fun setCalling(isCalling:Boolean){
        this.isCalling = isCalling
    }

}
