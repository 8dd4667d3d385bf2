package com.galtedex.player.bean.res

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 开始时间和结束时间
 */
@Parcelize
data class CallTime(
    val startTime: Long,
    val endTime: Long
) : Parcelable
