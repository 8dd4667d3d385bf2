package com.galtedex.web.bean

/**
 * Description: 手动补拍照片结果 bean
 */
data class UnBindTakePhotoByManualResultBean(val imgData: String)
