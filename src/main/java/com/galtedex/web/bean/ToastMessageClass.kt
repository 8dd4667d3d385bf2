package com.galtedex.web.bean

/**
 * Description: toast 消息
 */
data class ToastMessageClass(val toastMessage: String?)
