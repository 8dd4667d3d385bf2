package com.galtedex.web.bean

/**
 * Description: js 参数 bean
 */
data class StatusInfoJSParamBean(var param: StatusInfoBean)
