package com.galtedex.web.bean

/**
 * Description: 设备图片列表 js 参数 bean
 */
data class ImageParamBean(var param: MutableList<HashMap<String, String>>)
