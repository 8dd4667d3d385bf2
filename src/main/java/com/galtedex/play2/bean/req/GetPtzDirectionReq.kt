/*
 * Request parameters for a PTZ direction command.
 */
package com.galtedex.play2.bean.req

import com.talberel.retrofitlib.bean.BaseRequestBean

/**
 * Both values are Strings, not numbers.
 */
data class GetPtzDirectionReq(
    var direction: String = "10",
    var clickType: String = "300000"
): BaseRequestBean()
