package com.ralrevel.play.customview

import com.android.dahua.dhplaycomponent.common.PlayStatusType

interface IPlayStatusInterceptor {

    /**
     * 取消状态广播
     * @param winIndex Int
     * @param subIndex Int
     * @param playStatusType PlayStatusType?
     * @return Boolean true:取消下一个回调
     */
    fun onPlayStatusCallback(winIndex: Int, subIndex: Int, playStatusType: PlayStatusType?): Boolean

}
