/*
 * Sets playWindowModePrivate's value directly and, unlike the emitting helpers, does not suspend.
 */
package com.ralrevel.play.ui.viewmodel

import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode

internal fun MultiWindowPreviewViewModel.setPlayWindowMode(windowMode: PlayWindowMode) {
    playWindowModePrivate.value = windowMode;
}
