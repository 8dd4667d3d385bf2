/*
 * Passes each emitted array of file paths to the media scanner, using the fragment's context.
 */
package com.galtedex.player.ui

import android.media.MediaScannerConnection
import kotlinx.coroutines.flow.FlowCollector

internal class ScreenRecodingPathCollector(private val fragment: VideoPlayFragment) : FlowCollector<Array<String>> {
    /**
     * The two nulls leave out MIME types and the completion listener.
     */
    override suspend fun emit(value: Array<String>) =
        MediaScannerConnection.scanFile(fragment.context, value, null, null)
}
