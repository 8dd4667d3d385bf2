/*
 * Groups two indexes, an enable flag and a GetMenuBean with a success flag and error message.
 */
package com.galtedex.play2.bean.req

import com.talberel.retrofitlib.bean.BaseRequestBean
import com.ralrevel.play.bean.GetMenuBean

/**
 * enable is text that defaults to "false"; success starts true and errMsg null.
 */
data class GetDeviceStatusReq(var index: Int=0,
                              var enable: String="false",
                              var menuIndex: Int=0,
                              var getMenuBean: GetMenuBean= GetMenuBean(),
                              var success: Boolean=true,
                              var errMsg: String?=null): BaseRequestBean(){}
