/*
 * Links the given dialog actions in list order, runs each preInit, then starts the first; an empty
 * list does nothing.
 */
package com.galtedex.core.utils

class DialogActionBuilder {

    private var dialogActions = mutableListOf<DialogAction>()

    fun setActions(actions: MutableList<DialogAction>): DialogActionBuilder {
        // Keeps the caller's list itself, not a copy.
        dialogActions = actions
        return this
    }

    fun start() {
        dialogActions.forEachIndexed { index, dialogAction ->
            if (index < dialogActions.size - 1) {
                dialogAction.setNext(dialogActions[index + 1])
            }
            dialogAction.preInit()
        }
        dialogActions.firstOrNull()?.start()
    }
}
