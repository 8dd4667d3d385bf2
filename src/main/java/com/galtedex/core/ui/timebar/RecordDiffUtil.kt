/*
 * Decides which rows ListAdapter treats as the same entry and when a matched row is rebound.
 */
package com.galtedex.core.ui.timebar

import androidx.recyclerview.widget.DiffUtil

object RecordDiffUtil : DiffUtil.ItemCallback<RecordFileInfo>() {

    /**
     * Data class equality compares only start, end and isTitle.
     */
    override fun areItemsTheSame(
        oldItem: RecordFileInfo,
        newItem: RecordFileInfo
    ): Boolean = oldItem == newItem

    /**
     * Thumbnail changes alone do not rebind a row.
     */
    override fun areContentsTheSame(
        oldItem: RecordFileInfo,
        newItem: RecordFileInfo
    ): Boolean =
        oldItem.startTime == newItem.startTime
                && oldItem.fileDuration == newItem.fileDuration
                && oldItem.isSelected == newItem.isSelected
                && oldItem.isTitle == newItem.isTitle
}
