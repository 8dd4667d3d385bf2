/*
 * Sets the given view model's ptzShowPrivate value to true without suspending.
 */
package com.ralrevel.play.ui.viewmodel

internal fun showPtzPrivate(viewModel: MultiWindowPreviewViewModel) {
    viewModel.ptzShowPrivate.value = true;
}
