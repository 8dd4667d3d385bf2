/*
 * Bundles a date, an integer type and a list of RecordInfoCompat entries.
 */
package com.galtedex.play2.util.playback

import com.galtedex.play2.view.timebar.RecordInfoCompat
import java.util.Date

data class RecordFlowParams(val date: Date, val type: Int, val dataList: List<RecordInfoCompat>)
