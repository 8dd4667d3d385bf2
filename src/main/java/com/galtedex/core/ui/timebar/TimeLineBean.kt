/*
 * Pairs record file infos with clip rectangles; EMPTY holds neither records nor clips.
 */
package com.galtedex.core.ui.timebar

class TimeLineBean(
    val infoList: List<RecordFileInfo>,
    val clipList: ArrayList<ClipRect>
) {
    companion object {
        val EMPTY = TimeLineBean(
            emptyList<RecordFileInfo>(),
            arrayListOf<ClipRect>(),
        )
    }
}
