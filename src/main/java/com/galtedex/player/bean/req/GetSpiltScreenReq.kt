/*
 * Request body holding a window count and window page, defaulting to 0 and 4.
 */
package com.galtedex.player.bean.req

import com.talberel.retrofitlib.bean.BaseRequestBean

data class GetSpiltScreenReq(
        var windowCount: Int = 0,
        var windowPage: Int = 4
) : BaseRequestBean()
