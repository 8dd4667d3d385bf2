/*
 * Rebuilds a vertical stack of text rows, one per mark point, from each list passed to
 * setMarkRecordList.
 */
package com.galtedex.player.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.galtedex.player.bean.MarkRecordBean

/**
 * 横屏标记点列表：每个标记点一行，显示事件开始时间
 */
class MarkPointListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setMarkRecordList(list: List<MarkRecordBean>?) {
        // Clearing first means a null or empty list leaves the view blank.
        removeAllViews()
        list?.forEach { addView(TextView(context).apply { text = it.eventStartTime }) }
    }
}
