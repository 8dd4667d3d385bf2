/*
 * Request holding a privacy setting with its menu position, menu list and outcome.
 */
package com.galtedex.play2.bean.req

import com.talberel.retrofitlib.bean.BaseRequestBean
import com.ralrevel.play.bean.GetMenuBean

/**
 * enable is a String defaulting to "false"; success starts true.
 */
data class GetPrivacyReq (
    var index : Int = 0,
    var enable : String = "false",
    var menuIndex : Int = 0,               //菜单位置
    var getMenuBean: GetMenuBean = GetMenuBean(),//菜单列表
    var success: Boolean = true,
    var errMsg: String? = null

): BaseRequestBean()
