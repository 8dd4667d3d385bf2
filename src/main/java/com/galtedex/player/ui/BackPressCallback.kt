package com.galtedex.player.ui

import androidx.activity.OnBackPressedCallback

/** The back key goes through the fragment's own back handling (landscape back to portrait first). */
internal class BackPressCallback(private val fragment: VideoPlayFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.handleBack()
    }
}
