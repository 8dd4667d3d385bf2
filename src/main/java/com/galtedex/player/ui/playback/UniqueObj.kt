/*
 * Wraps data so that every wrapper compares unequal, even to itself.
 */
package com.galtedex.player.ui.playback

import java.util.UUID

class UniqueObj<T>(val data : T){
    override fun hashCode(): Int {
        return UUID.randomUUID().hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return false
    }
}
