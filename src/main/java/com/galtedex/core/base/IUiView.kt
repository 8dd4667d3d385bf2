package com.galtedex.core.base

import androidx.lifecycle.LifecycleOwner

/**
 * Being a LifecycleOwner lets callers tie their loading and toast handling to the view's
 * lifecycle.
 */
interface IUiView : LifecycleOwner {
    //显示loading 进度条
    fun showLoading()

    //隐藏loading 进度条
    fun hideLoading()

    //toast使用
    fun toast(resId: Int)

    fun toast(tip: String)
}
