package com.galtedex.player.humanoidui

internal class DoorPlayFragmentMItemChildListener1_6(private val fragment: DoorPlayFragment) {
    suspend fun invokeSuspend() {
        // Passes false to the snapshot/record permission check.
        fragment.handleCheckSnapOrRecordPermission(false)
    }
}
