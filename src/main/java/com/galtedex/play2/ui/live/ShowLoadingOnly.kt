/*
 * Delegates straight to showLoading, with nothing else done around it.
 */
package com.galtedex.play2.ui.live

/**
 * 显示加载框
 */
fun LivePTZFragment.showLoadingOnly() {
    showLoading()
}
