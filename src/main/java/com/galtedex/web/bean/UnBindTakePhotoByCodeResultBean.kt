package com.galtedex.web.bean

/**
 * Description: 防伪码预绑定结果 bean
 */
data class UnBindTakePhotoByCodeResultBean(val imgData: String, val snCode: String)
