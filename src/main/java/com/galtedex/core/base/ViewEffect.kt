/*
 * Defines one-shot UI events as a sealed hierarchy, so an exhaustive `when` must cover every
 * subtype listed here.
 */
package com.galtedex.core.base

import android.os.Bundle

/**
 * 通用UI意图 (单次事件，不用存进界面)
 */
sealed class ViewEffect {
    data class ShowLoading(val isShow: Boolean) : ViewEffect()
    data class ShowToast(val message: String) : ViewEffect()
    /**
     * Here message holds an Int resource id rather than literal text.
     */
    data class ShowToastResId(val message: Int ): ViewEffect()
    data class Success<T>(val data: T) : ViewEffect()
    data class Error(val t: Throwable) : ViewEffect()

    /**
     * 跳转指定界面
     * @param id Int 要跳转的界面id
     * @param bundle Bundle 携带的参数
     */
    data class NavigateFragment(val id: Int,val bundle: Bundle):ViewEffect()


    /**
     * Singleton effect carrying no payload.
     */
    object Empty : ViewEffect()
}
