package com.galtedex.web.bean

/**
 * Description: 保存图片 bean；type 为 httpUrl / httpUrlPdf 时 href 是地址，否则是 base64 图片
 */
data class ImageFileBean(val href: String, val type: String?)
