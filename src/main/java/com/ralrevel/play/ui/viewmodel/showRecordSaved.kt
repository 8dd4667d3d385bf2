/*
 * Emits the localized record-file-saved string resource as a tip through mTipState.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.R

internal suspend fun MultiWindowPreviewViewModel.showRecordSaved() {
    mTipState.emit(getString(R.string.Video_Record_File_Saved));
}
