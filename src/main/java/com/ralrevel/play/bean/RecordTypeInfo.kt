/*
 * Describes one record category filter with its check state, optional icon, name and event list,
 * made parcelable by @Parcelize.
 */
package com.ralrevel.play.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecordTypeInfo(
    var category: String = "",
    var check: Boolean = false,
    var icon: Int? = null,
    var name: String = "",
    var events: List<String>  = emptyList()
) : Parcelable
