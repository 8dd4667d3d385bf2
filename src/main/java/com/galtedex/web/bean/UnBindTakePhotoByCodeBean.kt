package com.galtedex.web.bean

/**
 * Description: 防伪码预绑定 bean
 */
data class UnBindTakePhotoByCodeBean(val authCode: String, val type: String)
