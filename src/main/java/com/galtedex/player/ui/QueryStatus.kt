/*
 * Progress states of a record query: Start, Doing and Done, as serializable singletons.
 */
package com.galtedex.player.ui

import java.io.Serializable

sealed class QueryStatus:Serializable{
    object Start: QueryStatus()
    object Doing: QueryStatus()
    object Done: QueryStatus()
}
