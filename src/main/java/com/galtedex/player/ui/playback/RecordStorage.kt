/*
 * Names the two recording sources, cloud and SD card, as serializable singletons.
 */
package com.galtedex.player.ui.playback

import java.io.Serializable

sealed class RecordStorage : Serializable {
    override fun toString(): String {
        // Prints the object's simple class name, e.g. "CloudRecordStorage".
        return javaClass.simpleName
    }

    object CloudRecordStorage : RecordStorage()
    object SDCardRecordStorage : RecordStorage()
}
