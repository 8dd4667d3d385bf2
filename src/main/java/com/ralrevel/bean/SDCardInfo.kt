package com.ralrevel.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @Description:sd卡信息
 */
@Parcelize
data class SDCardInfo(
        val index: String? = null,
        val name: String? = null,
        var status: String? = null,
        val err_code: String? = null
) : Parcelable
