/*
 * Request parameters for a paged device-list query.
 */
package com.galtedex.play2.bean.req

import com.talberel.retrofitlib.bean.BaseRequestBean

import java.util.ArrayList

/**
 * deviceIds defaults to null; paging defaults to 500 per page.
 */
data class GetPlayDevListReq (
    var pageSize :Int = 500,
    var pageNum :Int = 1,
    var deviceIds : ArrayList<String>? = null
):BaseRequestBean()
