/*
 * Tells the list differ how to match recordings across updates. Two entries are the same recording
 * when their start times are equal.
 */
package com.galtedex.play2.view.timebar

import androidx.recyclerview.widget.DiffUtil

object RecordDiffUtil : DiffUtil.ItemCallback<RecordFileInfo>() {

    override fun areItemsTheSame(oldItem: RecordFileInfo, newItem: RecordFileInfo): Boolean {
        return oldItem.startTime == newItem.startTime
    }

    /**
     * Thumbnail, path and name are not compared, so a change to only those fields does not rebind
     * the row.
     */
    override fun areContentsTheSame(oldItem: RecordFileInfo, newItem: RecordFileInfo): Boolean {
        return oldItem.startTime == newItem.startTime
                && oldItem.fileDuration == newItem.fileDuration
                && oldItem.isSelected == newItem.isSelected
                && oldItem.isTitle == newItem.isTitle
    }

}
