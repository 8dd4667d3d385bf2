package com.galtedex.web.bean

/**
 * Description: 分享 bean；type 为 image/data 时分享 base64Data 图片，为 url 时分享 url 与 message
 */
data class ExportBean(val type: String?, val base64Data: String?, val url: String?, val message: String?)
