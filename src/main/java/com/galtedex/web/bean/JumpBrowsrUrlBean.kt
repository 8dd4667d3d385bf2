package com.galtedex.web.bean

/**
 * Description: 跳转系统浏览器 bean
 */
data class JumpBrowsrUrlBean(val url: String?)
