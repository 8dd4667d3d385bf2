/*
 * Tells observers of the view model's finish flow to close the activity.
 */
package com.galtedex.player.ui.visualtalk

internal suspend fun VisualTalkViewModel.emitFinishActivity() {
    finishActivityPrivate.emit(Unit)
}
