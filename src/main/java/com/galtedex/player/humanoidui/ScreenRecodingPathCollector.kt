/*
 * Passes each emitted array of file paths to the Android media scanner, with no MIME types and no
 * completion callback.
 */
package com.galtedex.player.humanoidui

import android.media.MediaScannerConnection
import kotlinx.coroutines.flow.FlowCollector

class ScreenRecodingPathCollector(private val fragment: DoorPlayFragment) :
    FlowCollector<Array<String>> {
    override suspend fun emit(value: Array<String>) {
        MediaScannerConnection.scanFile(fragment.context, value,null, null);
    }
}
