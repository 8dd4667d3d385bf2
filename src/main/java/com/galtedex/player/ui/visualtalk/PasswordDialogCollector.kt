/*
 * Dismisses the edit-password popup when the flow emits false, while true leaves the popup as it
 * is and a null popup is skipped.
 */
package com.galtedex.player.ui.visualtalk

import kotlinx.coroutines.flow.FlowCollector

class PasswordDialogCollector(val fragment: VisualTalkFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            fragment.editPasswordDialogPopup?.dismissPopup()
        }
    }
}
