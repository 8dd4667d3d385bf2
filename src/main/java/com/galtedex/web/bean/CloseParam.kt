package com.galtedex.web.bean

/**
 * Description: close / closeToMainView 参数 bean，可带一条 toast
 */
data class CloseParam(val toastMessageClass: ToastMessageClass?)
