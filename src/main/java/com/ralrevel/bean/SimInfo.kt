package com.ralrevel.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @Description:sim卡信息
 */
@Parcelize
data class SimInfo(
        var iccid: String? = "",
        var imei: String? = "",
        var type: String? = ""

) : Parcelable
