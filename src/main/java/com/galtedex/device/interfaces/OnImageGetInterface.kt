package com.galtedex.device.interfaces

/**
 * 获取图片成功的回调
 * */

interface OnImageGetInterface{
    /**
     * 单个图片下载完成
     * */
    fun onSingleSuccess(data: HashMap<String, String>)

    /**
     * 全部图片下载成功
     * */
    fun onTotalSuccess(data: List<HashMap<String,String>>)
}
