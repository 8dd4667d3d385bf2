package com.galtedex.web.bean

/**
 * Description: js 参数 bean
 */
data class UnBindTakePhotoByCodeResultParamBean(var param: UnBindTakePhotoByCodeResultBean)
