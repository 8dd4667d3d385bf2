/*
 * Request body carrying a direction and click type, both sent as strings.
 */
package com.galtedex.player.bean.req

import com.talberel.retrofitlib.bean.BaseRequestBean

data class GetPtzDirectionReq(
        var direction: String = "10",
        var clickType: String = "300000"
) : BaseRequestBean()
