/*
 * Request body holding a window count and a page size, which default to zero and four.
 */
package com.galtedex.play2.bean.req

import com.talberel.retrofitlib.bean.BaseRequestBean

data class GetSpiltScreenReq(
    var windowCount : Int = 0,
    var windowPage : Int = 4
):BaseRequestBean()
