/*
 * A preset action code paired with a point number; unlike its sibling requests, it does not extend
 * BaseRequestBean.
 */
package com.galtedex.play2.bean.req

data class PresetReq(
    val index:Int = 0,//为0是设置，为1是清除，为2是转到
    val point:Int = 0
)
