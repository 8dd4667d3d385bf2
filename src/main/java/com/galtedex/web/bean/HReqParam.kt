package com.galtedex.web.bean

/**
 * Description: H5 请求地址 bean；toString 给出要加载的完整地址
 */
data class HReqParam(val url: String?) {
    override fun toString(): String = url ?: ""
}
