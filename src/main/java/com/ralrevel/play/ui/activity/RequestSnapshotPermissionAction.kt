/*
 * Offers a Function0<Unit> object for the snapshot permission request action.
 */
package com.ralrevel.play.ui.activity

internal object RequestSnapshotPermissionAction : Function0<Unit> {
    override fun invoke() {
    }
}
