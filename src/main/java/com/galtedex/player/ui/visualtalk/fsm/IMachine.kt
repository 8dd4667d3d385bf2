/*
 * Event entry point that states receive, with params defaulting to null.
 */
package com.galtedex.player.ui.visualtalk.fsm

interface IMachine {
    fun processEvent(event: Event, params: Params? = null)
}
