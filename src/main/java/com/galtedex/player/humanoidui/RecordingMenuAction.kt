/*
 * A menu action that runs the fragment's snapshot-or-record permission check with false.
 */
package com.galtedex.player.humanoidui

internal class RecordingMenuAction(private val fragment: DoorPlayFragment) {
    suspend fun run() {
        fragment.handleCheckSnapOrRecordPermission(false)
    }
}
