/*
 * Sends the path in args[1] to the snapshot flow as a movie capture; args needs at least two
 * entries or indexing throws.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.constant.CaptureType

suspend fun recordEndMovieEmit(model: MultiWindowPreviewViewModel, args: Array<String>) {
    model.snapshotPicPrivate.emit(Pair(args[1], CaptureType.movie))
}
