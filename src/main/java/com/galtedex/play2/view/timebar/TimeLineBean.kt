package com.galtedex.play2.view.timebar

import com.galtedex.core.ui.timebar.ClipRect

/**
 * Timeline data pairing record file infos with clip rectangles; EMPTY holds both lists empty.
 */
class TimeLineBean(val infoList: List<RecordFileInfo>, val clipList: ArrayList<ClipRect>) {

    companion object {
        val EMPTY = TimeLineBean(emptyList(), arrayListOf())
    }
}
