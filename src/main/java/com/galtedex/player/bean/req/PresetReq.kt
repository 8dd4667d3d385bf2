/*
 * Two-integer request with zero defaults; it does not extend BaseRequestBean.
 */
package com.galtedex.player.bean.req

data class PresetReq(

    val index: Int = 0, // 预置点编号
    val point: Int = 0

)
